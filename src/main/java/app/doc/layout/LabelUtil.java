/*
 * Static helpers used while laying out, drawing and serializing shapes: they read a bit-packed
 * picture header, size and place shapes against the page setup of an ancestor, blend and unblend
 * color channels, extrapolate neighbours in arrays of packed point values, build wave and spline
 * geometry, decode strings from binary input in code page 1252 or Unicode, and write RTF control
 * words or font property pairs. The methods are independent, with no call order between them. The
 * one shared state is the public static cache field.
 */
package app.doc.layout;

import app.layout.Dimension2;
import app.codec.AlignmentUtil;
import app.codec.BinaryInput;
import app.codec.BitArrays;
import app.codec.BitmapImage;
import app.codec.BrushValue;
import app.codec.CodePageEncoding;
import app.codec.Color2;
import app.codec.DataWriter;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.FaxParams;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.JsonFormattable;
import app.codec.Label;
import app.codec.LruCache;
import app.codec.MessageFormatter;
import app.codec.NumberUtil;
import app.codec.PathOutline;
import app.codec.Rectangle;
import app.util.calc.TextMathUtils;
import app.layout.BorderLine;
import app.layout.BorderPaddingWriter;
import app.layout.RecordBuffer;
import app.layout.CellProperties;
import app.layout.ColorTable;
import app.layout.ShapeTypeInfo;
import app.layout.ContainerShape;
import app.layout.DocumentLogger;
import app.layout.LogEntry;
import app.layout.ShapeContainer;
import app.layout.FrameSlot;
import app.layout.Layout;
import app.layout.LineFormat;
import app.layout.Marker3;
import app.layout.PictureEffect;
import app.layout.ParagraphPart;
import app.layout.ParentPart;
import app.layout.PictureElement;
import app.layout.Shape;
import app.layout.Disposable;
import app.layout.ExpressionParser;
import app.layout.TagWriter;
import app.layout.TextFactory;
import app.layout.ValueFormats;
import app.layout.BinaryWriter;
import app.layout.TableNode;
import app.layout.PropertySink;
import app.layout.DrawingWriter2;
import java.util.ArrayList;

/**
 * Final class; every method is static and no instance state is kept.
 */
public final class LabelUtil {

	/**
	 * Starts as null; as a public static field, any assignment is seen by every caller in the
	 * process.
	 */
	public static LruCache<ShapeTypeInfo> cache;

	/** Reads the picture header fields into the specified info. */
	public static void readImageHeader(String pict, PictureInfo display) {
		// The reader is sequential, so the order of the reads below fixes which field each value
		// lands in.
		BitReader bitReader = new BitReader(pict);
		bitReader.readWord();

		int version = bitReader.readWord();
		// Any version other than 76 or 120 leaves the display untouched.
		if (version != 76 && version != 120) {
			return;
		}
		bitReader.readWord();
		// The raw word is shifted down by 32768, so a stored 32768 yields offset 0.
		display.offsetX = bitReader.readWord() - 32768;
		display.offsetY = bitReader.readWord();
		// These two words are bit counts for the fields read below, not sizes: a width word of 10
		// means display.width is read from the next 10 bits.
		int width = bitReader.readWord();
		int height = bitReader.readWord();
		bitReader.readBits(12);
		display.width = bitReader.readBits(width);
		display.height = bitReader.readBits(height);
	}

	/** Returns a size with positive dimensions. */
	public static Dimension2 resolveSize(Shape shape, double widthStruct, double heightStruct) {
		// Each dimension falls back separately: (0, 50) becomes (default width, 50).
		if (widthStruct > 0.0 && heightStruct > 0.0) {
			return new Dimension2(widthStruct, heightStruct);
		}

		FaxParams size = shape.getDefaultSize();
		double width = widthStruct <= 0.0 ? size.getWidth() : widthStruct;
		double height = heightStruct <= 0.0 ? size.getHeight() : heightStruct;
		return new Dimension2(width, height);
	}

	public static boolean hasNoData(DataRecord map) {
		// A null array and a zero-length array both count as having no data.
		return map.getData() == null || map.getData().length == 0;
	}

