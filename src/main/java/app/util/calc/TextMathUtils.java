/*
 * Small static helpers with no fields and no shared state, so no method depends on another having
 * run first. Most build text in a caller's StringBuilder or StringBuffer, or evaluate short int,
 * long, float and double formulas, some of which read or write floats packed into longs through
 * GeometryUtil. The rest forward their arguments to document, drawing, PDF, camera or parcel
 * objects, and their effect lands on the passed list, path, writer, map or dictionary. Each helper
 * uses only its arguments and the static calls it makes.
 */
package app.util.calc;

import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.widget.TextView;

import com.wxiwei.office.common.autoshape.ExtendPath;
import com.wxiwei.office.common.bg.BackgroundAndFill;
import com.wxiwei.office.common.shape.AutoShape;
import com.wxiwei.office.fc.hssf.formula.eval.ValueEval;
import com.wxiwei.office.fc.util.HexDump;
import com.wxiwei.office.simpletext.view.IView;
import com.wxiwei.office.wp.view.LeafView;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import app.layout.LengthUnits;
import app.layout.CssValue;
import app.layout.ExtLstWriter;
import app.layout.XmlWriter;
import app.layout.ShapeState;
import app.layout.XmlReader;
import app.layout.MathUtil;
import app.layout.AttributeSnapshotList;
import app.layout.OdfXmlWriter;
import app.layout.PropertySink;
import app.doc.layout.NumberConverter;
import app.doc.layout.WritableItem;
import app.layout.CssDeclaration;
import app.codec.BitArrays;
import app.doc.layout.codec.DescriptorBuilder;
import app.codec.PointList;
import app.codec.Flag;
import app.codec.ShapeBuilder;
import app.codec.DocumentSource;
import app.doc.layout.codec.Descriptor;
import app.doc.layout.codec.ChainTerm;
import app.doc.layout.codec.LayoutOffsets;
import app.codec.StringPair;
import app.codec.GeometryUtil;
import app.codec.Rectangle;
import app.doc.layout.codec.GridOffsets;
import app.codec.EncryptionState;
import app.codec.StringUtil;
import app.codec.Label;
import app.codec.NameTree;
import app.layout.TextValue;
import app.layout.WriteContext;
import app.doc.layout.WritableItemList;
import app.layout.ShapePropertyMap;
import app.layout.IntPair2;
import app.layout.StyleNames;
import app.layout.CellList;
import app.layout.MathFrame;
import app.layout.DocumentLogger;
import app.layout.Shading;
import app.layout.IntPair4;
import app.layout.RowList;
import app.layout.LogEntry;
import app.layout.ElementIterator;
import app.doc.layout.PropertyHolder;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;


public class TextMathUtils {
    /**
     * Builds a StringPair from key and value and appends it to the caller's list; nothing is
     * returned, so the caller reads the list afterwards.
     */
    public static void addStringPair(String key, String value, ArrayList list) {
        list.add(new StringPair(key, value));
        list.size();
    }

    /**
     * The path gets the shape's line, then that same line's fill; a null getLine() result makes
     * the second call throw NullPointerException after the line has already been set.
     */
    public static void copyShapeLineStyle(AutoShape autoShape, ExtendPath extendPath) {
        extendPath.setLine(autoShape.getLine());
        extendPath.setBackgroundAndFill(autoShape.getLine().getBackgroundAndFill());
    }

    /**
     * Adds c to the product a*b, then scales by d: a=2, b=3, c=4, d=0.5 gives 0.5*10 = 5.0.
     */
    public static double multiplyAddScale(double a, double b, double c, double d) {
        return d * ((a * b) + c);
    }

    public static StringBuffer concatThreeStringBuffer(String a, String b, String c) {
        return new StringBuffer().append(a).append(b).append(c);
    }

    public static void applyBooleanToSink(Boolean bool, MathFrame mathFrame, int i) {
        // Unboxing comes first, so a null Boolean throws NullPointerException before prepare()
        // runs; when it does not throw, prepare() always runs before update().
        boolean value = bool;
        mathFrame.prepare();
        mathFrame.update(value, i);
    }

    public static ElementIterator wrapNonNullWithValue(RowList rowList, RowList rowList2) {
        // Only rowList is null-checked; the returned iterator walks rowList2, which need not be
        // the same list.
        Objects.requireNonNull(rowList);
        return new ElementIterator<>(rowList2);
    }

