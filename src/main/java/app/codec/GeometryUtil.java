package app.codec;

/**
 * Geometry helpers of the engine. A point or size travels packed in a long: x in the low 32 bits and y in the
 * high 32 bits, each as float bits (callers read x back with Float.intBitsToFloat((int) p)). Lengths: points,
 * "units" are twentieths of a point (twips), EMU are 1/12700 point, pixels are 96 a inch.
 */
public class GeometryUtil {
    private static final double EPS = 1e-5;

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(y) << 32) | (Float.floatToRawIntBits(x) & 0xFFFFFFFFL);
    }

    public static long packPoint(float x, float y) { return pack(x, y); }
    // Stand-in: a point placed by a width and height in a rectangle (LabelUtil.createAnchorShape packs its fill point from the shape's page size and the
    // shape's bounds); how the two are combined no file shows; 0 (the point 0, 0).
    public static long packPoint(float x, float y, Rectangle rect) { return 0L; }
    public static long packFloats(float x, float y) { return pack(x, y); }
    public static long packPosition(float x, float y) { return pack(x, y); }
    public static long point(float x, float y) { return pack(x, y); }
    public static long toPoint(float x, float y) { return pack(x, y); }
    public static long createVector(float x, float y) { return pack(x, y); }
    public static long makePoint(float x, float y) { return pack(x, y); }
    /** A whole-number size as an int pair (see packInts): its callers read (int) p as the width, (int) (p >>> 32) as the height. */
    public static long packSize(int w, int h) { return packInts(w, h); }

    /** Two ints, the first in the low half. */
    public static long packInts(int low, int high) { return ((long) high << 32) | (low & 0xFFFFFFFFL); }

    /** Two stop lists are equal when both are null, or they hold equal stops in the same order (GradientFill.equals). */
    public static boolean stopListsEqual(java.util.List<?> a, java.util.List<?> b) { return java.util.Objects.equals(a, b); }

    /** Two ints, the first in the high half (an origin given y first: x is read from the low half). */
    public static long packOffset(int high, int low) { return packInts(low, high); }

    public static float unpackX(long p) { return Float.intBitsToFloat((int) p); }
    public static float unpackY(long p) { return Float.intBitsToFloat((int) (p >>> 32)); }
    /** The second (high) value, the one its callers read back as a line position. */
    public static float getX(long p) { return unpackY(p); }
    public static float getY(long p) { return unpackY(p); }
    public static float packedY(long p) { return unpackY(p); }
    public static float pointY(long p) { return unpackY(p); }
    public static float unpackSecond(long p) { return unpackY(p); }
    public static float upperToFloat(long p) { return unpackY(p); }
    public static float highFloat(long p) { return unpackY(p); }
    public static float unpackFloat(long p) { return unpackY(p); }
    public static float unpackPrimary(long p) { return unpackY(p); }
    public static float timeToFloat(long p) { return unpackY(p); }
    /** The y of a packed point (TextBlock reads its offset's y so). */
    public static float unpackFlags(long p) { return unpackY(p); }

    /** A pair of ints (see packInts) as the same pair of floats. */
    public static long toFloatPair(long p) { return pack((int) p, (int) (p >>> 32)); }

    // Stand-in: the point a packed value stands for (ShapeRunNode.getPosition reads x low, y high); no file shows the encoding, so none (0).
    public static long decodePacked(long p) { return 0L; }

    public static long addPoints(long a, long b) { return pack(unpackX(a) + unpackX(b), unpackY(a) + unpackY(b)); }

    public static float distance(long a, long b) {
        return (float) Math.hypot(unpackX(b) - unpackX(a), unpackY(b) - unpackY(a));
    }

    public static float distanceBetween(long a, long b) { return distance(a, b); }

    public static boolean pointEquals(long a, long b) {
        return Math.abs(unpackX(a) - unpackX(b)) < EPS && Math.abs(unpackY(a) - unpackY(b)) < EPS;
    }

    public static boolean sameTime(long a, long b) { return pointEquals(a, b); }
    public static boolean isZero(long p) { return unpackX(p) == 0f && unpackY(p) == 0f; }
    public static boolean isOrigin(long p) { return isZero(p); }

    /** A point or size at 0, 0 (0L, the value lazy caches start from) stands for "not given". */
    public static boolean isUnspecified(long p) { return isZero(p); }

    public static boolean nearlyEqual(float a, float b) { return Math.abs(a - b) < EPS; }

    public static long center(Rectangle r) { return pack(r.x + r.width / 2f, r.y + r.height / 2f); }
    public static long getCenter(Rectangle r) { return center(r); }
    public static long packCenter(Rectangle r) { return center(r); }
    /** The centre (FlowLayout takes it as the centre of a doughnut's point bounds). */
    public static long toPoint(Rectangle r) { return center(r); }

    /** The four corners, clockwise from the top left. */
    public static long[] getCorners(Rectangle r) {
        return new long[] {pack(r.x, r.y), pack(r.getRight(), r.y), pack(r.getRight(), r.getBottom()), pack(r.x, r.getBottom())};
    }

    /** The four corners (clockwise from the top left) turned by degrees about the rectangle's centre. */
    public static long[] rotatedPath(Rectangle r, float degrees) {
        long[] c = getCorners(r);
        Matrix2 m = new Matrix2().rotateAt(degrees, center(r));
        for (int i = 0; i < c.length; i++) c[i] = m.transformPoint(c[i]);
        return c;
    }

    /** The bounding box of packed points. */
    public static Rectangle boundsOf(long[] points) {
        if (points == null || points.length == 0) return Rectangle.EMPTY;
        float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
        for (long p : points) {
            l = Math.min(l, unpackX(p));
            t = Math.min(t, unpackY(p));
            r = Math.max(r, unpackX(p));
            b = Math.max(b, unpackY(p));
        }
        return Rectangle.fromCorners(l, t, r, b);
    }

    /** The bounding box of the first size points of the list, each mapped by the matrix first when one is given. */
    public static Rectangle computeBounds(LongList points, Matrix2 matrix) {
        long[] packed = new long[points.size];
        for (int i = 0; i < points.size; i++) {
            packed[i] = matrix == null ? points.get(i) : matrix.transformPoint(points.get(i));
        }
        return boundsOf(packed);
    }

    public static Rectangle toBounds(Rectangle r) { return r.copy(); }
    /** The bounds of the rectangle turned by degrees about its centre (as rotate; SeriesRenderer passes gradient and shape angles). */
    public static Rectangle offsetRect(Rectangle r, float degrees) { return rotate(r, degrees); }

    /** Signed area (shoelace): the points wind clockwise on screen when it is positive. */
    public static boolean hasPreferredWinding(long[] points) {
        double area = 0;
        for (int i = 0; i < points.length; i++) {
            long a = points[i], b = points[(i + 1) % points.length];
            area += (double) unpackX(a) * unpackY(b) - (double) unpackX(b) * unpackY(a);
        }
        return area >= 0;
    }

    /** The bounds of a rectangle's corners after the matrix. */
    public static Rectangle transformBounds(Rectangle r, Matrix2 m) { return transformRect(r, m); }

    /** (rectangle, matrix); a null matrix leaves the rectangle. SeriesRenderer gives no matrix first: (null, rectangle). */
    public static Rectangle transformRect(Rectangle r, Object matrix) {
        if (r == null && matrix instanceof Rectangle) return (Rectangle) matrix;
        if (!(matrix instanceof Matrix2)) return r;
        long[] c = getCorners(r);
        for (int i = 0; i < c.length; i++) c[i] = ((Matrix2) matrix).transformPoint(c[i]);
        return boundsOf(c);
    }

    /** The factor a marker drawn in stroke-width units is scaled by: the stroke width itself. */
    public static double strokeScale(float strokeWidth) { return strokeWidth; }

    /** Radians to the 60000ths of a degree that DrawingML angles are counted in. */
    public static double convertAngle(double radians) { return Math.toDegrees(radians) * 60000.0; }

    /** A length in pixels (96 an inch; SVG px and unitless user units) in points: 96 gives 72. */
    public static double normalize(double pixels) {
        return pixels * 72.0 / 96.0;
    }

    public static int round(double v) { return (int) Math.round(v); }
    public static int roundToInt(double v) { return (int) Math.round(v); }
    public static int roundUp(float v) { return (int) Math.ceil(v); }
    public static float snap(float v) { return Math.round(v); }
    public static double toDouble(float v) { return v; }

    // lengths: points, units (twips), EMU, pixels
    public static int toUnits(double points) { return (int) Math.round(points * 20.0); }
    public static int pointsToUnits(double points) { return toUnits(points); }
    public static int pointsToTwips(double points) { return toUnits(points); }
    public static int toTwips(double points) { return toUnits(points); }
    public static int P2(double points) { return toUnits(points); }
    public static int measure(double points) { return toUnits(points); }
    public static int inchesToUnits(double inches) { return (int) Math.round(inches * 1440.0); }
    public static int centimetersToUnits(double cm) { return (int) Math.round(cm * 1440.0 / 2.54); }
    public static int millimetersToUnits(double mm) { return (int) Math.round(mm * 1440.0 / 25.4); }
    public static double pointsToCentimeters(double points) { return points * 2.54 / 72.0; }
    public static float toPoints(double units) { return (float) (units / 20.0); }
    public static int fromPoints(double points) { return toUnits(points); }
    public static float scaleValue(int units) { return units / 20f; }
    /** Half-points to thousandths of a point: 20 (10 pt) gives 10000. */
    public static int scaleInt(int units) { return units * 500; }
    public static float scaleFloat(float halfPoints) { return halfPoints * 500; }
    public static int convertUnits(int units, float scale) { return Math.round(units * scale); }
    public static double toEmu(double points) { return points * 12700.0; }
    /** Points to EMU (12700 a point) kept in float, for callers that measure in float. */
    public static float toEmu(float points) { return points * 12700f; }
    public static float toPixels(float points) { return points * 96f / 72f; }
    /** Points to whole pixels at dpi pixels per inch: 72 pt at 96 dpi gives 96. */
    public static int toPixels(float points, float dpi) { return Math.round(points * dpi / 72f); }
    public static int pointsToPixels(double points) { return (int) Math.round(points * 96.0 / 72.0); }
    public static float pixelsToPoints(double pixels) { return (float) (pixels * 72.0 / 96.0); }
    public static float scale(float points) { return points * 96f / 72f; }

    /** data as an array of exactly size bytes (cut or padded with zeros); with copy, always a new array. */
    public static byte[] toExactSize(byte[] data, long size, boolean copy) {
        return !copy && data.length == size ? data : java.util.Arrays.copyOf(data, (int) size);
    }
    /** The value boxed, as the attribute maps hold it. */
    public static Object wrap(double value) { return Double.valueOf(value); }
    /** The point at t (0..1) of the Bezier curve with these control points (de Casteljau). */
    public static Vertex buildCurve(Vertex[] controls, float t) {
        double[] x = new double[controls.length], y = new double[controls.length], z = new double[controls.length];
        for (int i = 0; i < controls.length; i++) {
            x[i] = controls[i].x;
            y[i] = controls[i].y;
            z[i] = controls[i].z;
        }
        for (int n = controls.length - 1; n > 0; n--) {
            for (int i = 0; i < n; i++) {
                x[i] += (x[i + 1] - x[i]) * t;
                y[i] += (y[i + 1] - y[i]) * t;
                z[i] += (z[i + 1] - z[i]) * t;
            }
        }
        return new Vertex(x[0], y[0], z[0]);
    }
    /** Whether the point lies inside the contour's outline in the x-y plane (even-odd rule). */
    public static boolean isPointInside(Vertex point, Contour contour) {
        boolean inside = false;
        for (int i = 0, j = contour.size() - 1; i < contour.size(); j = i++) {
            Vertex a = contour.getChild(i), b = contour.getChild(j);
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** A length in points as whole pixels at dpi, rounded (72 points at 96 dpi give 96). */
    public static int scaleDimension(float points, double dpi) {
        return (int) Math.round(points * dpi / 72.0);
    }

    /**
     * The pixel size of a page: packedSize holds its width and height in points (float bits), scaled
     * by scale and turned into pixels at the two resolutions, each at least 1; packed as an int pair
     * (width low, height high).
     */
    public static long computeCanvasSize(long packedSize, float scale, float horizontalDpi, float verticalDpi) {
        int w = Math.max(scaleDimension(unpackX(packedSize) * scale, horizontalDpi), 1);
        int h = Math.max(scaleDimension(unpackY(packedSize) * scale, verticalDpi), 1);
        return packInts(w, h);
    }

    /** EMU to units (twips): 635 EMU a twip. */
    public static int emuToUnits(Integer emu) { return (int) Math.round(emu / 635.0); }
    /** A value in 16.16 fixed point. */
    public static int toFixed(double v) { return (int) Math.round(v * 65536.0); }
    public static int toFixed(float v) { return toFixed((double) v); }
    public static int fixedPointOf(double v) { return toFixed(v); }
    /** A length in points written as whole twips. */
    public static String toTwipString(double points) { return Integer.toString(toUnits(points)); }
    /** Two ints in one long, the first in the low half. */
    public static long packIntPair(Integer low, Integer high) { return packInts(low, high); }
    /** The union of two rectangles; a null one counts as empty. */
    public static Rectangle unionRect(Rectangle a, Rectangle b) {
        if (a == null) return b == null ? null : b.copy();
        return b == null ? a.copy() : Rectangle.union(a, b);
    }
    /** The bounds of a rectangle turned by the angle (degrees) about its centre. */
    public static Rectangle rotate(Rectangle r, float degrees) {
        double a = Math.toRadians(degrees), c = Math.abs(Math.cos(a)), s = Math.abs(Math.sin(a));
        float w = (float) (r.width * c + r.height * s), h = (float) (r.width * s + r.height * c);
        return new Rectangle(r.x + (r.width - w) / 2f, r.y + (r.height - h) / 2f, w, h);
    }

    /** The bounds of the rectangle after the matrix; a null matrix leaves them as they are. */
    public static Rectangle getBounds(Matrix2 m, Rectangle r) { return m == null ? r.copy() : transformRect(r, m); }

    /** A size in points as whole half points, rounded (12.25 gives 25). */
    public static int roundToHalfPoints(double points) {
        return (int) Math.round(points * 2.0);
    }

    /** The point of the cubic Bezier curve p0 (start), p1, p2 (controls), p3 (end) at t in [0, 1]; points packed. */
    public static long pointOnCubic(long p0, long p1, long p2, long p3, float t) {
        float u = 1 - t;
        float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
        return pack(a * unpackX(p0) + b * unpackX(p1) + c * unpackX(p2) + d * unpackX(p3),
                a * unpackY(p0) + b * unpackY(p1) + c * unpackY(p2) + d * unpackY(p3));
    }

    /**
     * An estimate of the length of the cubic Bezier curve: the mean of its chord and of the length of
     * its control polygon (the curve lies between the two); exact for a straight line.
     */
    public static double estimateCurveLength(long p0, long p1, long p2, long p3) {
        double chord = Math.hypot(unpackX(p3) - unpackX(p0), unpackY(p3) - unpackY(p0));
        double polygon = Math.hypot(unpackX(p1) - unpackX(p0), unpackY(p1) - unpackY(p0))
                + Math.hypot(unpackX(p2) - unpackX(p1), unpackY(p2) - unpackY(p1))
                + Math.hypot(unpackX(p3) - unpackX(p2), unpackY(p3) - unpackY(p2));
        return (chord + polygon) / 2;
    }

    /** The same rectangle with float coordinates. */
    public static Rectangle toRectangle(IntRect r) {
        return new Rectangle(r.x, r.y, r.width, r.height);
    }

    /** The paths of the files in a directory, with those of its subdirectories when recursive; none when it cannot be read. */
    public static java.util.List<String> splitPaths(String directory, boolean recursive) {
        java.util.List<String> paths = new java.util.ArrayList<>();
        java.io.File[] entries = new java.io.File(directory).listFiles();
        if (entries != null) {
            java.util.Arrays.sort(entries);
            for (java.io.File entry : entries) {
                if (entry.isFile()) {
                    paths.add(entry.getPath());
                } else if (recursive && entry.isDirectory()) {
                    paths.addAll(splitPaths(entry.getPath(), true));
                }
            }
        }
        return paths;
    }
    /** A path of one figure through the points, closed (a polygon) or open (a polyline), as the metafile players draw them. */
    public static Flag polyline(long[] points, boolean closed) {
        Label figure = new Label();
        figure.addPolyline(points, closed);
        Flag path = new Flag();
        path.append(figure);
        return path;
    }
    /** A path of one figure per point list (a poly-polygon, or poly-polyline when open). */
    public static Flag polyPolygon(long[][] pointLists, boolean closed) {
        Flag path = new Flag();
        for (long[] points : pointLists) {
            Label figure = new Label();
            figure.addPolyline(points, closed);
            path.append(figure);
        }
        return path;
    }
    /** A path of open Bezier curves: the first point starts, each next three are two controls and an end. */
    public static Flag bezier(long[] points) {
        Label figure = new Label();
        for (int i = 0; i + 3 < points.length; i += 3) {
            figure.addSegment(new BezierCurve(points[i], points[i + 1], points[i + 2], points[i + 3]));
        }
        Flag path = new Flag();
        path.append(figure);
        return path;
    }
    /**
     * A path of the cardinal spline through points[offset] .. points[offset + segments] (EMF+ DrawCurve):
     * each segment a Bezier curve whose controls lie tension / 3 of the chord between the neighbouring
     * points away from its ends; a point at either end of the array is its own neighbour.
     */
    public static Flag curve(long[] points, int offset, int segments, float tension) {
        long[] controls = new long[segments * 3 + 1];
        controls[0] = points[offset];
        for (int i = 0; i < segments; i++) {
            int k = offset + i;
            long p0 = points[Math.max(k - 1, 0)], p1 = points[k], p2 = points[k + 1], p3 = points[Math.min(k + 2, points.length - 1)];
            controls[3 * i + 1] = pack(unpackX(p1) + tension * (unpackX(p2) - unpackX(p0)) / 3f, unpackY(p1) + tension * (unpackY(p2) - unpackY(p0)) / 3f);
            controls[3 * i + 2] = pack(unpackX(p2) - tension * (unpackX(p3) - unpackX(p1)) / 3f, unpackY(p2) - tension * (unpackY(p3) - unpackY(p1)) / 3f);
            controls[3 * i + 3] = p2;
        }
        return bezier(controls);
    }
    /**
     * The arc of the oval filling r from the ray through start to the ray through end (the radial points
     * of the metafile Arc, Chord and Pie records): angles in degrees clockwise from the x axis, y down;
     * it runs counterclockwise unless direction is 2 (the EMF clockwise arc direction). Equal rays give
     * the whole oval.
     */
    public static RayCast arc(Rectangle r, long start, long end, int direction) {
        long c = center(r);
        double from = Math.toDegrees(Math.atan2(unpackY(start) - unpackY(c), unpackX(start) - unpackX(c)));
        double to = Math.toDegrees(Math.atan2(unpackY(end) - unpackY(c), unpackX(end) - unpackX(c)));
        double sweep = direction == 2 ? to - from : from - to;
        sweep = ((sweep % 360.0) + 360.0) % 360.0;
        if (sweep == 0.0) {
            sweep = 360.0;
        }
        return new RayCast(r, from, direction == 2 ? sweep : -sweep);
    }
    /** A path of the counterclockwise arc from start to end closed by the line between its ends. */
    public static Flag chord(Rectangle r, long start, long end) {
        Label figure = new Label();
        figure.addArc(arc(r, start, end, 1));
        figure.closed = true;
        Flag path = new Flag();
        path.append(figure);
        return path;
    }
    /** A path of the counterclockwise arc from start to end closed by the lines through the centre. */
    public static Flag pie(Rectangle r, long start, long end) {
        RayCast rim = arc(r, start, end, 1);
        Label figure = new Label();
        figure.addArc(rim);
        figure.addLine(rim.endPoint(), center(r));
        figure.addLine(center(r), rim.startPoint());
        figure.closed = true;
        Flag path = new Flag();
        path.append(figure);
        return path;
    }
    /** A path of the closed oval filling the rectangle. */
    public static Flag ellipse(Rectangle r) {
        Label figure = new Label();
        figure.addArc(new RayCast(r, 0.0, 360.0));
        figure.closed = true;
        Flag path = new Flag();
        path.append(figure);
        return path;
    }
    /** A path of the rectangle with rounded corners, the corner oval's size packed (width, height) as a point. */
    public static Flag roundRect(Rectangle r, long size) {
        float rx = Math.min(unpackX(size), r.width) / 2f;
        float ry = Math.min(unpackY(size), r.height) / 2f;
        float right = r.x + r.width;
        float bottom = r.y + r.height;
        Label figure = new Label();
        figure.addArc(new RayCast(new Rectangle(right - 2 * rx, r.y, 2 * rx, 2 * ry), 270.0, 90.0));
        figure.addLine(pack(right, r.y + ry), pack(right, bottom - ry));
        figure.addArc(new RayCast(new Rectangle(right - 2 * rx, bottom - 2 * ry, 2 * rx, 2 * ry), 0.0, 90.0));
        figure.addLine(pack(right - rx, bottom), pack(r.x + rx, bottom));
        figure.addArc(new RayCast(new Rectangle(r.x, bottom - 2 * ry, 2 * rx, 2 * ry), 90.0, 90.0));
        figure.addLine(pack(r.x, bottom - ry), pack(r.x, r.y + ry));
        figure.addArc(new RayCast(new Rectangle(r.x, r.y, 2 * rx, 2 * ry), 180.0, 90.0));
        figure.addLine(pack(r.x + rx, r.y), pack(right - rx, r.y));
        figure.closed = true;
        Flag path = new Flag();
        path.append(figure);
        return path;
    }

    // Stand-in: the image bytes in the form the image store keeps (ImageConverter); passes the bytes through.
    public static byte[] normalizeImageData(byte[] data) { return data; }
    // Stand-in: the device scale factor of the given scale (NamedPattern); passes the value through.
    public static double scaleFactor(double scale) { return scale; }
    // Stand-in: the index pair of a packed size as MathUtil.computeIndices takes it (SeriesRenderer); none here.
    public static Object toIndexArray(long packedSize) { return null; }
    // Stand-in: the stored raw value of a length (PaddingTopProperty stores it under key 4300); passes it through.
    public static double toRawValue(double value) { return value; }
    // Stand-in: rasterizes the geometry at the dpi over the background colour (TextWrapRenderer, PictureRenderer);
    // the raster subsystem is not here.
    public static byte[] rasterize(DocumentSource source, float dpi, Color2 background, int scale, CanvasRenderer renderer) { return null; }
    // Readies the package's parts for its save (DocumentSaver, zipped and flat alike: both read relationships back from
    // their .rels parts, XmlDocumentReader.readRelationships): the relationships kept in memory, the package's and each
    // part's, are written as a .rels part ("/_rels/.rels", "/word/_rels/document.xml.rels"), an ECMA-376 Part 2
    // Relationships element of one Relationship each. full is not used: no file shows what it changes.
    public static void prepareParts(XmlDocumentReader reader, boolean full) {
        java.util.ArrayList<XmlNode> owners = new java.util.ArrayList<>();
        owners.add(null);
        for (XmlNode part : reader.parts) owners.add(part);
        for (XmlNode owner : owners) {
            PartRelationshipList list = owner == null ? reader.relationships : owner.relationships;
            if (list.items.isEmpty()) continue;
            String name = owner == null ? "/" : owner.partName;
            int slash = name.lastIndexOf('/');
            XmlNode rels = reader.createPart(null, name.substring(0, slash + 1) + "_rels/" + name.substring(slash + 1) + ".rels",
                    "application/vnd.openxmlformats-package.relationships+xml", null);
            MarkupWriter w = new MarkupWriter(rels.stream, CodePageEncoding.getUtf8(), false);
            w.startElement("Relationships");
            w.writeAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/relationships");
            for (PartRelationship relationship : list) {
                w.startElement("Relationship");
                w.writeAttribute("Id", relationship.id);
                w.writeAttribute("Type", relationship.type);
                w.writeAttribute("Target", relationship.target);
                if (relationship.isExternal) w.writeAttribute("TargetMode", "External");
                w.endElement(true);
            }
            w.close();
        }
    }
    // Stand-in: the scale of the font (TextLineWrapper).
    public static int scaleOf(Object font) { return 0; }

    // Stand-in: no file shows about which point a rectangle is turned (PieLabelLayout turns a label frame's bounds by 90); the bounds passed through.
    public static Rectangle rotateRect(Rectangle bounds, int degrees) { return bounds; }
}