	// Stand-in: whether the span pair holds no data (DrawingWriter2.isSameContainer asks it as of a DataRecord); a pair keeps
	// no data bytes that a file shows, so false.
	public static boolean hasNoData(app.layout.SpanPair pair) {
		return false;
	}

	public static boolean isActiveType(CellProperties prop) {
		// Only kinds 0 and 4 are inactive; negative kinds count as active.
		return prop.getKind() != 0 && prop.getKind() != 4;
	}

	/**
	 * Returns the next value, extrapolating linearly past the last one.
	 * 
	 * @param saved
	 *            Saved values.
	 * @param index
	 *            Index of the current value.
	 * @return Next or extrapolated value
	 */
	public static long interpolateNext(long[] saved, int index) {
		// Values are longs whose low 32 bits hold a float's bit pattern. That float serves as the
		// coordinate used when extrapolating.
		if (index < 0 || index >= saved.length) {
			throw new IllegalArgumentException("Index is out of rage.\r\nParameter name: index");
		}
		if (saved.length == 1) {
			return saved[index];
		}
		if (index < saved.length - 1) {
			return saved[index + 1];
		}
		// Only the last index reaches here. interpolatePrev then has index > 0 and returns
		// saved[index - 1] directly, so the two methods never recurse back and forth. With floats
		// 1.0 then 3.0, the target is 3.0 + (3.0 - 1.0) = 5.0.
		long previous = saved[index];
		long before = interpolatePrev(saved, index);
		float previousX = Float.intBitsToFloat((int) previous);
		return TextFactory.extrapolate(before, previous,
				Float.intBitsToFloat((int) previous) - Float.intBitsToFloat((int) before) + previousX);
	}

	public static int getMaxExtent(ParagraphPart info, boolean skipLeading) {
		// With skipLeading the larger of minimum height and height wins, e.g. min 12 and height 10
		// give 12.
		return skipLeading ? Math.max(info.getMinHeight(), info.getHeight()) : info.getHeight();
	}

	/** Returns outlines of this geometry. */
	public static Flag[] buildPaths(DocumentSource data, Rectangle rect, Label[] points, boolean lines) {
		// The builder is chosen by the parity of the label count: 4 labels use EvenPathBuilder, 3
		// use OddPathBuilder.
		return (points.length % 2 == 0 ? new EvenPathBuilder() : new OddPathBuilder()).buildOutlines(data, rect,
				points, lines);
	}

	/** Gets a fixed-point value from property 327 of the shape, or a default. */
	public static int getRowSpacing(Shape shape) {
		// The raw value must be an Integer or the cast throws. It is divided by the scale factor
		// as a double before fixed-point conversion. Without the property, 10923 is returned.
		Object spacing = shape.getPropertyValueRaw(327);
		if (spacing != null) {
			return GeometryUtil.toFixed((double) ((Integer) spacing).intValue() / shape.getScaleFactor());
		}
		return 10923;
	}

	public static long interpolatePrev(long[] saved, int index) {
		if (index < 0 || index >= saved.length) {
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: index");
		}
		if (saved.length == 1) {
			return saved[index];
		}
		if (index > 0) {
			// Only index 0 reaches past here, and interpolateNext then returns saved[1] without
			// recursing. With floats 1.0 then 3.0, diff is 1.0 - (3.0 - 1.0) = -1.0.
			return saved[index - 1];
		}
		long before = saved[index];
		long after = interpolateNext(saved, index);
		float diff = Float.intBitsToFloat((int) before)
				- (Float.intBitsToFloat((int) after) - Float.intBitsToFloat((int) before));
		return TextFactory.extrapolate(before, after, diff);
	}

	/** Gets the horizontal offset of a shape. */
	public static double getAdjustedLeft(Shape shape) {
		double offsetHor = shape.getLeft();
		// With animation type 1 the offset is measured from the left margin of the container two
		// levels up, clamped at 0: left 100 and margin 72 give 28, left 50 gives 0.
		if (shape.getAnimationType() == 1) {
			ShapeContainer ep = (ShapeContainer) shape.getAncestor(2);
			if (offsetHor > ep.getPageSetup().getLeftMargin()) {
				return offsetHor - ep.getPageSetup().getLeftMargin();
			}
			return 0;
		}
		return offsetHor;
	}

