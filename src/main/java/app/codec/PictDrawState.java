package app.codec;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;

/**
 * The QuickDraw state PictParser draws a PICT picture through, and the drawing it builds: a stack of
 * groups (the first is the picture; a clip or origin opcode opens another), the pen, text and colour
 * settings the opcodes set, and the shapes they draw. A shape opcode draws with one of five verbs:
 * 0 frame (the outline, with the pen inside the shape), 1 paint (filled with the pen pattern), 2 erase
 * (filled with the background colour), 3 invert (inverts what lies beneath; a drawing of shapes has no
 * pixels to invert, so it draws nothing) and 4 fill (filled with the fill pattern). An empty rectangle
 * repeats the last one of its kind, as the "same" opcodes do. A pattern is drawn as the mix of the
 * foreground and background colours its 8x8 bits give.
 */
public class PictDrawState {
    public final FontFactory fontFactory;
    public final ArrayDeque<DocumentSource> stack = new ArrayDeque<>();
    /** The picture frame. */
    public Rectangle frame;
    /** Font names by font id (opcode 0x002C). */
    public final IntMap<String> fontList = new IntMap<>();
    /** The text font's name; "" for the default font. */
    public String font = "";
    /** The text face: 0 plain, 1 bold, 2 italic, 3 bold italic (the style bits FontFactory takes). */
    public int mode;
    /** The pen width. */
    public float scale = 1f;
    /** The pen pattern (opcode 0x0009). */
    public byte[] penPat = solid();
    /** The fill pattern (opcode 0x000A). */
    public byte[] bkPat = solid();
    /** The corner oval size of rounded rectangles (width in the low half, height in the high half). */
    public long penPos;
    /** The text size in points; 0 is the default size, 12. */
    public int penMode;
    /** The text scale (numerator over denominator, x and y). */
    public long ratio = GeometryUtil.packFloats(1f, 1f);
    public Color2 color = Color2.BLACK;
    public Color2 bkColor = Color2.WHITE;
    /** The pen location, where the last line ended. */
    public long point;
    /** The text location, where the last text was drawn. */
    public long reference;

    private Rectangle lastRect = Rectangle.EMPTY;
    private Rectangle lastRoundRect = Rectangle.EMPTY;
    private Rectangle lastOval = Rectangle.EMPTY;
    private Rectangle lastArc = Rectangle.EMPTY;

    public PictDrawState(FontFactory fontFactory) {
        this.fontFactory = fontFactory;
    }

    /** Opens a group inside the current one (the first becomes the picture). */
    public final void push(DocumentSource group) {
        if (!stack.isEmpty()) {
            current().add(group);
        }
        stack.push(group);
    }

    /** The group being drawn into. */
    public final DocumentSource current() {
        return stack.peek();
    }

    /** An opcode this state draws nothing for. */
    public final void nop() {
    }

    /** A line from one point to another; the pen then stands at its end. */
    public final void setPoint(long from, long to) {
        float half = scale / 2f;
        Flag line = new Flag();
        line.append(Label.fromLine(offset(from, half, half), offset(to, half, half)));
        line.stroke = new StrokeStyle(patternColor(penPat), scale);
        current().add(line);
        point = to;
    }

    /** A short line from a point by dh and dv (signed). */
    public final void setChannels(long from, byte dh, byte dv) {
        setPoint(from, offset(from, dh, dv));
    }

    /** The text with its baseline starting at location. */
    public final void drawText(long location, String text) {
        reference = location;
        float size = penMode == 0 ? 12f : penMode;
        FontMetricsCache metrics = fontFactory.getFont(font, size, mode);
        current().add(new TextElement(metrics, color, Color2.NO_COLOR, location, text, 0f));
    }

    /** A rectangle (opcodes 0x0030..0x003C). */
    public final void rect(Rectangle bounds, int verb) {
        lastRect = bounds.isEmpty() ? lastRect : bounds;
        Rectangle r = verb == 0 ? inset(lastRect) : lastRect;
        Label figure = Label.fromRect(r);
        draw(figure, verb);
    }

