/*
 * Turns percentage paragraph properties into absolute values while nodes are visited. The document
 * end stores half the converted default font size in spacing, and each shape container end stores
 * defaultSpacing; paragraph ends then use whatever values the last such visits left.
 * scaleChildProperty writes each result into a paired parent property and reports whether it did.
 */
package app.layout;

/** Scales percentage-based element attributes into absolute values. */
public final class FontSizeScaler extends NodeVisitor
{
  public int defaultSpacing = 12;
  public int spacing;

  @Override
  public final int visitDocumentEnd(EditRange node)
  {
    spacing = computeDefaultSize(node);
    return 0;
  }

  public static int computeDefaultSize(EditRange doc)
  {
    // Style 0 supplies the size when present; otherwise the format default is looked up.
    Run run = doc.styles.getStyleById(0, false);
    int fontSize = (Integer) (run != null ? run.getProperty(190, true) : TextFormat.lookupDefault(
      190));
    return app.codec.GeometryUtil.toUnits(fontSize) / 2;
  }

  @Override
  public final int visitShapeContainerEnd(ShapeContainer context)
  {
    // A zero 2430 attribute falls back to toUnits(12.0); otherwise the container's 2170 value is
    // taken as it is.
    if ((Integer) context.attributes.getValue(2430) == 0)
      defaultSpacing = app.codec.GeometryUtil.toUnits(12.0);
    else
      defaultSpacing = (Integer) context.attributes.getValue(2170);
    return 0;
  }

  @Override
  public final int visitParagraphEnd(ElementContext context)
  {
    scaleChildProperty(context, 1205, 1200);
    scaleChildProperty(context, 1225, 1220);
    scaleChildProperty(context, 1155, 1150);
    // Only the last two pairs feed scaled, so the 1160 correction below runs only when 1165 or
    // 1175 was scaled.
    boolean scaled = scaleChildProperty(context, 1165, 1160);
    scaled |= scaleChildProperty(context, 1175, 1170);
    if (scaled)
    {
      Layout attributes = context.paragraphFormat;
      int baseLine = (Integer) context.getValue(1170);
      // Example: 1170 holding -200 with a nonzero 1165 and a base indent of 50 stores 250 in 1160.
      if (baseLine < 0)
      {
        int dflt = -baseLine;
        int scaledSize = (Integer) attributes.getValue(1165) != 0
          ? attributes.getBaseIndent()
          : 0;
        dflt += scaledSize;
        attributes.set(1160, dflt);
      }
    }
      return 0;
  }

  public final boolean scaleChildProperty(ElementContext context, int childProp, int parentProp) {
    AttributeMap attributes = context.paragraphFormat;
    Object scaleObj = attributes.find(childProp);
    if (scaleObj == null) return false;
    int scale = (Integer) scaleObj;
    // An absent or zero scale leaves the parent property untouched and returns false.
    if (scale == 0) return false;
    int defaultValue = 0;
    if (childProp == 1155 || childProp == 1165) {
      defaultValue = spacing;
    } else if (childProp == 1175) {
      DataNode parentNode = null;
      defaultValue = (Integer) LayoutUtil.resolve(context, 190) * 10;
      // The nearest DataNode ancestor's resolved value replaces the paragraph's own.
      NodeIterator iterator = new NodeIterator<>(context.getAncestors());
      while (iterator.hasNext()) {
        DocumentNode node = iterator.next();
        parentNode = DataNode.class.isInstance(node)
          ? (DataNode)node : null;
        if (parentNode != null) {
          defaultValue = (Integer) LayoutUtil.resolve(parentNode, 190) * 10;
          break;
        }
      }
    } else if (childProp == 1205 || childProp == 1225) {
      defaultValue = defaultSpacing;
    }
    // Example: scale 150 over a default of 240 gives round(1.5 × 240) = 360; property numbers
    // outside the listed ones keep a default of 0 and so store 0.
    int newValue = (int) app.codec.MathUtil2.round(scale
      / 100.0 * defaultValue);
    attributes.set(parentProp, newValue);
    return true;
  }
}