    public static StringBuilder charToBuilder(char c) {
        return new StringBuilder().append(c);
    }

    public static void appendSubstringWithSuffix(String str, int i, int i2, StringBuffer buffer, String a) {
        // Takes characters i inclusive to i2 exclusive, then appends the suffix; out-of-range or
        // reversed indexes throw StringIndexOutOfBoundsException before anything is appended.
        buffer.append(str.substring(i, i2));
        buffer.append(a);
    }

    public static com.google.android.gms.dynamic.IObjectWrapper readBinderInterface(Parcel parcel) {
        // Reads one strong binder, turns it into an IObjectWrapper, then recycles the parcel, so
        // the caller must not use the parcel after this returns.
        com.google.android.gms.dynamic.IObjectWrapper a = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return a;
    }

    public static StringBuilder newBuilderWithCapacityAppend(int i, String a) {
        // i only sets the builder's starting capacity; the content is just a.
        return new StringBuilder(i).append(a);
    }

    public static void enqueueMessage(String a, CssValue cssValue, byte b, AttributeSnapshotList attributeSnapshotList) {
        // Wraps the name, value and byte flag in one CssDeclaration and puts it in the snapshot
        // list.
        attributeSnapshotList.put(new CssDeclaration(a, cssValue, b));
    }

    public static void writeEncodedString(String str, ShapePropertyMap propertyMap, int i) {
        // The string is converted by LengthUnits.toPixelsRounded and the result is stored under
        // property index i.
        propertyMap.setValue(i, LengthUnits.toPixelsRounded(str));
    }

    public static void invokeMixedHandlers(String a, String b, NameTree tree, WriteContext writeContext, String c, boolean flag, XmlWriter xmlWriter, boolean flag2) {
        // Three separate steps in fixed order: the prefixed extension write into tree with
        // writeContext, formatValue on c and flag, then endElement on xmlWriter with flag2.
        ExtLstWriter.writePrefixed(a, b, tree, writeContext);
        MathUtil.formatValue(c, flag);
        xmlWriter.endElement(flag2);
    }

    public static ExtendPath addPathAndCreate(List list, ExtendPath extendPath) {
        // Stores the finished path and hands back a new empty one, so a loop can write path =
        // addPathAndCreate(paths, path) after each segment.
        list.add(extendPath);
        return new ExtendPath();
    }

    public static BackgroundAndFill createFillWithType(byte b) {
        BackgroundAndFill backgroundAndFill = new BackgroundAndFill();
        // The fill type byte is passed through unchanged; its meaning is set by BackgroundAndFill.
        backgroundAndFill.setFillType(b);
        return backgroundAndFill;
    }

    public static void appendIntCharString(StringBuilder sb, int i, char c, String a) {
        sb.append(i);
        sb.append(c);
        sb.append(a);
    }

    public static IView getGrandparentView(LeafView leafView) {
        // Follows three parent links, returning the view three levels above the leaf; a null at
        // any step throws NullPointerException.
        return leafView.getParentView().getParentView().getParentView();
    }

    public static void appendIntAndTwoStrings(StringBuilder sb, int i, String a, String b) {
        sb.append(i);
        sb.append(a);
        sb.append(b);
    }

    public static RecentFileStore createDefaultCollector() {
        RecentFileStore collector = new RecentFileStore();
        // initialize() runs before the store is returned, so callers receive it already
        // initialized.
        collector.initialize();
        return collector;
    }

    public static float computeFloatResidual(long j, float f, float a) {
        // Unpacks a float from j, multiplies it by f and subtracts the product from a: unpacked
        // 2.0, f=3, a=10 gives 4.0.
        return a - (GeometryUtil.unpackFloat(j) * f);
    }

    public static Double boxToDouble(Integer num) {
        return NumberConverter.toDouble(num);
    }

    public static void appendStringLongString(StringBuilder sb, String a, long j, String b) {
        sb.append(a);
        sb.append(j);
        sb.append(b);
    }

    public static Integer divideInteger(Integer num, int i) {
        // Integer division truncates toward zero: 7/2 gives 3, -7/2 gives -3; i=0 throws
        // ArithmeticException and a null num throws NullPointerException.
        return Integer.valueOf(num.intValue() / i);
    }