    /** A rounded rectangle (opcodes 0x0040..0x004C), its corners the quarters of the oval size. */
    public final void arc(Rectangle bounds, int verb) {
        lastRoundRect = bounds.isEmpty() ? lastRoundRect : bounds;
        Rectangle r = verb == 0 ? inset(lastRoundRect) : lastRoundRect;
        float rx = Math.min(GeometryUtil.unpackX(penPos), r.width) / 2f;
        float ry = Math.min(GeometryUtil.unpackY(penPos), r.height) / 2f;
        float right = r.x + r.width;
        float bottom = r.y + r.height;
        Label figure = new Label();
        figure.addArc(new RayCast(new Rectangle(right - 2 * rx, r.y, 2 * rx, 2 * ry), 270.0, 90.0));
        figure.addLine(GeometryUtil.packFloats(right, r.y + ry), GeometryUtil.packFloats(right, bottom - ry));
        figure.addArc(new RayCast(new Rectangle(right - 2 * rx, bottom - 2 * ry, 2 * rx, 2 * ry), 0.0, 90.0));
        figure.addLine(GeometryUtil.packFloats(right - rx, bottom), GeometryUtil.packFloats(r.x + rx, bottom));
        figure.addArc(new RayCast(new Rectangle(r.x, bottom - 2 * ry, 2 * rx, 2 * ry), 90.0, 90.0));
        figure.addLine(GeometryUtil.packFloats(r.x, bottom - ry), GeometryUtil.packFloats(r.x, r.y + ry));
        figure.addArc(new RayCast(new Rectangle(r.x, r.y, 2 * rx, 2 * ry), 180.0, 90.0));
        figure.addLine(GeometryUtil.packFloats(r.x + rx, r.y), GeometryUtil.packFloats(right - rx, r.y));
        figure.closed = true;
        draw(figure, verb);
    }

    /** An oval in the rectangle (opcodes 0x0050..0x005C). */
    public final void sector(Rectangle bounds, int verb) {
        lastOval = bounds.isEmpty() ? lastOval : bounds;
        Label figure = new Label();
        figure.addArc(new RayCast(verb == 0 ? inset(lastOval) : lastOval, 0.0, 360.0));
        figure.closed = true;
        draw(figure, verb);
    }

    /**
     * An arc of the oval in the rectangle (opcodes 0x0060..0x006C): QuickDraw angles run clockwise
     * from 12 o'clock. Framed it is the curve alone; the other verbs draw the wedge to the centre.
     */
    public final void setPoints(Rectangle bounds, short startAngle, short arcAngle, int verb) {
        lastArc = bounds.isEmpty() ? lastArc : bounds;
        Rectangle r = verb == 0 ? inset(lastArc) : lastArc;
        // 12 o'clock clockwise is -90 degrees in a y-down drawing, where angles also run clockwise.
        RayCast curve = new RayCast(r, startAngle - 90.0, arcAngle);
        Label figure = new Label();
        figure.addArc(curve);
        if (verb != 0) {
            long center = GeometryUtil.packFloats(r.x + r.width / 2f, r.y + r.height / 2f);
            figure.addLine(curve.endPoint(), center);
            figure.addLine(center, curve.startPoint());
            figure.closed = true;
        }
        draw(figure, verb);
    }

    /** A polygon through the points (opcodes 0x0070..0x0074); framed it is left open, as drawn. */
    public final void polyClip(long[] points, int verb) {
        if (points.length == 0) {
            return;
        }
        Label figure = new Label();
        figure.addPolyline(points, verb != 0);
        figure.closed = verb != 0;
        draw(figure, verb);
    }

    /** A pixel map drawn into its destination rectangle, as an image of its pixels. */
    public final void setPicture(PixMapPict picture) {
        PixData pixels = picture.pixData;
        if (pixels == null || pixels.data == null || picture.frame == null) {
            return;
        }
        PixMapHeader header = picture.header;
        int width = (int) header.bounds.width;
        int height = (int) header.bounds.height;
        if (width <= 0 || height <= 0 || pixels.data.length < height) {
            return;
        }
        int stride = pixels.data.length / height;
        PoolHolder table = pixels.colorTable != null ? pixels.colorTable : picture.colorTable;
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                argb[y * width + x] = pixel(pixels.data, y * stride, x, header, stride / Math.max(width, 1), table);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Rectangle to = picture.frame;
        current().add(new TextBlock(GeometryUtil.packFloats(to.x, to.y), GeometryUtil.packFloats(to.width, to.height), png.toByteArray()));
    }