	public static double getCellOffset(Shape shape) {
		int cellVAnchor = shape.getGridSpan();
		// Values 1 and 4 give 0. Value 2 centres the shape on the page height: page 792 and height
		// 200 give 296. Values 3 and 5 place it at the bottom (592 in that example). Other values
		// use the top, margin-relative when animation direction is 1.
		switch (cellVAnchor) {
		case 1:
			return 0;
		case 2:
			ShapeContainer ep = (ShapeContainer) shape.getAncestor(2);
			return (ep.getPageSetup().getPageHeight() - shape.getHeight()) / 2.0;
		case 3:
		case 5:
			ShapeContainer ep1 = (ShapeContainer) shape.getAncestor(2);
			return ep1.getPageSetup().getPageHeight() - shape.getHeight();
		case 4:
			return 0;
		default:
			double offsetVer = shape.getTop();
			if (shape.getAnimationDirection() == 1) {
				ShapeContainer ep2 = (ShapeContainer) shape.getAncestor(2);
				if (offsetVer > ep2.getPageSetup().getTopMargin()) {
					return offsetVer - ep2.getPageSetup().getTopMargin();
				}
				return 0;
			}
			return offsetVer;
		}
	}

	/** Gets blended value for 1-level transparency. */
	public static int blendChannel(int opacity, int backColor) {
		// Blends the opacity against a full channel of 255: opacity 255 gives 255, opacity 0 gives
		// backColor, opacity 128 over 0 gives 128. The result is truncated.
		double alpha = opacity / 255.0;
		return (int) (((1 - alpha) * (backColor / 255.0) + alpha) * 255);
	}

	/** Distinguishes character width. */
	public static int charWidthClass(char ch) {
		// Full width is checked first, so a character that is both counts as class 2.
		if (BitArrays.isFullWidth(ch)) {
			return 2;
		}
		if (BitArrays.isCombining(ch)) {
			return 3;
		}
		return 1;
	}

	public static ArrayList<DocumentStream2> collectItems(ParentPart page) {
		// A fresh list is returned on each call, filled by the layout-package collector.
		ArrayList<DocumentStream2> items = new ArrayList<DocumentStream2>();
		app.layout.LabelUtil.collectNodes(items, page);
		return items;
	}

	/** Removes transparency of the color. */
	public static int unblendChannel(double opacity, int frontColor, int backColor) {
		// The back color acts as the alpha here. With front 200, opacity 1.0 and back 51 (alpha
		// 0.2): (0.7843 - 0.2) / 0.8 * 255 = 186. Results below 0 or above frontColor fall back to
		// frontColor.
		double alpha = backColor / 255.0;
		int result = (int) (((frontColor / 255.0 * opacity) - alpha) / (1 - alpha) * 255);
		return result < 0 || result > frontColor ? frontColor : result;
	}

	public static boolean isSpecialOp(Shape shape) {
		int op = shape.getShapeType();
		// The single & evaluates both sides. Group types and type 20 qualify unless the type is
		// 120 or 177.
		return (shape.isGroupType() || op == 20) & (op != 120 && op != 177);
	}

	public static void applyGroup(PictureElement e, Shape shape) {
		// Only BinaryWriter renderers take the opacity item; other renderers leave the effects
		// list untouched.
		if (!(e.getRenderer() instanceof BinaryWriter)) {
			return;
		}

		ArrayList<PictureEffect> effects = e.getData().getNodes();
		app.layout.LabelUtil.addOpacityItem(shape, effects);
	}

	/** Is equal to the ratio between two numbers in percent. */
	public static int scaleToPercent(int num, int den) {
		// den / simple is the part of den made of the removed factors of 2 and 5. Tracing num 50,
		// den 4: simple 1, 100 / 4 = 25, result 50 * 1 / 25 = 2. A den of 0, or a removed part
		// above 100, divides by zero and throws ArithmeticException.
		int simple = reduceFactor(den);
		return num * simple / (100 / (den / simple));
	}

	/** Converts a number into string. */
	public static String formatNumber(double number) {
		// The infinities and NaN get fixed text before the round-trip formatter sees them.
		if (number == Double.POSITIVE_INFINITY) {
			return "INF";
		}
		if (number == Double.NEGATIVE_INFINITY) {
			return "-INF";
		}
		if (Double.isNaN(number)) {
			return "NaN";
		}
		return AlignmentUtil.toRoundTripString(number);
	}

