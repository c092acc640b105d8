/*
 * Reads SVG presentation values from SvgNode attributes and styles: lengths with units,
 * percentages resolved against the innermost viewport, opacities, and transform lists built into a
 * Matrix2. Every unit, property or transform name is looked up in unitNames, whose positions are
 * the case numbers of the switches below. Several methods accept a null ShapeContext; when one is
 * given it supplies the viewport stack and receives reports about unsupported units or input.
 * applyViewportSize stores a node's sizes so that later percentage lookups against that node as
 * viewport can use them.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.GeometryUtil;
import java.util.List;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.RegexMatch;
import app.codec.DefaultRange;
import app.codec.StringUtil;
import app.codec.MessageFormatter;
import app.layout.ref.FloatHolder;

public final class SvgStyleParser {

  /**
   * Group 1 is the transform name and group 2 its argument text, which parseFloats splits into
   * numbers; arguments cannot contain parentheses.
   */
  public static DefaultRange TRANSFORM_PATTERN =
      new DefaultRange("(matrix|translate|scale|rotate|skewX|skewY)\\(([^\\(\\)]+)\\)", 0);
  /**
   * Matches one signed decimal number with optional exponent; parseNumbers collects all matches,
   * so commas and spaces between them are skipped, and "10,-2.5e1" yields 10 and -25.
   */
  public static DefaultRange NUMBER_PATTERN =
      new DefaultRange("-?((\\d+(\\.\\d+)?)|(\\.\\d+))([eE][-+]?[0-9]+)?", 0);
  /**
   * Matches a whole string: group 1 holds the signed number and group 6 the optional unit, so
   * "-1.5cm" gives "-1.5" and "cm".
   */
  public static DefaultRange LENGTH_PATTERN =
      new DefaultRange("^((-?(\\.\\d+))|(-?\\d+(\\.\\d+)?))(em|ex|px|in|cm|mm|pt|pc|%)?$", 0);
  /**
   * An entry's position is the case number used in every switch below: 0 to 3 property names, 4 to
   * 11 and 19 units, 12 the empty unit, 13 to 18 transform names; inserting or reordering entries
   * shifts those cases.
   */
  public static final ContentTypeTable unitNames =
      new ContentTypeTable(
          "width",
          "min-width",
          "height",
          "min-height",
          "%",
          "px",
          "in",
          "cm",
          "mm",
          "pt",
          "pc",
          "em",
          "",
          "matrix",
          "translate",
          "scale",
          "rotate",
          "skewX",
          "skewY",
          "ex");

  /**
   * Like parseFloats, but each number passes through GeometryUtil.normalize before narrowing to
   * float.
   */
  public static float[] parseFloatValues(String value) {
    double[] numbers = parseNumbers(value);
    float[] results = new float[numbers.length];
    for (int i = 0; i < numbers.length; ++i) {
      results[i] = (float) GeometryUtil.normalize(numbers[i]);
    }
    return results;
  }

  public static void applyViewportSize(ShapeContext context, SvgNode node) {
    // The four properties are stored crosswise: width in boundsX, min-width in boundsY, height in
    // boundsWidth, min-height in boundsHeight.
    node.boundsX = resolveLength(context, node, "width", 0d);
    node.boundsY = resolveLength(context, node, "min-width", 0d);
    node.boundsWidth = resolveLength(context, node, "height", 0d);
    node.boundsHeight = resolveLength(context, node, "min-height", 0d);
    double boundsX = node.boundsY;
    double boundsY = node.boundsX;
    // strokeWidth and miterLimit get the larger of width and min-width and of height and
    // min-height; resolveLength reads them as viewport size when the node has no usable viewBox,
    // so width 100 with min-width 150 gives 150.
    node.strokeWidth = Math.max(boundsX, boundsY);
    boundsY = node.boundsHeight;
    boundsX = node.boundsWidth;
    node.miterLimit = Math.max(boundsY, boundsX);
  }

  public static float resolveOpacity(SvgNode node, String key) {
    boolean hasOpacity;
    double aux = 0d;
    double opacity;

    // When both "opacity" and the given opacity property are set, the lesser one wins.
    opacity = node.style.getOpacityNumber("opacity");
    // NaN means the property is absent; present values are clamped to 0 to 1.
    if (hasOpacity = (!MathUtil.isNaN(opacity))) {
      opacity = MathUtil.clamp(opacity, 0.0d, 1.0d);
    }

    // Opacity 0.5 with a key value of 0.8 gives 0.5; a key value of 1.7 alone clamps to 1; neither
    // present gives NaN, which callers must test for.
    aux = node.style.getOpacityNumber(key);
    if (!MathUtil.isNaN(aux)) {
      aux = MathUtil.clamp(aux, 0.0d, 1.0d);
      if (hasOpacity) {
        return Math.min((float) aux, (float) opacity);
      }
      return (float) aux;
    } else if (hasOpacity) {
      return (float) opacity;
    } else {
      return Float.NaN;
    }
  }

  public static double resolveLength(
      ShapeContext context, SvgNode node, String propertyName, double defaultValue) {
    // An absent property returns the default before any unit handling.
    CssDeclaration property = node.style.properties.getEntry(propertyName);
    if (property == null) {
      return defaultValue;
    }

    // Without optional layout context just resolve the value as number of points leaving
    // units unresolved.
    if (context == null) {
      // The number is narrowed to float precision before widening back to double.
      double d = node.style.getNumberDouble(propertyName);
      return !MathUtil.isNaN(d) ? (float) d : defaultValue;
    }

    double d = 0d;
    // Only values whose first token has kind 5 take the viewport path below; every other kind is
    // read as a plain number.
    if (property.value.getFirst().kind != 5) {
      d = node.style.getNumberDouble(propertyName);
      return MathUtil.isNaN(d) ? defaultValue : d;
    }

    // Percentages are resolved against the size of the current viewport.
    d = node.style.getPercentDouble(propertyName);
    // The property name picks the horizontal or vertical viewport size; with d = 25 and a viewport
    // 200 wide, 200 / 100 * 25 gives 50.
    if (!MathUtil.isNaN(d)) {
      switch (unitNames.indexOf(propertyName)) {
        case 0: // "width":
        case 1: // "min-width":
          {
            double width = 0d;
            context.viewports.size();
            // A negative percentage, no node from peek or a NaN size leaves 0 as the result, not
            // the default.
            if (d >= 0.0d) {
              SvgNode documentNode = context.viewports.peek();
              if (documentNode != null) {
                // A viewBox width is preferred; otherwise strokeWidth, which applyViewportSize
                // filled with the viewport node's larger width value.
                boolean hasViewBox = documentNode.hasViewBox() && documentNode.viewBox != null;
                double viewportWidth =
                    hasViewBox ? documentNode.viewBox.width : documentNode.strokeWidth;
                if (!MathUtil.isNaN(viewportWidth)) {
                  width = viewportWidth / 100.0d * d;
                }
              }
            }
            return width;
          }

        case 2: // "height":
        case 3: // "min-height":
          {
            double height = 0d;
            context.viewports.size();
            if (d >= 0.0d) {
              SvgNode documentNode = context.viewports.peek();
              if (documentNode != null) {
                boolean hasViewBox = documentNode.hasViewBox() && documentNode.viewBox != null;
                double viewportHeight =
                    hasViewBox ? documentNode.viewBox.height : documentNode.miterLimit;
                if (!MathUtil.isNaN(viewportHeight)) {
                  height = viewportHeight / 100.0d * d;
                }
              }
            }
            return height;
          }

        // Other property names have no viewport axis, so a percentage resolves to the default.
        default:
          return defaultValue;
      }
    }
    return defaultValue;
  }

  public static float resolveLengthPx(
      ShapeContext context, SvgNode node, String attribute, float defaultValue) {
    StringUtil.checkNotNull(attribute);
    float result = defaultValue;

    String attr = node.getAttribute(attribute, null);
    // An absent or empty attribute returns the default, but text that does not match
    // LENGTH_PATTERN returns 0.
    if (StringUtil.hasText(attr)) {
      result = 0f;
      if (attr != null) {
        RegexMatch match = LENGTH_PATTERN.find(attr);
        if (match.matched) {
          double value = AlignmentUtil.parseOrNaN(match.getGroups().get(1).text);
          String units = match.getGroups().get(6).text;
          // A number the parser rejects counts as 0.
          if (Double.isNaN(value)) {
            value = 0d;
          }

          // Absolute units are converted to points.
          switch (unitNames.indexOf(units)) {
            // Percentages are reported and the number is kept unscaled.
            case 4: // "%":
              if (context != null) {
                context.report(65536, "Percentage length is not supported upon reading SVG.");
              }
              break;

            // ex is likewise reported and kept as a bare number.
            case 19: // "ex":
              if (context != null) {
                context.report(
                    65536, "Relative length units are not supported upon reading SVG.");
              }
              break;

            case 6: // "in":
              // One inch is 72 points, so "2in" gives 144.
              value *= 72.0d;
              break;

            case 7: // "cm":
              // Centimetres become millimetres, then the millimetre factor (72 / 25.4) gives
              // points, so "1cm" gives about 28.35.
              value *= 10.0d;
              // falls through to "mm"
            case 8: // "mm":
              value *= 2.834645669291339d;
              break;

            case 9: // "pt":
              break;

            case 10: // "pc":
              value *= 12.0d;
              break;

            // em scales by the node's font-size only when a context is given; without one the bare
            // number is kept.
            case 11: // "em":
              if (context != null) {
                value *= node.style.getNumberDouble("font-size");
              }
              break;

            // px and unitless values are only normalized, so they keep their numeric size.
            default:
              value = GeometryUtil.normalize(value);
              break;
          }
          result = (float) value;
        }
      }
    }
    return result;
  }

  public static Matrix2 parseTransform(
      ShapeContext context, SvgNode node, String propertyName, Matrix2 defaultValue) {

    String value = node.getAttribute(propertyName, null);
    if (StringUtil.hasText(value)) {
      // Each match is applied in source order to this one matrix, so "translate(10) scale(2)"
      // composes both steps.
      Matrix2 matrix = new Matrix2();
      final List<RegexMatch> matchCollection = TRANSFORM_PATTERN.findAll(value);

      for (RegexMatch match : matchCollection) {
        Matrix2 operation = null;
        String operator = match.getGroups().get(1).text;
        float[] floats = parseFloats(match.getGroups().get(2).text);

        switch (unitNames.indexOf(operator)) {
          case 13: // "matrix":
            // Reads six numbers; only the last two, the translation, are normalized.
            operation =
                new Matrix2(
                    floats[0],
                    floats[1],
                    floats[2],
                    floats[3],
                    (float) GeometryUtil.normalize(floats[4]),
                    (float) GeometryUtil.normalize(floats[5]));
            matrix.multiplyBy(operation);
            break;

          case 14: // "translate":
            // A missing y translation is 0.
            matrix.translate(
                (float) GeometryUtil.normalize(floats[0]),
                (float) GeometryUtil.normalize(floats.length > 1 ? floats[1] : 0.0));
            break;

          case 15: // "scale":
            // A single argument scales both axes equally.
            matrix.scale(floats[0], floats.length > 1 ? floats[1] : floats[0]);
            break;

          case 16: // "rotate":
            // rotate(a) turns about the origin; rotate(a, cx, cy) moves the centre to the origin,
            // turns and moves back; any other argument count adds nothing.
            if (floats.length == 1) {
              matrix.rotate(floats[0]);
            } else if (floats.length == 3) {
              float tx = (float) GeometryUtil.normalize(floats[1]);
              float ty = (float) GeometryUtil.normalize(floats[2]);
              matrix.translate(tx, ty);
              matrix.rotate(floats[0]);
              matrix.translate(-tx, -ty);
            }
            break;

          case 17: // "skewX":
            // The angle is in degrees; the factor is pi / 180, and its tangent fills the third
            // matrix slot (the second for skewY below).
            operation =
                new Matrix2(
                    1.0f,
                    0.0f,
                    (float) Math.tan(floats[0] * 0.017453292519943295),
                    1.0f,
                    0.0f,
                    0.0f);
            matrix.multiplyBy(operation);
            break;

          case 18: // "skewY":
            operation =
                new Matrix2(
                    1.0f,
                    (float) Math.tan(floats[0] * 0.017453292519943295),
                    0.0f,
                    1.0f,
                    0.0f,
                    0.0f);
            matrix.multiplyBy(operation);
            break;

          default:
            // Unmatched names are reported and skipped, keeping the matrix built so far.
            context.report(
                16777216,
                MessageFormatter.format("'{0}' is unexpected matrix command and will be ignored", operator));
            break;
        }
      }
      return matrix;
    }
    // With no attribute text the given defaultValue object itself is returned.
    return defaultValue;
  }

  /**
   * Absent or empty attributes fall back to defaultValue.
   */
  public static String getStringOr(SvgNode node, String propertyName, String defaultValue) {
    String result = node.getAttribute(propertyName, null);
    if (StringUtil.hasText(result)) {
      return result;
    }

    return defaultValue;
  }

  /** Parses the value as regular number with optional "%". */
  public static boolean parseOpacityInto(String value, ShapeContext context, FloatHolder result) {
    // Reset first, so the holder reads 0 whenever false is returned.
    result.value = 0f;

    if (value == null) {
      return false;
    }

    RegexMatch match = LENGTH_PATTERN.find(value);
    if (!match.matched) {
      return false;
    }

    double d = AlignmentUtil.parseOrNaN(match.getGroups().get(1).text);
    String units = match.getGroups().get(6).text;
    if (Double.isNaN(d)) {
      d = 0;
    }

    switch (unitNames.indexOf(units)) {
      case 4: // "%":
        // A percentage becomes a fraction: "40%" stores 0.4.
        d /= 100.0d;
        break;

      case 5: // "px":
      case 6: // "in":
      case 7: // "cm":
      case 8: // "mm":
      case 9: // "pt":
      case 10: // "pc":
      case 11: // "em":
        // Absolute and font-relative units are rejected, with a report when a context is present.
        if (context != null) {
          context.report(16777216, "Unexpected units specified, '%' or no units are expected.");
        }
        return false;

      case 12: // no units
        // A bare number is kept only when isMissing holds, it is about 1, or it lies strictly
        // between 0 and 1: "0.3" passes, "2" fails.
        if (!MathUtil.isMissing(d)
            && !MathUtil.approxEquals(d, 1.0d)
            && !(d > 0.0d && d < 1.0d)) {
          return false;
        }
        break;

      // ex and any unit not listed return false without a report.
      default:
        return false;
    }

    result.value = (float) d;
    return true;
  }

  public static double[] parseNumbers(String value) {
    // Every number in the text is taken in order; text with none yields an empty array.
    final List<RegexMatch> matchCollection = NUMBER_PATTERN.findAll(value);
    double[] numbers = new double[matchCollection.size()];

    for (int i = 0; i < numbers.length; ++i) {
      numbers[i] = AlignmentUtil.parseNumber(matchCollection.get(i).getValue());
    }
    return numbers;
  }

  public static float[] parseFloats(String value) {
    final double[] numbers = parseNumbers(value);
    final float[] results = new float[numbers.length];

    for (int i = 0; i < numbers.length; ++i) {
      // Values are narrowed to float with no normalization, unlike parseFloatValues.
      results[i] = (float) numbers[i];
    }
    return results;
  }
}
