/*
 * Turns SVG path data strings into path objects. parsePath splits the string into command letters
 * with their numeric arguments and checks each argument count. It converts relative coordinates to
 * absolute through toAbsolute and expandShorthand, then appends outlines, Bézier curves and arcs
 * to currentPath. currentPoint, subpathStart and the two last-control-point fields carry pen state
 * from one command to the next and between repeated argument groups, so commands must be handled
 * in string order. Each finished subpath passes through emitPath to the sink, and commands with a
 * wrong argument count are reported to the ShapeContext and skipped.
 */
package app.layout;

import app.codec.BezierCurve;
import app.codec.BitArrays;
import app.codec.DefaultRange;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.PathOutline;
import app.codec.RayCast;
import app.codec.Rectangle;
import app.codec.RegexMatch;
import app.codec.ShapeBuilder;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import app.util.calc.TextMathUtils;

public final class PathDataParser {

    /**
     * Group 1 captures one command letter and group 2 the optional run of characters up to the
     * next command letter, which holds the arguments. For example, "M10 20L30 40" gives the
     * matches (M, "10 20") and (L, "30 40"), and a letter outside the command set, such as an
     * exponent e, stays in the arguments.
     */
    public static DefaultRange COMMAND_PATTERN = new DefaultRange("(M|m|Z|z|L|l|H|h|V|v|C|c|S|s|Q|q|T|t|A|a)([^MmZzLlHhVvCcSsQqTtAa]+)?", 32);
    /**
     * Pen position packed into one long: x is the float whose bits are the low 32 bits, and y is
     * read back with GeometryUtil.getY. Every drawing command reads it and advances it.
     */
    public long currentPoint = 0;
    /**
     * Control point of the last quadratic segment, kept for T reflection; any command other than Q
     * or T resets it to 0.
     */
    public long lastQuadCtrl = 0;
    /**
     * Control point of the last cubic segment, kept for S reflection; any command other than C or
     * S resets it to 0.
     */
    public long lastCubicCtrl = 0;
    public Flag sink;
    /**
     * Subpath being built; z sets it to null, and the next command then creates a new one.
     */
    public Label currentPath;
    /**
     * Pen position set by the latest move, which z restores.
     */
    public long subpathStart = 0;
    /**
     * Created on first need in emitPath and reused to transform later paths before their bounds
     * are tested.
     */
    public ShapeBuilder shapeBuilder;

    public PathDataParser(Flag s) {
        sink = s;
    }

    /**
     * A null path is ignored. While the sink has no children the path is added unconditionally;
     * after that, a path is added only when its bounds, after transformation by shapeBuilder, are
     * not empty according to BitmapUtils.isEmpty.
     */
    public final void emitPath(final Label p) {
        if (p == null) {
            return;
        }

        if (sink.getChildCount() != 0) {
            if (shapeBuilder == null) {
                shapeBuilder = new ShapeBuilder();
            }

            if (!BitmapUtils.isEmpty(shapeBuilder.transform(p).getBounds())) {
                sink.addChild(p);
            }
        } else {
            sink.addChild(p);
        }
    }


    /**
     * Offsets each coordinate pair from the pen, and at the start of every group of cmdSize values
     * it takes the last pair written so far as the new base. So all points of one C group share
     * the group's start, and the next group starts from the previous group's end point. Example
     * with cmdSize 2, pen (10,20) and deltas [1,2,3,4]: the result is [11,22], then from (11,22)
     * it is [14,26].
     */
    public static float[] toAbsolute(final float deltas[], long currentPoint, final int cmdSize) {
        final float[] values = new float[deltas.length];
        float x = Float.intBitsToFloat((int)currentPoint);
        float y = GeometryUtil.getY(currentPoint);
        final int len = values.length;
        for (int i = 0; i < len; i++) {
            if (i % cmdSize == 0) {
                currentPoint = GeometryUtil.pack(x, y);
            }

            if (i % 2 == 0) {
                values[i] = x = Float.intBitsToFloat((int)currentPoint) + deltas[i];
            } else {
                values[i] = y = GeometryUtil.getY(currentPoint) + deltas[i];
            }
        }
        return values;
    }