    /** num / divisor as display text: 24 / 2 reads "12", 21 / 2 reads "10.5". */
    public static String formatDivided(Integer num, int divisor) {
        // Rounds to two places HALF_UP before dropping zeros, so 10/3 reads "3.33" and 1/8 reads
        // "0.13"; toPlainString keeps 100/1 as "100" rather than "1E+2"; divisor 0 throws
        // ArithmeticException.
        return java.math.BigDecimal.valueOf(num.intValue()).divide(java.math.BigDecimal.valueOf(divisor), 2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Twips as centimetres text, two decimals at most: 720 reads "1.27". */
    public static String toCentimeters(Integer twips) {
        return app.layout.FormatDescriptions.formatCm(twips.intValue());
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static double multiplyAddConstant(double a, double b, double c, double d) {
        // All three factors are multiplied before d is added: 2*3*4+1 = 25.0.
        return (a * b * c) + d;
    }

    public static void appendAndLogWarning(StringBuilder sb, String a, String b, String c, String tag) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        // The logged text is the whole builder, including anything the caller put in sb before
        // this call.
        Log.w(tag, sb.toString());
    }

    public static <T> T getElementAtForwardOffset(ArrayList<T> list, int i) {
        // i is added to the size, so it must be negative: -1 reads the last element, -2 the one
        // before; any i >= 0 throws IndexOutOfBoundsException.
        return list.get(list.size() + i);
    }

    public static void storeUnmodifiableCopy(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static Object getElementAtBackwardOffset(ArrayList list, int i) {
        // i counts back from the end: 1 reads the last element; 0 or a value above the size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - i);
    }

    public static float multiplyAddFloat(Float f, float f2, float f3) {
        // A null Float throws NullPointerException on unboxing; otherwise f*f2+f3, e.g. 1.5*2+0.25
        // = 3.25.
        return (f.floatValue() * f2) + f3;
    }

    public static String buildIntStringInt(int i, String a, int i2) {
        // i is the builder's capacity, not text: (16, "x=", 5) returns "x=5".
        return new StringBuilder(i).append(a).append(i2).toString();
    }

    public static int lineToCenterXPlus(float f, float f2, Path path, float f3, Rect rect) {
        // Draws to (f3, f+f2) on the path, then returns the rect's horizontal center, which Rect
        // computes in integers, so odd widths round down.
        path.lineTo(f3, f + f2);
        return rect.centerX();
    }

    public static String buildMixedStringFive(int i, String a, int i2, String b, int i3) {
        return new StringBuilder(i).append(a).append(i2).append(b).append(i3).toString();
    }

    public static int lineToCenterXMinus(float f, float f2, Path path, float f3, Rect rect) {
        // Same as lineToCenterXPlus except the y target is f-f2.
        path.lineTo(f3, f - f2);
        return rect.centerX();
    }

    public static String buildStringWithLong(int i, String a, long j, String b) {
        return new StringBuilder(i).append(a).append(j).append(b).toString();
    }

    public static int sumFourInts(int i, int i2, int i3, int i4) {
        // Plain int addition; a sum beyond Integer.MAX_VALUE wraps to a negative value without an
        // error.
        return i + i2 + i3 + i4;
    }

    public static String appendHexString(int i, StringBuilder sb) {
        // toHexString reads i as unsigned, lowercase and unpadded: 255 gives "ff", -1 gives
        // "ffffffff".
        sb.append(Integer.toHexString(i));
        return sb.toString();
    }

    public static int sumWithLayoutOffset(int i, int i2, int i3, int i4) {
        // Only i+i2 goes into LayoutOffsets.offset along with i3; i4 is added to its result
        // afterwards.
        return LayoutOffsets.offset(i + i2, i3) + i4;
    }

    public static int sumWithGridOffset(int i, int i2, int i3, int i4) {
        // Same shape as sumWithLayoutOffset, but the offset comes from GridOffsets.
        return GridOffsets.offset(i + i2, i3) + i4;
    }

    public static String dispatchAndBuildString(ShapeState shapeState, int i, int i2, String str, boolean flag, String str2, char c) {
        // The state update runs first; the returned text is only str2 followed by c and does not
        // reflect that update.
        MathUtil.updateState(shapeState, i, i2, str, flag);
        return new StringBuilder(str2).append(c).toString();
    }

    public static double scaleDifference(double a, double b, double c, double d) {
        // (a-b)*c+d: a=5, b=1, c=2, d=3 gives 11.0.
        return ((a - b) * c) + d;
    }

    public static String setTextAndGetValue(com.google.android.gms.ads.nativead.NativeAd source, TextView textView) {
        // The headline goes into the view and the call-to-action text is returned for the caller
        // to place.
        textView.setText(source.getHeadline());
        return source.getCallToAction();
    }

    public static int scaleDifferenceAdd(int i, int i2, int i3, int i4) {
        return ((i - i2) * i3) + i4;
    }

    public static String appendClassName(ValueEval valueEval, StringBuilder sb, String a) {
        sb.append(valueEval.getClass().getName());
        sb.append(a);
        return sb.toString();
    }

    public static int scaleDifferenceDivide(int i, int i2, int i3, int i4) {
        // Division comes last and truncates: (7-2)*3/4 = 15/4 = 3; i4=0 throws
        // ArithmeticException.
        return ((i - i2) * i3) / i4;
    }

    public static double divideThenScale(double a, double b, double c, double d) {
        // Double arithmetic, so b or d equal to zero yields Infinity or NaN instead of throwing.
        return ((a / b) * c) / d;
    }

    public static int multiplyAddTwo(int i, int i2, int i3, int i4) {
        return (i * i2) + i3 + i4;
    }

    public static String appendIoExceptionMessage(IOException iOException, StringBuilder sb) {
        // A null message is appended as the text "null" by StringBuilder.append.
        sb.append(iOException.getMessage());
        return sb.toString();
    }

    public static int multiplyAddDivide(int i, int i2, int i3, int i4) {
        // The sum is divided as a whole and truncated: (3*4+1)/5 = 13/5 = 2.
        return ((i * i2) + i3) / i4;
    }

    public static String appendGenericExceptionMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    public static int multiplyDivideAdd(int i, int i2, int i3, int i4) {
        // Only the product is divided, then i4 is added: 5*3/4+1 = 3+1 = 4.
        return ((i * i2) / i3) + i4;
    }

    public static String appendObjectClassName(Object obj, StringBuffer buffer) {
        // Appends the runtime class's binary name, e.g. "java.lang.String", so a subclass reports
        // its own name.
        buffer.append(obj.getClass().getName());
        return buffer.toString();
    }

    public static char charAtFromEnd(String str, int i) {
        // i counts back from the end: 1 reads the last character; 0 throws
        // StringIndexOutOfBoundsException.
        return str.charAt(str.length() - i);
    }

    public static int sumLayoutOffsetFive(int i, int i2, int i3, int i4, int i5) {
        // Like sumWithLayoutOffset with three leading summands added before the offset call.
        return LayoutOffsets.offset((i + i2) + i3, i4) + i5;
    }

    public static String concatStringInt(String a, int i) {
        return new StringBuilder(a).append(i).toString();
    }

    public static double sqrtPowPlus(double a, double b, double c) {
        // sqrt(a^b + c): 3, 2, 16 gives sqrt(25) = 5.0; a negative radicand returns NaN.
        return Math.sqrt((Math.pow(a, b) + c));
    }

    public static int sumGridOffsetFive(int i, int i2, int i3, int i4, int i5) {
        return GridOffsets.offset((i + i2) + i3, i4) + i5;
    }

    public static String concatStringIntPlain(String a, int i) {
        // Gives the same text as concatStringInt, e.g. "n" and 4 read "n4".
        return a + i;
    }

    public static float multiplyDivideFloats(float f, float f2, float f3, float f4) {
        // Float arithmetic; f4 = 0 gives Infinity or NaN rather than an exception.
        return ((f * f2) * f3) / f4;
    }

    public static int sumTableOffsetFive(int i, int i2, int i3, int i4, int i5) {
        // Same pattern as sumLayoutOffsetFive, with the offset taken from EncryptionState.
        return EncryptionState.offset((i + i2) + i3, i4) + i5;
    }

    public static String concatStringIntString(String a, int i, String b) {
        return new StringBuilder(a).append(i).append(b).toString();
    }

    public static StringBuilder buildFiveValues(int i, String a, int i2, String b, int i3) {
        // Returns the builder without calling toString so the caller can keep appending; i is only
        // the capacity.
        return new StringBuilder(i).append(a).append(i2).append(b).append(i3);
    }

    public static int validateTwoAndSum(int i, String a, int i2, String b, int i3, int i4) {
        // The two checks on i and i2, labelled a and b, run first; the returned sum uses only i3
        // and i4.
        BitArrays.checkNonNegative(i, a);
        BitArrays.checkNonNegative(i2, b);
        return i3 + i4;
    }

    public static String joinStringIntString(String a, int i, String b) {
        return a + i + b;
    }

    public static StringBuilder newBuilderFromString(String a) {
        return new StringBuilder().append(a);
    }

    public static double divideSubtractAdd(double a, double b, double c, double d) {
        // (a-b)/c+d: 10, 4, 3, 1 gives 3.0.
        return ((a - b) / c) + d;
    }

    public static String joinFiveParts(String a, int i, String b, int i2, String c) {
        return a + i + b + i2 + c;
    }

    public static StringBuilder buildStringIntString(String a, int i, String b) {
        return new StringBuilder().append(a).append(i).append(b);
    }

    public static int roundProduct(Float f, float f2) {
        // Math.round on a float rounds halves upward: 2.5 gives 3, -2.5 gives -2; a null Float
        // throws NullPointerException.
        return Math.round(f.floatValue() * f2);
    }

    public static String concatStringLong(String a, long j) {
        return a + j;
    }

    public static StringBuilder buildTwoStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static int hashTimesFactor(String a, int b, int c) {
        // The string's hash plus b is multiplied by c in int arithmetic, so large values wrap; a
        // null a throws NullPointerException.
        return (a.hashCode() + b) * c;
    }

    public static String concatStringUri(String a, Uri uri) {
        // The Uri's toString() is appended; a null uri adds "null".
        return a + uri;
    }

    public static StringBuilder buildThreeStrings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static long computeLongFromFloats(float f, float f2, float f3, float f4) {
        // Computes f/f2+f3 and passes f4 and that value to packFloats in that order.
        return GeometryUtil.packFloats(f4, (f / f2) + f3);
    }

    public static float scaleSubtractAdd(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static Map copyAsUnmodifiableMap(HashMap hashMap) {
        // The copy is taken first, so later changes to hashMap do not show in the returned view;
        // writes to the view throw UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static long getLongAtIndex(int i, int i2, int i3, PointList pointList) {
        // Reads the flat index i*i2+i3: i=2, i2=4, i3=1 reads index 9.
        return pointList.get((i * i2) + i3);
    }

    public static String concatWithObject(String a, androidx.fragment.app.Fragment value, String b) {
        return a + value + b;
    }

    public static long computeLongFromSum(long j, float f, float f2) {
        // Adds f to the float unpacked from j and packs f2 with the sum.
        return GeometryUtil.packFloats(f2, GeometryUtil.unpackFloat(j) + f);
    }

    public static String concatTwoStrings(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static void setLongAtIndex(int i, int i2, int i3, PointList pointList, long j) {
        // Writes j at the same flat index formula getLongAtIndex reads from.
        pointList.set((i * i2) + i3, j);
    }

    public static long computeLongDifference(long j, float f, float f2) {
        // Packs f2 with f minus the float unpacked from j; the operand order is the reverse of
        // computeLongFromSum.
        return GeometryUtil.packFloats(f2, f - GeometryUtil.unpackFloat(j));
    }

    public static String joinTwoStrings(String a, String b) {
        return a + b;
    }

    public static void submitNewRecord(int i, int i2, String str, DocumentLogger documentLogger) {
        documentLogger.log(new LogEntry(i, i2, str));
    }

    public static long computeLongScaled(long j, float f, float f2, float f3) {
        // (unpacked + f) / f2 is packed together with f3.
        return GeometryUtil.packFloats(f3, (GeometryUtil.unpackFloat(j) + f) / f2);
    }

    public static String buildThreeStringBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static void putPairIntoMap(int i, int i2, HashMap hashMap, IntPair2 intPair2) {
        // intPair2 is the key and a new IntPair4 of i and i2 the value; an existing entry for an
        // equal key is replaced.
        hashMap.put(intPair2, new IntPair4(i, i2));
    }

    public static long sumLongFour(long j, long j2, long j3, long j4) {
        // Long arithmetic: j*j2+j3+j4 wraps on overflow without an error.
        return (j * j2) + j3 + j4;
    }

    public static String lowercaseAndFormat(String str, String str2, String str3) {
        Locale locale = Locale.getDefault();
        // str and str3 are only the messages for the Kotlin null checks; the text transformed is
        // str2.
        Intrinsics.checkNotNullExpressionValue(locale, str);
        String lower = str2.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, str3);
        // Kotlin's trim removes leading and trailing whitespace by Char.isWhitespace, then the
        // result is turned back into a String.
        return StringsKt.trim(lower).toString();
    }

    public static float computeFloatBitsFormula(int i, float f, float f2) {
        // Reinterprets i's bits as a float before adding f: bits 0x3F800000 are 1.0f, so f=1, f2=2
        // gives 1.0.
        return (Float.intBitsToFloat(i) + f) / f2;
    }

    public static RemoteException createRemoteException(String a, Throwable cause) {
        // Logs cause under tag a, then returns a bare RemoteException with no message or cause;
        // the caller decides whether to throw it.
        android.util.Log.w(a, cause);
        return new RemoteException();
    }

    public static String concatThreeStringBuffers(String a, String b, String c) {
        return new StringBuffer().append(a).append(b).append(c).toString();
    }

    public static void sendMessageWithIndex(int i, PdfDictionary target, PdfName key) {
        // i is stored as a PdfNumber under key, replacing any value already there.
        target.put(key, new PdfNumber(i));
    }

    public static SurfaceConfig addAndCreateObject(List list, SurfaceConfig item, SurfaceConfig.ConfigType first, SurfaceConfig.ConfigSize second) {
        // item is added to the list; the returned config is a separate new one built from first
        // and second.
        list.add(item);
        return SurfaceConfig.Companion.create(first, second);
    }

    public static String joinThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static void appendShortHexCharString(int i, StringBuffer buffer, char c, String a) {
        // Appends i in HexDump.shortToHex form, then c, then a.
        buffer.append(HexDump.shortToHex(i));
        buffer.append(c);
        buffer.append(a);
    }

    public static double multiplyAddAddDouble(double a, double b, double c, double d) {
        return (a * b) + c + d;
    }

    public static String applyFlagsToSink(String a, boolean b, XmlWriter xmlWriter, String c, boolean b2) {
        // Starts an element named by formatting a with b, then returns c formatted with b2 without
        // writing it.
        xmlWriter.startElement(MathUtil.formatValue(a, b));
        return MathUtil.formatValue(c, b2);
    }

    public static void appendShortHexStrings(int i, StringBuffer buffer, String a, String b) {
        buffer.append(HexDump.shortToHex(i));
        buffer.append(a);
        buffer.append(b);
    }

    public static SurfaceCombination addToTwoLists(List list, SurfaceConfig item, ArrayList arrayList, SurfaceCombination entry) {
        // Adds item and entry to their respective lists and returns a new, empty
        // SurfaceCombination.
        list.add(item);
        arrayList.add(entry);
        return new SurfaceCombination();
    }

    public static String appendTwoAndGet(StringBuffer buffer, String a, String b) {
        buffer.append(a);
        buffer.append(b);
        return buffer.toString();
    }

    public static void lineToExactCenterY(Rect rect, float f, Path path, float f2) {
        // exactCenterY keeps the half pixel that integer centering would drop; the line goes to
        // (f2, center + f).
        path.lineTo(f2, rect.exactCenterY() + f);
    }

    public static Rectangle createRequestFromId(DocumentSource documentSource) {
        // A new ShapeBuilder is created for each call, so no builder state carries over between
        // calls.
        return new ShapeBuilder().build(documentSource);
    }

    public static String appendIntStringGet(StringBuilder sb, int i, String a) {
        sb.append(i);
        sb.append(a);
        return sb.toString();
    }

    public static void applyStringsToSink(XmlWriter xmlWriter, String a, String b, boolean flag) {
        // Writes a whole element in order: start named a, text b, then the end call with flag.
        xmlWriter.startElement(a);
        xmlWriter.writeText(b);
        xmlWriter.endElement(flag);
    }

    public static DocumentSource createIdAndBind(Flag flag) {
        DocumentSource documentSource = new DocumentSource();
        // The flag is set before the source is returned, so callers never see it unset.
        documentSource.setFlag(flag);
        return documentSource;
    }

    public static float divideSubtractAddFloat(float f, float f2, float f3, float f4) {
        return ((f - f2) / f3) + f4;
    }

    public static void writePrimaryProperty(PropertyHolder holder, ShapePropertyMap propertyMap, int i) {
        // Stores the holder's primary value under property index i.
        propertyMap.setValue(i, holder.primaryValue());
    }

    public static ChainTerm chainAddThree(ChainTerm first, ChainTerm second, ChainTerm third) {
        // The adds are applied to first.copy(), not to first itself.
        return first.copy().add(second).add(third);
    }

    public static String appendTwoStringsGet(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static void writeSecondaryProperty(PropertyHolder holder, ShapePropertyMap propertyMap, int i) {
        // Same as writePrimaryProperty, but stores the holder's secondary value.
        propertyMap.setValue(i, holder.secondaryValue());
    }

    public static Label createAndAttachLabel(Flag flag) {
        Label label = new Label();
        // The new label is attached to flag before it is returned.
        flag.attach(label);
        return label;
    }

    public static String appendThreeAndGet(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static void applyStringsToSink(OdfXmlWriter writer, String a, String b, boolean flag) {
        writer.startElement(a);
        writer.writeText(b);
        writer.endElement(flag);
    }

    public static TextValue wrapWithNonNull(TextValue checked, TextValue base, String str) {
        // Only checked is null-checked; the new value is built from base and str.
        Objects.requireNonNull(checked);
        return new TextValue(base, str);
    }

    public static String appendFourAndGet(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static void addWrappedItem(XmlReader xmlReader, ArrayList arrayList) {
        // Parses one Shading from the reader's position and appends it to the list.
        arrayList.add(Shading.read(xmlReader));
        arrayList.size();
    }

    public static TextValue createTrimmedValue(String a) {
        return new TextValue(a).normalize();
    }

    public static String concatObjectString(Object value, String a) {
        // StringBuffer.append(Object) goes through String.valueOf, so a null value appears as
        // "null".
        return new StringBuffer().append(value).append(a).toString();
    }

    public static void applyStringsToSink(PropertySink xmlElementWriter, String a, String b, boolean flag) {
        xmlElementWriter.startElement(a);
        xmlElementWriter.writeText(b);
        xmlElementWriter.endElement(flag);
    }

    public static Descriptor pushAndGetDescriptor(String a, StyleNames styleNames, String b, boolean b2, boolean flag, DescriptorBuilder builder) {
        // Registers b and both booleans under the key StringUtil.toKey(a) before building the
        // descriptor.
        styleNames.register(b, b2, StringUtil.toKey(a), flag);
        return builder.build();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String a) {
        // getPositionDescription yields the parser's position text, which ends up ahead of a in
        // the result.
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(a);
        return sb.toString();
    }

    public static float subtractProductFloat(int i, float f, float f2) {
        // f2 minus f times the float whose bits are i.
        return f2 - (Float.intBitsToFloat(i) * f);
    }

    public static WritableItem applyThreeStringsToSink(WritableItem first, String a, WriteContext writeContext, WritableItemList items, int i, String b, WriteContext writeContext2, int i2, String c, WriteContext writeContext3, int i3) {
        // Writes first, then items i and i2, each with its own name and context in that order;
        // item i3 is returned without being written.
        MathUtil.writeItem(first, a, writeContext);
        MathUtil.writeItem(items.itemAt(i), b, writeContext2);
        MathUtil.writeItem(items.itemAt(i2), c, writeContext3);
        return items.itemAt(i3);
    }

    public static StringBuffer newBufferFromString(String a) {
        return new StringBuffer().append(a);
    }

    public static void setPathAndLine(ExtendPath extendPath, Path path, AutoShape autoShape) {
        // Sets the path before the line; the line is the shape's own line object.
        extendPath.setPath(path);
        extendPath.setLine(autoShape.getLine());
    }

    public static ElementIterator wrapNonNullPairValue(CellList cellList, CellList cellList2) {
        Objects.requireNonNull(cellList);
        return new ElementIterator<>(cellList2);
    }

    public static StringBuffer concatTwoBuffer(String a, String b) {
        return new StringBuffer().append(a).append(b);
    }

    // Only the last entry is returned; the earlier ones are built for their constructor effects.
    public static PdfName createLastOfTwo(String str, String str2) {
        new PdfName(str, true);
        return new PdfName(str2, true);
    }

    public static PdfName createLastOfThree(String str, String str2, String str3) {
        // Three names are constructed in argument order, and only the one for str3 is returned.
        new PdfName(str, true);
        new PdfName(str2, true);
        return new PdfName(str3, true);
    }
}