	/** Determines the zone of a point inside. */
	public static int getGridPosition(long point) {
		// Points are compared exactly against a 3x3 grid of x and y in {-0.5, 0, 0.5}. The index
		// is row * 3 + column, so (0.5, -0.5) gives 2 and (0, 0) gives 4. Any other point gives 9.
		if (GeometryUtil.pointEquals(point, GeometryUtil.packPoint(-0.5f, -0.5f))) {
			return 0;
		}
		if (GeometryUtil.pointEquals(point, GeometryUtil.packPoint(0, -0.5f))) {
			return 1;
		}
		if (GeometryUtil.pointEquals(point, GeometryUtil.packPoint(0.5f, -0.5f))) {
			return 2;
		}
		if (GeometryUtil.pointEquals(point, GeometryUtil.packPoint(-0.5f, 0))) {
			return 3;
		}
		if (GeometryUtil.pointEquals(point, GeometryUtil.packPoint(0, 0))) {
			return 4;
		}
		if (GeometryUtil.pointEquals(point, GeometryUtil.packPoint(0.5f, 0))) {
			return 5;
		}
		if (GeometryUtil.pointEquals(point, GeometryUtil.packPoint(-0.5f, 0.5f))) {
			return 6;
		}
		if (GeometryUtil.pointEquals(point, GeometryUtil.packPoint(0, 0.5f))) {
			return 7;
		}
		if (GeometryUtil.pointEquals(point, GeometryUtil.packPoint(0.5f, 0.5f))) {
			return 8;
		}
		return 9;
	}

	public static double computeGap(int width, BorderLine border) {
		// Width is divided by 20 and then reduced by half the border width, floored at 0: width
		// 200 and border 4 give 10 - 2 = 8.
		double boxWidth = width / 20.0;
		return getLengthValue(border) / 2.0 < boxWidth
				? boxWidth - getLengthValue(border) / 2.0 : 0;
	}

	/** Checks dimensions of shape and corrects them. */
	public static double checkDimension(Shape shape, double pos, boolean throwError, String argName) {
		// Negative input either throws or is clamped to 0.
		if (pos < 0) {
			if (throwError) {
				throw new IllegalArgumentException(
						MessageFormatter.format("Shape {0} cannot be less than 0.", argName)
								+ "\r\nParameter name: value");
			}
			return 0;
		}

		// The limit is 22 * 72 = 1584 and applies only to size-limited shapes. A shape without a
		// parent keeps any value.
		if (pos > 22 * 72 && shape.isSizeLimited()) {
			if (shape.getParentNode() == null) {
				return pos;
			}
			if (throwError) {
				throw new IllegalArgumentException(
						MessageFormatter.format("Shape {0} cannot be greater than {1} points.",
								argName, AlignmentUtil.toDisplayString(22 * 72.0))
								+ "\r\nParameter name: value");
			}
			// Without throwing, an oversize value is kept only when the shape keeps oversize;
			// otherwise 0.75 is used.
			return shape.keepsOversize() ? pos : 0.75;
		}

		return pos;
	}

	public static int getColumnSpan(FrameSlot cell) {
		// This is a plain difference, not an inclusive count: first 2 and last 5 give 3.
		return cell.getLast().getIndex() - cell.getFirstIndex();
	}

	public static double parseNumber(String token, Marker3 parser) {
		double val = AlignmentUtil.parseOrNaN(token);
		// Evaluation is tried only when the token does not parse as a number. The parser must be
		// an ExpressionParser or the cast throws.
		return !Double.isNaN(val) ? val : ((ExpressionParser) parser).evaluate(token);
	}

	public static void logWarning(DocumentLogger metafile, int type, int source, String details) {
		// A null logger makes this a silent no-op.
		if (metafile == null) {
			return;
		}

		TextMathUtils.submitNewRecord(type, source, details, metafile);
	}

