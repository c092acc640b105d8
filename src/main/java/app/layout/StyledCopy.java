package app.layout;

public final class StyledCopy extends EntryHolder implements Cloneable {
   public BorderSpec borderSpec;
   public LabelStyle style;
   public int depth;
   /** The fill the wall or floor face is drawn with over its style (PerspectiveChart.drawWallFace); null for none. */
   public ShapeFill fill;

   /**
    * Created on first access, so it never returns null.
    */
   public final LabelStyle getStyle() {
      if (this.style == null) {
         this.style = new LabelStyle();
      }

      return this.style;
   }

   /**
    * Clones shallowly, then copies style and border spec when set, plus the entries. Null fields stay
    * null.
    */
   public final StyledCopy copy() {
      StyledCopy copy;
      try {
         copy = (StyledCopy)this.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }

      if (this.style != null) {
         copy.style = this.style.duplicate();
      }

      if (this.borderSpec != null) {
         copy.borderSpec = this.borderSpec.cloneSpec();
      }

      copy.entries = this.getEntries();
      return copy;
   }
}
