/*
 * Splits a document source by tag level. A visitor pass records tagged elements whose level shares
 * a bit with the flags, returning false for them, and records each visited block, field, text
 * element, flag and extra element. With no match the source comes back alone. Otherwise each
 * matched stream's owner is indexed to it, the source is detached as the first result, owners of
 * the recorded streams are re-indexed, and the matched streams are added back to their owners,
 * leaving the source as the second result.
 */
package app.layout;

import app.codec.BaseNode;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.ExtraElement;
import app.codec.FieldNode;
import app.codec.Flag;
import app.codec.Reference;
import app.codec.TaggedElement;
import app.codec.TextBlock;
import app.codec.TextElement;
import app.util.Helpers;
import java.util.ArrayList;

public final class SplitCollector extends BaseNode {
   public int flags;
   public ArrayList<DocumentStream2> added = new ArrayList<>();
   public ArrayList<DocumentStream2> removed = new ArrayList<>();

   public SplitCollector(int flags) {
      this.flags = flags;
   }

   /**
    * Returns a pair: {source, null} when nothing matched, otherwise {detached source, source}. The
    * int is used as the level flags.
    */
   public static DocumentSource[] split(DocumentSource source, int ctx) {
      SplitCollector collector = new SplitCollector(ctx);
      source.accept(collector);
      DocumentSource[] result = new DocumentSource[2];
      if (collector.removed.size() == 0) {
         result[0] = source;
         result[1] = null;
      } else {
         // Owners are captured before detaching so each matched stream can be added back to the
         // same owner later.
         Reference[] refs = new Reference[collector.removed.size()];

         for(int i = 0; i < collector.removed.size(); ++i) {
            DocumentStream2 origStream = collector.removed.get(i);
            refs[i] = origStream.owner;
            refs[i].setIndex(refs[i].entries.indexOf(origStream));
         }

         result[0] = (DocumentSource)source.detachSelf();

         // Only streams still found in their owner's entries get that owner's index set; null and
         // ownerless streams are skipped.
         for (DocumentStream2 stream : collector.added) {
            if (stream != null && stream.owner != null) {
               int idx = stream.owner.entries.indexOf(stream);
               if (idx >= 0) {
                  stream.owner.setIndex(idx);
               }
            }
         }

         // removed and refs share positions, so each stream goes back to the owner captured for
         // it.
         for(int i = 0; i < collector.removed.size(); ++i) {
            refs[i].addEntry(collector.removed.get(i));
         }

         result[1] = source;
      }

      return result;
   }

   @Override
   public final boolean matches(TaggedElement tagged) {
      // For example, flags 4 match level 6 (6 & 4 = 4) but not level 3.
      if ((this.flags & tagged.level) != 0) {
         Helpers.addToList(this.removed, tagged);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final void visitBlock(TextBlock block) {
      Helpers.addToList(this.added, block);
   }

   @Override
   public final void visitChild(FieldNode child) {
      Helpers.addToList(this.added, child);
   }

   @Override
   public final void visitElement(TextElement element) {
      Helpers.addToList(this.added, element);
   }

   @Override
   public final void visitFlag(Flag flag) {
      Helpers.addToList(this.added, flag);
   }

   @Override
   public final void visitExtra(ExtraElement extra) {
      Helpers.addToList(this.added, extra);
   }

   // The names NodeVisitor's callers use (TextElement.accept, Flag.accept).
   @Override
   public final void visitText(TextElement element) {
      visitElement(element);
   }

   @Override
   public final void visitNode(Flag flag) {
      visitFlag(flag);
   }
}