	/**
	 * Packs a date into a 32-bit integer.
	 * 
	 * @param date
	 *            Iso date.
	 */
	public static int packDate(JsonFormattable date) {
		// Years before 1900 pack to 0. Otherwise minute takes bits 0-5, hour 6-10, day 11-15,
		// month 16-19, year minus 1900 bits 20-28 and day of week 29-31. Nothing masks the fields,
		// so out-of-range values spill into their neighbours.
		if (date.getYear() < 1900) {
			return 0;
		}
		int result = 0;
		result |= date.getMinute();
		result |= date.getHour() << 6;
		result |= date.getDay() << 11;
		result |= date.getMonth() << 16;
		result |= (date.getYear() - 1900) << 20;
		result |= date.getDayOfWeek() << 29;
		return result;
	}

	public static float floatDelta(long a, long b, boolean useInteger) {
		float v1;
		float v2;
		// Returns b minus a. It uses either the float held in the low 32 bits or the Y part, as
		// useInteger selects.
		if (useInteger) {
			v1 = Float.intBitsToFloat((int) b);
			v2 = Float.intBitsToFloat((int) a);
		} else {
			v1 = GeometryUtil.getY(b);
			v2 = GeometryUtil.getY(a);
		}
		return v1 - v2;
	}

	/** Records warning with format. */
	public static void logFormatted(DocumentLogger status, int type, int source, String details, Object... args) {
		// The message is formatted only when a logger is present.
		if (status == null) {
			return;
		}

		status.log(new LogEntry(type, source, MessageFormatter.format(details, args)));
	}

	/** Get a stroke width. */
	public static float getLineWidth(BorderLine border, boolean hidePath) {
		// Invisible borders and hidden paths both give width 0.
		return border.isVisible() && !hidePath ? border.getTotalWidth() : 0;
	}

	public static double computeAngle(double x, double y) {
		// y == 0 gives 0 for positive x and 180 otherwise, which includes the origin. x == 0 gives
		// 270 for positive y and 90 for negative y.
		if (y == 0) {
			return x > 0 ? 0 : 180;
		}
		if (x == 0) {
			return y > 0 ? 270 : 90;
		}

		// small is 90 * |y| / sqrt(x*x + y*y). For x = 1, y = -1 it is about 63.64, which the
		// quadrant branches below return unchanged.
		double small = 90 * Math.sqrt(1 / (x * x / (y * y) + 1));
		if (x > 0) {
			if (y < 0) {
				return small;
			}
			return 360 - small;
		}
		else {
			if (y < 0) {
				return 180 - small;
			}
			return 180 + small;
		}
	}

	public static boolean hasPropertyFlag(TableNode node) {
		// A null property set counts as not having the flag.
		return node.getTableProperties() != null && node.getTableProperties().findProperty(4290) != null;
	}

	/** Writes the property value if it is set. */
	public static boolean writeOptionalValue(DataWriter yu, Layout l, int propertyId) {
		// An absent value writes nothing and returns false. A value that is neither a BorderLine
		// nor an Integer makes the cast throw.
		Object value = l.get(propertyId);
		if (value == null) {
			return false;
		}

		if (value instanceof BorderLine) {
			RecordBuffer.writeBorder((BorderLine) value, yu, true);
		} else {
			yu.writeInt((Integer) value);
		}

		return true;
	}

	public static boolean isPlainAscii(String line) {
		for (int i = 0; i < line.length(); i++) {
			// Only characters 32 to 127 pass, and an empty string returns true.
			if (' ' > line.charAt(i) || line.charAt(i) >= 128) {
				return false;
			}
		}
		return true;
	}

	/** Gets border width in points. */
	public static double getLengthValue(BorderLine brdr) {
		// A null or invisible border measures 0.
		if (brdr != null && brdr.isVisible()) {
			return BorderPaddingWriter.effectiveBorderWidth(brdr);
		}
		return 0;
	}

	/** Gets a name of effect property. */
	public static String formatAcdName(int effectType) {
		// Type 5 gives "acd5".
		return MessageFormatter.format("acd{0}", effectType);
	}

