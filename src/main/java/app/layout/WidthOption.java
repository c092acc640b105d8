/*
 * Handles a width rule: writeTo stores the parsed measure under attribute 3020, applyToLayout sets
 * a shape's width from a non-negative absolute length or a percentage of its kind-2 ancestor, and
 * appliesTo accepts auto or a non-negative value.
 */
package app.layout;

// WidthOption represents the 'width' property of an object
public final class WidthOption extends PropertyRule {
   @Override
   public final void writeTo(MathArgument reader, Geometry _ss) {
      // Rewinds the reader so each call parses the value from its start.
      reader.reset();
      LengthOrPercent pt = LabelUtil.parseMeasure(reader);
      if( pt != null) {
         _ss.attributes.put(3020, pt);
      }
   }

   @Override
   public final void applyToLayout(MathArgument reader, ContainerShape px) {
      reader.reset();
      LengthOrPercent pt = LabelUtil.parseMeasure(reader);
      if(pt==null)
         return;

      switch (pt.type) {
         case 3: // Dimension
            if(pt.getValue() < 0d)
               return;

            px.setWidth(pt.getValue());
            px.getLayout().getWidthRule().setValue(0d, true);
            break;
         case 2: // Percent of the ancestor's width
            AbstractShapeObject parentNestPic = (AbstractShapeObject) px.getAncestor(2);
            if(pt.getValue() < 0d)
               return;

            px.getLayout().getWidthRule().setValue(pt.getValue(), false);
            double pwidth = parentNestPic.getSize().getWidth();
            // e.g. 50 percent with a 300-wide ancestor gives 300 * 50 / 100 = 150.
            pwidth = pwidth * px.getLayout().getWidthRule().getValue() / 100;
            px.setWidth( pwidth);
            break;
      }
   }
   public boolean visible;

   @Override
   public final boolean appliesTo(CssValue tv) {
      if(tv.matchesValue(CssValue.AUTO))
         return true;

      // A value of kind 5 or one passing isZeroOrNormal(visible) qualifies, and only if its number
      // is not negative.
      boolean hasValue = tv.kind == 5 || tv.isZeroOrNormal(visible);
      return hasValue && tv.getNumericValue() >= 0;
   }

   public WidthOption(boolean tx) {
      super("width", false, CssValue.AUTO);
      visible = tx;
   }
}
