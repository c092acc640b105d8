/*
 * Base node for a story in the layout tree. It links to neighbouring parts, hands parent lookup to
 * its owner, and lazily builds a Span2 from its first child's layout request. createByType is the
 * factory that maps story type codes 1 to 17 onto concrete story classes.
 */
package app.layout;

public abstract class StoryElement extends ParentFrameNode {
   public ParentPart prevNode;
   public ParentPart nextNode;
   public Span2 cachedSpan;

   /**
    * Throws ClassCastException unless part is a ParentPart; setPrevious does the same.
    */
   @Override
   public void setNext(Part part) {
      this.nextNode = (ParentPart)part;
   }

   @Override
   public void setPrevious(Part part) {
      this.prevNode = (ParentPart)part;
   }

   @Override
   public Part getNext() {
      return this.nextNode;
   }

   @Override
   public final int getNodeKind() {
      return 2;
   }

   @Override
   public Part getPrevious() {
      return this.prevNode;
   }

   @Override
   public ParentPart resolveParent(Part part) {
      return this.owner.resolveParent(part);
   }

   public final Span2 getSpan() {
      try {
         if (((LayoutNode)this.owner).getDisplayType() != 4) {
            ((LayoutNode)this.owner).getDisplayType();
         }

         // Built once and cached; layout is ensured on the request before the span is created from
         // it.
         if (this.cachedSpan == null) {
            LayoutRequest request = ((LayoutFrame)this.firstChild).request;
            request.ensureLayout();
            this.cachedSpan = request.createSpan();
         }

         return this.cachedSpan;
      } catch (Exception e) {
         // Any failure, including a ClassCastException from the owner or first-child casts, is
         // rethrown unchecked.
         throw new RuntimeException(e);
      }
   }

   public static StoryElement createByType(int storyType) {
      switch(storyType) {
      case 1:
         return new BodyStory();
      case 2:
         return new StyleLookup();
      case 3:
         return new FrameLayoutFinder();
      case 4:
         return new CommentStory();
      case 5:
         return new TextBoxStory();
      // Types 6 through 11 share one header/footer class and 12 through 17 share one separator
      // class; codes outside 1 to 17 throw.
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
         return new HeaderFooterStory();
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
         return new SeparatorStory();
      default:
         throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: storyType");
      }
   }

    // Stand-in: applies the request's chart properties to the node (LayoutNode.layoutRoot); nothing is applied here.
    public void applyChartProperties(ChartPropertySet properties) { }
    // Stand-in: the paragraph part the section splits at (StyleLookup).
    public ParagraphPart splitHere() { return null; }
    // Stand-in: the story's index (ShapeLayoutNode tells by it whether two parts lie in the same story); no file keeps it.
    public int getIndex() { return 0; }
}