	/** Gets a preset direction for the specified type or 0. */
	public static float getDirectionAngle(int bvlDirType) {
		// Types 39 to 46 repeat the angles of 0, 1, 2, 3, 5, 6, 7 and 8 in that order. Type 4 and
		// unlisted types give 0.
		switch (bvlDirType) {
		case 0:
			return 315;
		case 1:
			return 270;
		case 2:
			return 225;
		case 3:
			return 360;
		case 5:
			return 180;
		case 6:
			return 45;
		case 7:
			return 90;
		case 8:
			return 135;
		case 39:
			return 315;
		case 40:
			return 270;
		case 41:
			return 225;
		case 42:
			return 360;
		case 43:
			return 180;
		case 44:
			return 45;
		case 45:
			return 90;
		case 46:
			return 135;
		default:
			return 0;
		}
	}

	public static char[] readEncodedChars(BinaryInput stm, boolean isUnicode, int cst) {
		// cst counts characters, so Unicode reads twice as many bytes: cst 5 reads 10 bytes.
		int size = isUnicode ? cst * 2 : cst;
		byte[] pwszName = stm.readBytes(size);
		return (isUnicode ? CodePageEncoding.getUnicode() : CodePageEncoding.forCodePage(1252)).decodeChars(pwszName);
	}

	/** Gets required value for preset camera type. */
	public static int getCameraPresetType(int presetCameraType) {
		// 18-38 map to 0; 9-17 and 47-61 map to 1; 0-8 and 39-46 map to 2. Any other value falls
		// through to the exception.
		switch (presetCameraType) {
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
			return 0;
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 61:
			return 1;
		case 0:
		case 42:
		case 1:
		case 41:
		case 2:
		case 8:
		case 3:
		case 4:
		case 5:
		case 6:
		case 46:
		case 43:
		case 40:
		case 7:
		case 44:
		case 39:
		case 45:
			return 2;
		}
		throw new IllegalStateException("Unknown preset camera type.");
	}

	public static void writeIfPresent(Disposable doc, BorderLine border) {
		// An invisible border writes nothing.
		if (border.isVisible()) {
			app.layout.LabelUtil.writeBorderRtf(doc, border);
		}
	}

	/**
	 * Doesn't convert color if it already has alpha.
	 * 
	 * @param backColor
	 *            Input color.
	 * @param coef
	 *            Alpha channel.
	 */
	public static BrushValue wrapWithAlpha(Color2 backColor, double coef) {
		return new BrushValue(applyAlpha(backColor, coef));
	}

	/** Determines the order in which points must be drawn. */
	public static boolean crossesThreshold(double a0, double aT, double before) {
		// A zero delta on either side gives false. Opposite signs settle the answer by which side
		// is positive. Same signs compare delta1 < deltaT: a0 5, aT 8 and before 3 give 2 < 5,
		// true.
		double delta1 = a0 - before;
		double deltaT = aT - before;
		if (delta1 == 0 || deltaT == 0) {
			return false;
		}
		// Check whether deltas have opposite signs
		if (delta1 > 0 && deltaT < 0) {
			return true;
		}
		if (deltaT > 0 && delta1 < 0) {
			return false;
		}

		return delta1 < deltaT;
	}

	/** Builds a wave axis for the specified shape geometry. */
	public static Label buildWaveCurve(long waveS, float shapeWidth, float waveFi, boolean plain) {
		Label axis = new Label();
		// + binds before <<, so the length is ((int)(width / step) + 2) * 2 floats. Width 10 and
		// step 4 give 8 floats: the start point plus three zigzag points.
		float[] pts = new float[(int) (shapeWidth / waveFi) + 2 << 1];
		pts[0] = Float.intBitsToFloat((int) waveS);
		pts[1] = GeometryUtil.getY(waveS);
		// The plain wave steps along x and alternates y by half a step, starting upward. From (0,
		// 0) with step 4 this gives (2, 2), (6, -2), (10, 2). The other branch swaps the roles of
		// x and y.
		if (plain) {
			for (int i = 0; i < pts.length / 2 - 1; i++) {
				pts[(i << 1) + 2] = Float.intBitsToFloat((int) waveS)
						+ i * waveFi + waveFi / 2;
				if (NumberUtil.isEven(i)) {
					pts[(i << 1) + 3] = GeometryUtil.getY(waveS) + waveFi / 2;
				} else {
					pts[(i << 1) + 3] = GeometryUtil.getY(waveS) - waveFi / 2;
				}
			}
		} else {
			for (int i = 0; i < pts.length / 2 - 1; i++) {
				if (NumberUtil.isEven(i)) {
					pts[(i << 1) + 2] = Float.intBitsToFloat((int) waveS) + waveFi / 2;
				} else {
					pts[(i << 1) + 2] = Float.intBitsToFloat((int) waveS) - waveFi / 2;
				}

				pts[(i << 1) + 3] = GeometryUtil.getY(waveS) + i * waveFi + waveFi / 2;
			}
		}
		axis.addOutline(new PathOutline(pts));
		return axis;
	}