    /**
     * When the point is specified, the result comes from computeLongDifference, given the point,
     * twice the reference y and 2·refX − pointX, which mirrors the x coordinate through the
     * reference; for example, refX 10 and pointX 4 give 16. Otherwise the reference point itself
     * is returned, so the pen serves as the control point.
     */
    public static long reflectPoint(final long pointToReflect, final long refPoint) {
        if (!GeometryUtil.isUnspecified(pointToReflect)) {
            return TextMathUtils.computeLongDifference(pointToReflect, 2 * GeometryUtil.getY(refPoint), 2 * Float.intBitsToFloat((int)refPoint) - Float.intBitsToFloat((int)pointToReflect));
        } else {
            return refPoint;
        }
    }

    /**
     * Appends a cubic curve built from the four points, moves the pen to p4 and keeps p3, so that
     * a following S segment can mirror it.
     */
    public final void addCubicCurve(long p1, long p2, long p3, long p4) {
        currentPath.addChild(new BezierCurve(p1, p2, p3, p4));
        currentPoint = p4;
        lastCubicCtrl = p3;
    }

    /**
     * Appends a quadratic curve built from the three points, moves the pen to p3 and keeps p2, so
     * that a following T segment can mirror it.
     */
    public final void addQuadCurve(long p1, long p2, long p3) {
        currentPath.addChild(new BezierCurve(p1, p2, p3));
        currentPoint = p3;
        lastQuadCtrl = p2;
    }

    /**
     * Turns single H or V values into x,y pairs. The missing axis gets the pen's coordinate for
     * absolute input and 0 for relative input, so that toAbsolute in addLinePoints leaves that
     * axis unchanged. With the pen at (3,7), "V 5 8" gives [3,5,3,8], and "h 4 2" gives [4,0,2,0],
     * which becomes (7,7) and then (9,7).
     */
    public final float[] expandShorthand(final float[] values, final boolean valuesAreAbsolute, final boolean isVertical) {
        float[] xyValues = new float[values.length * 2];
        final int len = xyValues.length;
        for (int i = 0; i < len; i++) {
            if (isVertical) {
                float vx = valuesAreAbsolute ? Float.intBitsToFloat((int)currentPoint) : 0;
                if (i % 2 != 0) {
                    vx = values[i / 2];
                }
                xyValues[i] = vx;
            } else {
                float vy = valuesAreAbsolute ? GeometryUtil.getY(currentPoint) : 0;
                if (i % 2 == 0) {
                    vy = values[i / 2];
                }
                xyValues[i] = vy;
            }
        }
        return xyValues;
    }

    /**
     * Adds every pair as one PathOutline and leaves the pen at the last pair, so the array must
     * hold at least one pair.
     */
    public final void addLinePoints(float valuesAbs[], final boolean valuesAreAbsolute) {
        if (!valuesAreAbsolute) {
            valuesAbs = toAbsolute(valuesAbs, currentPoint, 2);
        }
        final PathOutline outline = new PathOutline();

        if (currentPath.getChildCount() == 0 || !GeometryUtil.pointEquals(currentPath.getPoint(false), currentPoint)) {
            // Start the outline at the current point when the path is empty
            // or the path's point differs from the current point.
            outline.points.add(currentPoint);
        }

        final int len = valuesAbs.length / 2;
        for (int i = 0; i < len; i++) {
            // Add each supplied point to the outline.
            outline.points.add(GeometryUtil.pack(valuesAbs[2 * i], valuesAbs[2 * i + 1]));
        }

        currentPath.addChild(outline);
        currentPoint = GeometryUtil.pack(valuesAbs[valuesAbs.length - 2], valuesAbs[valuesAbs.length - 1]);
    }

