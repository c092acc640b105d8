/*
 * A comment span held in a RangeMarker whose master, start and end entries decide what spanKind
 * reports. duplicate deep-copies a cloneable comment together with the spans before its anchor.
 * getStyle caches the StoryElement taken from the master's end node until invalidateStyle clears
 * it.
 */
package app.layout;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import app.util.BitmapUtils;

public class SpanComment extends PageNode {
   public StoryElement cachedStyle;
   public RangeMarker state;
   public int depth;
   /**
    * duplicate throws unless this is set, and the copy inherits it.
    */
   public boolean cloneable;
   public boolean marked;
   /** Set by the converter: the comment belongs to a tracked revision, is deleted with it, and its running number. */
   public boolean isRevision;
   public boolean deleted;
   public int number;

   public SpanComment() {
      super(0);
   }

   @Override
   public final int getType() {
      return 4;
   }

   @Override
   public final int spanKind() {
      // The master role is tested first, so a node holding several roles reports 1; a node in no
      // role reports 0.
      return this == this.state.master ? 1 : (this == this.state.start ? 2 : (this == this.state.end ? 3 : 0));
   }

   @Override
   public final void invalidateStyle(StoryElement style) {
      this.cachedStyle = null;
   }

   @Override
   public final boolean isComment() {
      return true;
   }

   @Override
   public final Span2 duplicate() {
      if (!this.cloneable) {
         throw new IllegalStateException("Deep clone of SpanComment is not allowed.");
      } else {
         SpanComment copy = new SpanComment();
         this.copyStateTo(copy);
         // The copy gets its own RangeMarker with itself in role 1, so its spanKind is 1.
         copy.state = new RangeMarker();
         copy.state.setMarker(copy, 1);
         copy.cloneable = this.cloneable;
         copy.depth = this.depth;
         ParagraphElement element = (ParagraphElement)this.getStyle();
         IntrusiveList children = ((LayoutNode)element.node).getChildren();
         IntrusiveList cursor = new IntrusiveList(children);
         cursor.moveTo(((LayoutFrame)element.frame).anchor);
         HashMap clones = new HashMap<>();
         ArrayList copies = new ArrayList<>();

         // Clone the spans back to the preceding boundary, then insert the clones in document order.
         do {
            // Starts at the frame's anchor and walks backward; the boundary span that stops the
            // walk is not cloned. Example: document order X C B A with X a boundary gives copies
            // [A', B', C'].
            Span2 src = (Span2)cursor.normalize();
            Span2 dst = src.duplicate();
            copies.add(dst);
            copies.size();
            BitmapUtils.putEntry(clones, src, dst);
         } while (cursor.movePrevious() && !SpanNodeTypes.isBoundaryType(((Span2)cursor.normalize()).getNodeType()));

         copies.size();
         Span2 previous = null;
         NodeInserter inserter = new NodeInserter((LayoutNode)element.node);

         // Steps forward past the boundary and inserts the copies from last to first, so C', B'
         // and A' each follow the previous clone. copyLinks uses the source-to-clone map so that
         // links point at the clones.
         for (int i = copies.size() - 1; i >= 0; i--) {
            cursor.moveNext();
            Span2 original = (Span2)cursor.normalize();
            Span2 clone = (Span2)copies.get(i);
            inserter.insertAfter(previous, clone);
            clone.copyLinks(clones, original);
            previous = clone;
         }

         // The do-while always adds at least one clone, so previous is non-null here; the last
         // clone, the anchor's, and the copy then point at each other.
         previous.ensureExtra();
         previous.extra.anchor = copy;
         copy.ensureExtra();
         copy.extra.anchor = previous;
         inserter.commit();
         return copy;
      }
   }

   public final StoryElement getStyle() {
      // With no text box nothing is cached and null is returned, so a later call tries again.
      if (this.cachedStyle == null && this.getTextBox() != null) {
         LayoutNode container = this.getTextBox().getContainer();
         Objects.requireNonNull(container);
         if (!(container instanceof ChoiceLayout)) {
            LayoutNode sameContainer = this.getTextBox().getContainer();
            Objects.requireNonNull(sameContainer);
            if (!(sameContainer instanceof ShapeGroupHelper)
               && this.getTextBox().getContainer().getDisplayType() != 5
               && this.getTextBox().getContainer().getDisplayType() != 3) {
               this.getTextBox().getContainer();
            }
         }

         this.cachedStyle = this.state.master.getEndNode().getTextBox().getStoryElement();
      }

      return this.cachedStyle;
   }
}