	/** Solves a set of linear equations to realize a spline. */
	public static float[] solveSpline(float[] points) {
		// Solves a tridiagonal system with 1 on the off-diagonals and 2, 4, ..., 4, 3.5 on the
		// diagonal: a forward sweep, then back substitution. For points [2, 5] the result is [1/3,
		// 4/3]. An empty array throws on points[0].
		int n = points.length;
		float[] gamma = new float[n];
		float[] delta = new float[n];
		float div = 2.0f;
		gamma[0] = points[0];
		gamma[0] /= div;
		for (int i = 1; i < n; i++) {
			delta[i] = 1.0f / div;
			div = (i < n - 1 ? 4.0f : 3.5f) - delta[i];
			gamma[i] = points[i];
			gamma[i] -= gamma[i - 1];
			gamma[i] /= div;
		}
		for (int i = 1; i < n; i++) {
			int j = n - i;
			gamma[j - 1] -= delta[j] * gamma[j];
		}
		return gamma;
	}

	public static boolean isSpecialOpcode(ContainerShape path) {
		int op = path.getShapeType();
		// Only shape types -2, 75 and 201 qualify.
		return op == -2 || op == 75 || op == 201;
	}

	/** Reduces fraction to the special lowest form. */
	public static int reduceFactor(int den) {
		// Removes at most two factors of 5 and two of 2, alternately. 100 becomes 20, 10, 2, then
		// 1; 40 ends at 2, with one factor of 2 left. Zero stays 0.
		int simple = den;
		if (simple % 5 == 0) {
			simple /= 5;
		}
		if (simple % 2 == 0) {
			simple /= 2;
		}
		if (simple % 5 == 0) {
			simple /= 5;
		}
		if (simple % 2 == 0) {
			simple /= 2;
		}
		return simple;
	}

	public static boolean isHalfWidthKana(char ch) {
		// Covers U+FF61 to U+FFDC and U+FFE8 to U+FFEF inclusive.
		return (ch >= 0xff61 && ch <= 0xffdc)
				|| (ch >= 0xffe8 && ch <= 0xffef);
	}

	public static void writeDate(JsonFormattable date, DataWriter yu) {
		// A date before 1900 is written as 0.
		yu.writeInt(packDate(date));
	}

	public static void writeBlipType(TagWriter doc, int format) {
		String nameKeyword;
		// Formats 0 to 4 map to RTF result-format control words; other values write nothing.
		switch (format) {
		case 0:
			nameKeyword = "\\rsltpict";
			break;
		case 1:
			nameKeyword = "\\rsltbmp";
			break;
		case 2:
			nameKeyword = "\\rslthtml";
			break;
		case 3:
			nameKeyword = "\\rsltrtf";
			break;
		case 4:
			nameKeyword = "\\rslttxt";
			break;
		default:
			return;
		}

		doc.writeControl(nameKeyword);
	}

	public static boolean isCjkChar(char ch) {
		// Covers U+3040 to U+30FF and U+4E00 to U+9FFF.
		return ch >= 0x3040 && ch <= 0x30FF || ch >= 0x4E00 && ch <= 0x9FFF;
	}

	public static boolean isNearHundred(double value) {
		// The test is strict: 99.5 is near, 101 is not.
		return Math.abs(value - 100.0) < 1.0;
	}

	/**
	 * Reads ascii string from current stream.
	 * 
	 * @param dataStm
	 *            Binary stream.
	 * @param cst
	 *            String length.
	 */
	public static String readAsciiString(BinaryInput dataStm, int cst) {
		if (cst == 0) {
			return "";
		}

		// All cst bytes are consumed from the stream, but the final byte is left out of the
		// decoded text.
		byte[] data = dataStm.readBytes(cst);
		return CodePageEncoding.forCodePage(1252).decodeString(data, 0, cst - 1);
	}

