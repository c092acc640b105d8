package app.layout;

import app.codec.DocumentStream2;
import app.codec.TaggedElement;
import java.util.ArrayList;

public class FrameContext extends ValueHolder3 implements IndexedSource {
   public ShapeRunNode owner;
   public TaggedElement style;
   public ArrayList<DocumentStream2> children;
   public NodeKind layout;
   /** Set for a frame whose deferred children are drawn untransformed (LayerSorter puts them in an identity group). */
   public boolean inverted;

   public FrameContext(ShapeRunNode owner, TaggedElement style, DocumentStream2 stream) {
      super(owner.getBounds(), stream);
      this.style = style;
      this.owner = owner;
      // The modified flag is captured from the owner at construction.
      this.modified = owner.hasLayoutChange();
   }

   @Override
   public int getBorderWidth() {
      return this.owner.getSpan().getBorderInfo().width;
   }

   public final LayoutNode5 getParagraph() {
      Span2 span = this.owner.getSpan();
      // Returns null when the span is not a LayoutNode5.
      return span instanceof LayoutNode5 ? (LayoutNode5)span : null;
   }

   public final boolean isLineStart() {
      // A nonzero border width returns false before the shape is examined.
      if (this.getBorderWidth() != 0) {
         return false;
      }
      DocumentNode current = this.owner.getCurrentShape();
      // The current shape must be a Shape here; any other type gives null and a
      // NullPointerException.
      return ((Shape)(current instanceof Shape ? current : null)).getShapeType() == 75
         && !LayoutUtil.isBlank(this.owner.content);
   }

   /** The current shape's index, as LayoutNode5 takes its node's; 0 when the shape gives none. */
   @Override
   public int getIndex2() {
      DocumentNode current = this.owner.getCurrentShape();
      return (current instanceof IndexedSource ? (IndexedSource)current : LayoutNode5.DEFAULT_LAYOUT).getIndex2();
   }

   public final NodeKind getLayout() {
      // Cached after the first non-null result, so later changes to the current shape are not
      // seen.
      if (this.layout == null) {
         this.layout = NodeKind.of(this.owner.getCurrentShape());
      }

      return this.layout;
   }

   // Stand-in: the frame's sort key (LayerSorter buckets frames with a negative key apart) is not kept yet.
   public int getSortKey() {
      return 0;
   }
}
