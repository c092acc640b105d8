/*
 * Helpers that copy cell measurements into a CellProperties map only when they carry a value. Also
 * holds the table of table-related attribute names.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.GeometryUtil;
import app.codec.MathUtil;

public final class TableAttributes {
  /**
   * The two values are handled independently. A null measure skips measureKey and an undefined
   * value skips valueKey, so a call may set both keys, one or neither.
   */
  public static void setOptionalAttribute(CellProperties properties, Measure measure, int measureKey, double value, int valueKey) {
    if (measure != null)
      properties.set(measureKey, Measure.toValue(measure, 0.0D, false));
    if (!MathUtil.isUndefined(value))
      properties.set(valueKey, GeometryUtil.wrap(value));
  }

  /** A cell side's padding and margin, each set as setOptionalAttribute sets its value: only when defined. */
  public static void applyOptionalAttributes(CellProperties properties, double padding, int paddingKey, double margin, int marginKey) {
    // A key whose new value is undefined is not touched, so any value already set under it stays.
    if (!MathUtil.isUndefined(padding))
      properties.set(paddingKey, GeometryUtil.wrap(padding));
    if (!MathUtil.isUndefined(margin))
      properties.set(marginKey, GeometryUtil.wrap(margin));
  }

  /**
   * Forty-one names in a fixed order. Positions in this table depend on that order, so inserting a
   * name shifts every name after it.
   */
  public static final ContentTypeTable ATTRIBUTE_NAMES = new ContentTypeTable(new String[] { 
        "break-before", "break-after", "align", "width", "rel-width", "writing-mode", "background-color", "may-break-between-rows", "keep-with-next", "page-number", 
        "shadow", "border-model", "display", "min-row-height", "row-height", "keep-together", "use-optimal-row-height", "glyph-orientation-vertical", "vertical-align", "wrap-option", 
        "border-line-width", "border-line-width-bottom", "border-line-width-left", "border-line-width-right", "border-line-width-top", "cell-protect", "decimal-places", "diagonal-bl-tr", "diagonal-bl-tr-widths", "diagonal-tl-br", 
        "diagonal-tl-br-widths", "direction", "print-content", "repeat-content", "rotation-align", "rotation-angle", "shrink-to-fit", "text-align-source", "column-width", "rel-column-width", 
        "use-optimal-column-width" });
}