	/**
	 * Reads unicode string from current stream.
	 * 
	 * @param dataStm
	 *            Binary stream.
	 * @param cst
	 *            String length.
	 */
	public static String readUnicodeString2(BinaryInput dataStm, int cst) {
		if (cst == 0) {
			return "";
		}

		// Here cst is a byte count, not a character count. All cst bytes are consumed, and the
		// final two are left out of decoding.
		byte[] data = dataStm.readBytes(cst);
		return CodePageEncoding.getUnicode().decodeString(data, 0, cst - 2);
	}

	/** Writes chunks of growing size until their running total reaches the count. */
	public static void writeRepeated(BitmapImage bitmap, int repeat) {
		// Calls pass 0, 1, 2, ... while the running total grows by 1, 2, 3, .... Repeat 5 calls
		// with 0, 1 and 2 (total 6) and skips the residue. Only repeat 2 leaves a positive
		// residue, forced to 1, so it calls with 0, 1 and then 1. Repeat 0 calls nothing.
		int offset = 0;
		int i = 0;
		while (offset < repeat) {
			int next = i + 1;
			app.layout.LabelUtil.applySoftEdge(bitmap, i);
			offset += next;
			i = next;
		}
		int residue = (repeat == 2) ? 1 : repeat - offset;
		if (residue > 0) {
			app.layout.LabelUtil.applySoftEdge(bitmap, residue);
		}
	}

	public static void writeFontProperties(PropertySink jd, LineFormat p, int linePos, ColorTable theme, boolean excludeColor) {
		jd.writeIfNotEmpty("FontFamily", p.getFontName(linePos));
		jd.writeIfNotEmpty("FontSize", MessageFormatter.format("{0}pt", AlignmentUtil.toDisplayString(p.getFontSize())));

		if (p.isItalic()) {
			jd.writeIfNotEmpty("FontStyle", "Italic");
		}

		if (p.isBold()) {
			jd.writeIfNotEmpty("FontWeight", "Bold");
		}

		if (p.getUnderlineType() != 0) {
			jd.writeIfNotEmpty("TextDecorations", "Underline");
		}

		// When both caps flags are set, all-caps wins.
		if (p.isAllCaps() || p.isSmallCaps()) {
			jd.writeIfNotEmpty("Typography.Capitals", p.isAllCaps() ? "AllSmallCaps"
					: "SmallCaps");
		}

		// Apply color props
		if (!excludeColor) {
			if (!p.getHighlight().isEmpty()) {
				jd.writeIfNotEmpty("Background", ValueFormats.formatColor(p.getHighlight()));
			}
			jd.writeIfNotEmpty("Foreground", ValueFormats.formatColor(theme.resolveFor(p.getColor())));

			DrawingWriter2.writeFlowDirection(jd, p.isRightToLeft());
		}
	}

	/** Applies specified alpha to backColor. */
	public static Color2 applyAlpha(Color2 backColor, double coef) {
		// Only a fully opaque color takes the coefficient, truncated: coef 0.5 gives alpha 127.
		int alpha = backColor.getAlpha() != 255 ? backColor.getAlpha() : (int) (coef * 255);
		return new Color2(alpha, backColor);
	}

	public static float computeFadeFactor(float calcSpore, float sumSpore) {
		float sporeIf = 1.5f;
		// Inputs up to 1.5 use base 2.25 above 0.75, else 1.5: 1.0 gives (2.25 - 1.0) / 2 = 0.625
		// and 0.5 gives 0.5. Inputs above 1.5 return sumSpore unchanged.
		return calcSpore <= 1.5f
				? ((calcSpore > 0.75 ? sporeIf + 0.75f : sporeIf) - calcSpore) / 2 : sumSpore;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable e)
			throws T {
		// The cast to T is unchecked under erasure, so any Throwable, checked or not, propagates
		// as-is without being declared. The method never returns normally; the return type only
		// lets callers write throw rethrow(e).
		throw (T) e;
	}
}
