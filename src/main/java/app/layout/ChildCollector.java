/*
 * Replaces child nodes during a tree walk. pushState, on entering a source, saves the current
 * source and its slot array on two stacks and allocates one slot per child. visitElement fills a
 * child's slot with the flag list produced by Measure.createSegment. emitChildren then splices
 * each list in place of its child and pops the saved state, so every push must be matched by an
 * end.
 */
package app.layout;

import app.codec.BaseNode;
import app.codec.DocumentSource;
import app.codec.Dimensions;
import app.codec.Flag;
import app.codec.ObjectList;
import app.codec.RenderFlags;
import app.codec.StrokeStyle;
import java.util.ArrayList;

public final class ChildCollector extends BaseNode {
    public DocumentSource current;
    public ObjectList<DocumentSource> ancestorStack;
    public Object[] childLists;
    public ObjectList<Object[]> childListStack;

    public ChildCollector() {
      this.ancestorStack = new ObjectList();
      this.childListStack = new ObjectList();
   }

    @Override
    public final void visitElement(Flag elem) {
      StrokeStyle style = elem.style;
        Dimensions queries;
        if (style == null) {
         queries = new Dimensions();
      } else {
         queries = style.customCap;
      }

        ArrayList e = Measure.createSegment(elem, new RenderFlags(queries, false, false, false)).getFlags();
        if (e == null) {
         e = new ArrayList();
      }

      // indexOf returns -1 for an element that is not a child of current, which throws
      // ArrayIndexOutOfBoundsException.
      this.childLists[this.current.children.indexOf(elem)] = e;
   }

    // Replaces each visited child by the list collected for it.
    @Override
    public final void emitChildren(DocumentSource id) {
        int offset = 0;

        for(int i = 0; i < this.childLists.length; ++i) {
         ArrayList kids = (ArrayList)this.childLists[i];
            if (kids != null) {
            // offset holds the shift from earlier replacements: a child replaced by 3 kids adds 2
            // and one replaced by none adds -1, so with 3 kids in slot 0, slot 1 sits at position
            // 3.
            int pos = i + offset;
            id.removeChild(pos);

                for (Object o : kids) {
                    Flag kid = (Flag) o;
                    id.insertChild(pos, kid);
                    ++pos;
                }

         offset += kids.size() - 1;
         }
      }

      // Restores the parent's source and slot array for the rest of its children.
      this.current = this.ancestorStack.pop();
      this.childLists = this.childListStack.pop();
   }

    @Override
    public final void pushState(DocumentSource id) {
      this.ancestorStack.push(this.current);
      this.current = id;
      this.childListStack.push(this.childLists);
      this.childLists = new Object[id.getChildCount()];
   }

    // The names NodeVisitor's callers use (Flag.accept; a source's start and end around its children). No
    // @Override: the in-build BaseNode stand-in is no NodeVisitor.
    public final void visitNode(Flag elem) {
      visitElement(elem);
   }

    public final void startNode(DocumentSource id) {
      pushState(id);
   }

    public final void endNode(DocumentSource id) {
      emitChildren(id);
   }
}
