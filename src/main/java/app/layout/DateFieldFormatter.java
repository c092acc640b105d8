/*
 * Wraps a field as a value with code 4, whose text is the field's string form. formatText asks the
 * supplied FieldPictureFormatter first. It falls back to FieldFormatter.formatField when no
 * formatter is given or the formatter returns null. Both paths receive formatCode, which is 0
 * unless the two-argument constructor sets it.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.JsonFormattable;

public final class DateFieldFormatter extends AbstractValue {
  /**
   * Matches three digit groups, each possibly empty, separated by dots or slashes.
   */
  public static DefaultRange DATE_PATTERN =
      new DefaultRange("\\d*[\\./]\\d*[\\./]\\d*", 66);
  /**
   * Splits a text into its white-space separated parts, each of which may hold a date.
   */
  public static final DefaultRange splitter = new DefaultRange("\\s+", 0);
  public int formatCode;
  public JsonFormattable field;

  public DateFieldFormatter(JsonFormattable field) {
    this.field = field;
    this.formatCode = 0;
  }

  public DateFieldFormatter(JsonFormattable field, int i) {
    this.field = field;
    this.formatCode = i;
  }

  @Override
  public final int getCode() {
    return 4;
  }

  @Override
  public final String getText() {
    return this.field.toString();
  }

  @Override
  public final String formatText(String s, int i, FieldPictureFormatter fieldformatter) {
    String s3 = null;
    if (fieldformatter != null) {
      s3 = fieldformatter.resolve(this.field, s, this.formatCode);
    }
    if (s3 == null) {
      s3 = FieldFormatter.formatField(s, this.field, i, this.formatCode);
    }
    return s3;
  }
}