    /**
     * Parses SVG path data and passes each finished subpath to the sink.
     */
    public final void parsePath(final String s, final ShapeContext c) {
        // When StringUtil.isNotEmpty rejects the string, nothing is parsed or emitted and the
        // state stays as it was.
        if (!StringUtil.isNotEmpty(s)) {
            return;
        }

        // Tells whether the last valid command was a move; a move directly after another move uses
        // it to discard a path that holds only a lone start point.
        boolean previousCommandIsMove = false;

        for (final RegexMatch m : COMMAND_PATTERN.findAll(s)) {
            final char originalCommand = m.groups().get(1).value.charAt(0);
            final char command = StringUtil.lowerChar(originalCommand);
            // Upper-case commands take absolute coordinates
            final boolean isAbsolute = command != originalCommand;
            final boolean isStartCommand = (command == 'm');

            // Created here because parsing starts, and a z command ends, with no open path.
            if (currentPath == null) {
                currentPath = new Label();
            }

            boolean isValid;
            float[] values = SvgStyleParser.parseFloatValues(m.groups().get(2).value);

            // Cubic commands clear the quadratic control point and quadratic commands the cubic one;
            // every other command clears both.
            switch (command) {
                case 'c':
                case 's':
                    lastQuadCtrl = 0;
                    break;
                case 'q':
                case 't':
                    lastCubicCtrl = 0;
                    break;
                default:
                    lastCubicCtrl = lastQuadCtrl = 0;
            }

            switch (command) {
                case 'm':
                    // A command starting with M or m can be reperesented multiple points.
                    isValid = (values.length >= 2);
                    break;
                case 'l':
                case 't':
                    // A command starting with L or l can be represented with multiple points.
                    // A command starting with t or T can be repeated multiple times.
                    isValid = ((values.length > 0) && ((values.length % 2) == 0));
                    break;
                case 's':
                case 'q':
                    // A command starting with Q or q or S or s can be repeated multiple times.
                    isValid = ((values.length > 0) && ((values.length % 4) == 0));
                    break;
                case 'c':
                    // A command starting with C or c can be repeated multiple times.
                    isValid = ((values.length > 0) && ((values.length % 6) == 0));
                    break;
                case 'a':
                    // A command starting with A or a can be repeated multiple times.
                    isValid = ((values.length > 0) && ((values.length % 7) == 0));
                    break;
                case 'h':
                case 'v':
                    // A command starting with v or V or h or H can be repeated multiple times.
                    isValid = (values.length > 0);
                    break;
                default:
                    isValid = true;
                    break;
            }

            // An invalid command changes no pen or path state. Because previousCommandIsMove is
            // updated only in the else branch, the command before it keeps its move status.
            if (!isValid) {
                c.report(16777216, MessageFormatter.format("Path command '{0}' has incorrect number of parameters and has been ignored.", originalCommand));
            } else {
                switch (command) {
                    case 'a':
                        values = SvgStyleParser.parseFloats(m.groups().get(2).value);

                        // Process all subcommands in case they are repeated
                        for (int j = 0; j < values.length; j += 7) {
                            // Each repeated arc starts from the pen that the previous repetition
                            // moved to its end point.
                            final double p1x = Float.intBitsToFloat((int)currentPoint);
                            final double p1y = GeometryUtil.getY(currentPoint);
                            final double r1 = GeometryUtil.toDouble(values[j]);
                            final double r2 = GeometryUtil.toDouble(values[j + 1]);
                            // Converts the x-axis rotation from degrees to radians.
                            final double xRotAngle = values[j + 2] * 0.017453292519943295;
                            // Following the SVG argument order rx, ry, rotation, large-arc, sweep,
                            // x, y, values[j + 3] is the large-arc flag and values[j + 4] is the
                            // sweep flag.
                            final double sweepFlag = values[j + 4];
                            double p2x = GeometryUtil.toDouble(values[j + 5]);
                            double p2y = GeometryUtil.toDouble(values[j + 6]);

                            if (!isAbsolute) {
                                p2x += Float.intBitsToFloat((int)currentPoint);
                            }

                            if (!isAbsolute) {
                                p2y += GeometryUtil.getY(currentPoint);
                            }

                            // A zero radius draws a straight line to the end point instead of an
                            // arc, which also moves currentPoint there.
                            if (MathUtil.isZero(r1) || MathUtil.isZero(r2)) {
                                addLinePoints(new float[]{(float)p2x, (float)p2y}, true);
                                continue;
                            }

                            // Half the chord from the end point to the start point, rotated by
                            // minus the x-axis rotation into the ellipse's own frame as (x1, y1).
                            final double dx2 = (p1x - p2x) / 2.0;
                            final double dy2 = (p1y - p2y) / 2.0;

                            final double x1 = Math.cos(xRotAngle) * dx2 + Math.sin(xRotAngle) * dy2;
                            final double y1 = -Math.sin(xRotAngle) * dx2 + Math.cos(xRotAngle) * dy2;

                            double rx = Math.abs(r1);
                            double ry = Math.abs(r2);

                            double Px = x1 * x1;
                            double Py = y1 * y1;

                            // Correct out of range radii
                            final double checkRadii = (Px / (rx * rx)) + (Py / (ry * ry));
                            // Radii too small to reach both end points are scaled up until they
                            // just fit. Example: start (0,0), end (4,0), rx = ry = 1, no rotation
                            // gives x1 = −2 and y1 = 0, so checkRadii = 4 and both radii become 2.
                            if (checkRadii > 1) {
                                rx *= Math.sqrt(checkRadii);
                                ry *= Math.sqrt(checkRadii);
                            }

                            final double rxPy = (rx * rx) * Py;
                            final double ryPx = (ry * ry) * Px;
                            // Q is the squared scale of the centre offset from the chord midpoint.
                            // In the example above it is (16 − 0 − 16) / 16 = 0, so the centre
                            // lies on the midpoint.
                            double Q = ((rx * rx) * (ry * ry) - rxPy - ryPx) / (rxPy + ryPx);

                            // Treat precision errors and an invalid negative radical as zero
                            if (Q < 0 || Double.isNaN(Q) || Double.isInfinite(Q)) {
                                Q = 0;
                            }

                            // The sign chooses one of the two possible centres: negative when the
                            // large-arc flag equals the sweep flag, positive otherwise.
                            final double coef = Math.sqrt(Q) * (MathUtil.nearlyEquals(values[j + 3], sweepFlag) ? -1 : 1);

                            final double cxp = coef * (rx * y1 / ry);
                            final double cyp = coef * -(ry * x1 / rx);

                            // Rotates the centre offset back by the x-axis rotation and adds the
                            // chord midpoint; the example gives the centre (2, 0).
                            final double cx2 = Math.cos(xRotAngle) * cxp - Math.sin(xRotAngle) * cyp + (p1x + p2x) / 2;
                            final double cy = Math.sin(xRotAngle) * cxp + Math.cos(xRotAngle) * cyp + (p1y + p2y) / 2;

                            // u and v point from the centre to the start and to the end point in
                            // the ellipse frame, scaled to the unit circle; the example gives u =
                            // (−1, 0) and v = (1, 0).
                            final double ux = (x1 - cxp) / rx;
                            final double uy = (y1 - cyp) / ry;
                            final double vx = (-x1 - cxp) / rx;
                            final double vy = (-y1 - cyp) / ry;

                            // Start angle in degrees.
                            final double uLength = Math.sqrt(ux * ux + uy * uy);
                            // a1 is the angle of u from the positive x axis, with its sign taken
                            // from uy; the example gives 180, and a zero-length u gives 0.
                            final double a1 = (uLength > 0 ? (uy < 0 ? -1 : 1) * Math.acos(ux / uLength) : 0) * 57.29577951308232;

                            // Sweep angle in degrees.
                            final double uvLength = Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy));
                            // a2 is the angle from u to v, with its sign taken from their cross
                            // product; in the example the cross product is 0, so a2 = +180.
                            final double a2 = (uvLength > 0 ? ((ux * vy - uy * vx < 0) ? -1 : 1) * Math.acos((ux * vx + uy * vy) / uvLength) : 0) * 57.29577951308232;

                            // Without the sweep flag the sweep angle is made negative, with it positive
                            double sweepAngleDeg;
                            // In the example, sweep flag 0 turns 180 into −180 and sweep flag 1
                            // leaves it at 180; with flag 1, a negative a2 such as −90 would
                            // become 270.
                            if (sweepFlag == 0 && a2 > 0) {
                                sweepAngleDeg = a2 - 360;
                            } else if (MathUtil.nearlyEquals(sweepFlag, 1) && a2 < 0) {
                                sweepAngleDeg = a2 + 360;
                            } else {
                                sweepAngleDeg = a2;
                            }

                            // Correct sweep angle
                            final double sweepAngleRem = sweepAngleDeg % 360;
                            final double startAngleDeg = a1 % 360;

                            // Bounds of the ellipse with centre (cx2, cy) and radii rx and ry,
                            // from which RayCast takes the start and sweep angles; the example
                            // gives left 0, top −2, width 4 and height 4.
                            final Rectangle outerCircle = new Rectangle((float)(cx2 - rx), (float)(cy - ry), (float)(rx * 2), (float)(ry * 2));
                            final RayCast arc = new RayCast(outerCircle, startAngleDeg, sweepAngleRem);

                            currentPath.addArc(arc);

                            currentPoint = GeometryUtil.pack((float)p2x, (float)p2y);
                        }
                        break;
                    case 'c':
                        // Relative C takes all three points of a group from the pen before that
                        // group, because toAbsolute rebases every 6 values.
                        if (!isAbsolute) {
                            values = toAbsolute(values, currentPoint, 6);
                        }
                        for (int j = 0; j < values.length; j += 6) {
                            addCubicCurve(currentPoint, GeometryUtil.pack(values[j], values[j + 1]), GeometryUtil.pack(values[j + 2], values[j + 3]), GeometryUtil.pack(values[j + 4], values[j + 5]));
                        }
                        break;
                    case 's':
                        if (!isAbsolute) {
                            values = toAbsolute(values, currentPoint, 4);
                        }
                        for (int j = 0; j < values.length; j += 4) {
                            // The first control point mirrors the previous cubic control point
                            // about the pen. addCubicCurve updates lastCubicCtrl on each pass, so
                            // repeated S groups chain onto each other.
                            addCubicCurve(currentPoint, reflectPoint(lastCubicCtrl, currentPoint), GeometryUtil.pack(values[j], values[j + 1]), GeometryUtil.pack(values[j + 2], values[j + 3]));
                        }
                        break;
                    case 'v':
                        // There is no break here: the expanded pairs fall through to the L
                        // handling.
                        values = expandShorthand(values, isAbsolute, true);
                    case 'l':
                        addLinePoints(values, isAbsolute);
                        break;
                    case 'q':
                        if (!isAbsolute) {
                            // Relative Q takes the control point and the end point from the pen
                            // before each group of 4 values.
                            values = toAbsolute(values, currentPoint, 4);
                        }
                        for (int j = 0; j < values.length; j += 4) {
                            addQuadCurve(currentPoint, GeometryUtil.pack(values[j], values[j + 1]), GeometryUtil.pack(values[j + 2], values[j + 3]));
                        }
                        break;
                    case 't':
                        if (!isAbsolute) {
                            values = toAbsolute(values, currentPoint, 2);
                        }
                        for (int j = 0; j < values.length; j += 2) {
                            // Each T mirrors the control point that the previous addQuadCurve in
                            // this loop just stored, so a run of T groups chains.
                            addQuadCurve(currentPoint, reflectPoint(lastQuadCtrl, currentPoint), GeometryUtil.pack(values[j], values[j + 1]));
                        }
                        break;
                    case 'h':
                        // Expands each x value into a pair that keeps the pen's y, or a 0 offset
                        // for relative input.
                        values = expandShorthand(values, isAbsolute, false);
                        addLinePoints(values, isAbsolute);
                        break;
                    case 'm':
                        if (previousCommandIsMove && currentPath.getChildCount() > 0) {
                            // After a move command, drop the path's contents when its first outline
                            // holds at most one point, e.g., consecutive moveTo's on their own
                            final Object firstChild = currentPath.getChild(0);
                            if (firstChild instanceof PathOutline) {
                                final PathOutline firstPath = (PathOutline)firstChild;
                                if (firstPath.points.size <= 1) {
                                    currentPath.children.clear();
                                }
                            }
                        }
                        // The first pair is the move target; the count check above ensures at
                        // least two values.
                        float[] pairs = new float[]{values[0], values[1]};
                        // Sends the previous subpath before starting a new one; a path emptied
                        // just above has no children and is not sent.
                        if (currentPath.getChildCount() > 0) {
                            emitPath(currentPath);
                        }

                        currentPath = new Label();
                        if (!isAbsolute) {
                            // A relative move is taken from the current point, which after z is
                            // the closed subpath's start.
                            pairs = toAbsolute(pairs, currentPoint, 2);
                        }
                        currentPoint = GeometryUtil.pack(pairs[0], pairs[1]);
                        // subpathStart is recorded for every move, and z returns to it.
                        subpathStart = currentPoint;

                        // Further coordinate pairs after a move are implicit line commands
                        final int resLen = values.length - 2;
                        if (resLen > 0) {
                            final float res[] = new float[resLen];
                            // The remaining values go to addLinePoints with the same absolute or
                            // relative mode, so relative pairs are offset from the new move
                            // target.
                            BitArrays.copy(values, 2, res, 0, resLen);
                            addLinePoints(res, isAbsolute);
                        }
                        break;
                    case 'z':
                        // When a subpath is closed, the next subpath should be made relative to the beginning of the previous subpath.
                        currentPoint = subpathStart;
                        // The closed path is sent at once and the field cleared, so the next
                        // command creates a fresh Label.
                        currentPath.closed = true;
                        emitPath(currentPath);
                        currentPath = null;
                        break;
                    default:
                        c.report(16777216, MessageFormatter.format("Path command '{0}' is unsupported and has been ignored.", originalCommand));
                        break;
                }

                // Move status is taken from the lower-case letter, so M and m count alike.
                previousCommandIsMove = isStartCommand;
            }
        }

        // Sends the last subpath that was left open; after a final z the field is null and nothing
        // more is sent.
        if (!(currentPath == null)) {
            emitPath(currentPath);
        }
    }
}
