/*
 * Writes a v:shadow element from string attribute fields that callers fill in. writeShadow does
 * nothing unless enabled is positive; each attribute goes through the sink's writeIfNotEmpty or
 * writeCoordinatePair, and the six matrix fields are joined into one comma-separated value.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;

public final class ShadowEffectWriter {
  public PropertySink writer;
  public int enabled = 0;
  public String type = null;
  public String color = null;
  public String color2 = null;
  public String opacity = null;
  public String offsetX = null;
  public String offsetY = null;
  public String offset2X = null;
  public String offset2Y = null;
  public String matrix0 = null;
  public String matrix1 = null;
  public String matrix2 = null;
  public String matrix3 = null;
  public String matrix4 = null;
  public String matrix5 = null;
  public String originX = null;
  public String originY = null;
  public String on = null;
  public String obscured = null;

  public ShadowEffectWriter(PropertySink writer) {
    this.writer = writer;
  }

  public final void writeShadow() {
    // Zero or negative enabled writes nothing, not even an empty element.
    if (enabled <= 0) {
      return;
    }

    writer.startElement("v:shadow");
    writer.writeIfNotEmpty("on", on);
    writer.writeIfNotEmpty("type", type);
    writer.writeIfNotEmpty("color", color);
    writer.writeIfNotEmpty("color2", color2);
    writer.writeIfNotEmpty("opacity", opacity);
    writer.writeCoordinatePair("origin", originX, originY);
    writer.writeCoordinatePair("offset", offsetX, offsetY);
    writer.writeCoordinatePair("offset2", offset2X, offset2Y);
    // Each matrix slot keeps its comma even when empty, so positions survive: matrix0 "1" and
    // matrix3 "0.5" build "1,,,0.5,," before trimEnd; the attribute gets null when no slot had
    // text.
    StringBuilder builder = new StringBuilder();
    boolean visible = false;
    visible |= appendIfPresent(builder, matrix0);
    builder.append(',');

    visible |= appendIfPresent(builder, matrix1);
    builder.append(',');

    visible |= appendIfPresent(builder, matrix2);
    builder.append(',');

    visible |= appendIfPresent(builder, matrix3);
    builder.append(',');

    visible |= appendIfPresent(builder, matrix4);
    builder.append(',');
    visible |= appendIfPresent(builder, matrix5);
    writer.writeIfNotEmpty(
        "matrix",
        !visible
            ? null
            : MessageFormatter.trimEnd(builder.toString(), ','));
    writer.writeIfNotEmpty("obscured", obscured);
    writer.endElement(false);
  }

  public static boolean appendIfPresent(StringBuilder buffer, String value) {
    // Values without text return false and append nothing, which is how the caller tells whether
    // any matrix slot was filled.
    if (!StringUtil.hasText(value)) {
      return false;
    }

    if (value != null)
      buffer.append(value);

    return true;
  }
}