    /**
     * The colour of pixel x of the row starting at row: 32-bit rows hold xRGB (as PictParser unpacks
     * them; RGB when packed without the pad byte), 16-bit ones x1555 RGB, smaller sizes are indexes into the colour table (without one,
     * a set bit is black and a clear one white).
     */
    private int pixel(byte[] data, int row, int x, PixMapHeader header, int bytesPerPixel, PoolHolder table) {
        if (header.pixelSize == 32 || header.componentCount >= 3) {
            // Packing type 2 drops the pad byte, leaving RGB.
            int at = row + bytesPerPixel * x + (bytesPerPixel >= 4 ? 1 : 0);
            return 0xFF000000 | (data[at] & 0xFF) << 16 | (data[at + 1] & 0xFF) << 8 | data[at + 2] & 0xFF;
        }
        if (header.pixelSize == 16) {
            int at = row + 2 * x;
            int value = (data[at] & 0xFF) << 8 | data[at + 1] & 0xFF;
            return 0xFF000000 | expand5(value >> 10) << 16 | expand5(value >> 5) << 8 | expand5(value);
        }
        int bits = Math.max(header.pixelSize, 1);
        int bit = x * bits;
        int index = (data[row + bit / 8] & 0xFF) >> (8 - bits - bit % 8) & (1 << bits) - 1;
        Color2 mapped = table != null ? table.pool.get(index) : null;
        if (mapped != null) {
            return mapped.argb;
        }
        return index == 0 ? 0xFFFFFFFF : 0xFF000000;
    }

    private static int expand5(int value) {
        return (value & 0x1F) * 255 / 31;
    }

    /** Strokes or fills the figure by the verb and adds it to the current group. */
    private void draw(Label figure, int verb) {
        Flag shape = new Flag();
        shape.append(figure);
        switch (verb) {
            case 0:
                shape.stroke = new StrokeStyle(patternColor(penPat), scale);
                break;
            case 1:
                shape.fill = new BrushValue(patternColor(penPat));
                break;
            case 2:
                shape.fill = new BrushValue(bkColor);
                break;
            case 4:
                shape.fill = new BrushValue(patternColor(bkPat));
                break;
            default:
                return;
        }
        current().add(shape);
    }

    /** The pattern as one colour: the foreground and background mixed by the share of set bits. */
    private Color2 patternColor(byte[] pattern) {
        int set = 0;
        for (byte b : pattern) {
            set += Integer.bitCount(b & 0xFF);
        }
        if (set == 64) {
            return color;
        }
        if (set == 0) {
            return bkColor;
        }
        float share = set / 64f;
        int fg = color.argb;
        int bg = bkColor.argb;
        return new Color2(0xFF, mix(fg >> 16, bg >> 16, share), mix(fg >> 8, bg >> 8, share), mix(fg, bg, share));
    }

    private static int mix(int fg, int bg, float share) {
        return Math.round((fg & 0xFF) * share + (bg & 0xFF) * (1f - share));
    }

    /** The rectangle shrunk by half the pen width, so a frame drawn on it lies inside the shape. */
    private Rectangle inset(Rectangle r) {
        float half = scale / 2f;
        return new Rectangle(r.x + half, r.y + half, Math.max(r.width - scale, 0f), Math.max(r.height - scale, 0f));
    }

    private static long offset(long point, float dx, float dy) {
        return GeometryUtil.packFloats(GeometryUtil.unpackX(point) + dx, GeometryUtil.unpackY(point) + dy);
    }

    private static byte[] solid() {
        byte[] pattern = new byte[8];
        java.util.Arrays.fill(pattern, (byte) 0xFF);
        return pattern;
    }
}
