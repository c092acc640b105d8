package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasRendererTest {
    static Flag square(float side, Color2 color) {
        LongList pts = new LongList();
        for (float[] p : new float[][] {{0, 0}, {side, 0}, {side, side}, {0, side}}) pts.add(GeometryUtil.pack(p[0], p[1]));
        Label figure = new Label();
        figure.add(new PathOutline(pts, false));
        figure.closed = true;
        Flag path = new Flag();
        path.add(figure);
        path.fill = new BrushValue(color);
        return path;
    }

    // A red square at the origin and, in a group moved 45 to the right, a blue one; points are
    // drawn at 4/3 pixels, so the squares cover x 0-40 and 60-100.
    @Test
    public void drawsPathsUnderGroupTransformsScaledToPixels() {
        GroupNode moved = new GroupNode();
        moved.transform = new Matrix2(1, 0, 0, 1, 45, 0);
        moved.addChild(square(30, Color2.BLUE));
        GroupNode doc = new GroupNode();
        doc.addChild(square(30, Color2.RED));
        doc.addChild(moved);
        Bitmap bmp = render(doc, 100, 60);
        assertEquals(0xFFFF0000, bmp.getPixel(20, 20));
        assertEquals(0xFFFFFFFF, bmp.getPixel(50, 20));
        assertEquals(0xFF0000FF, bmp.getPixel(80, 20));
        assertEquals(0xFFFFFFFF, bmp.getPixel(20, 50));
    }

    // The group's clip keeps the red square to 0-20 pixels; a square with only a blue pen is
    // outlined, its inside left white.
    @Test
    public void clipsGroupsAndStrokesOutlines() {
        GroupNode clipped = new GroupNode();
        clipped.clip = square(15, Color2.BLACK);
        clipped.addChild(square(60, Color2.RED));
        Flag outlined = square(30, Color2.RED);
        outlined.fill = null;
        outlined.stroke = new StrokeStyle(Color2.BLUE, 3);
        outlined.transform = new Matrix2(1, 0, 0, 1, 40, 0);
        GroupNode doc = new GroupNode();
        doc.addChild(clipped);
        doc.addChild(outlined);
        Bitmap bmp = render(doc, 100, 60);
        assertEquals(0xFFFF0000, bmp.getPixel(10, 10));
        assertEquals(0xFFFFFFFF, bmp.getPixel(30, 10));
        assertEquals(0xFF0000FF, bmp.getPixel(54, 20));
        assertEquals(0xFFFFFFFF, bmp.getPixel(73, 20));
    }

    // A whole oval drawn clockwise (sweep -360, as an EMF+ arc may give) is filled over its 30-point
    // circle (0-40 pixels), not shrunk to a point.
    @Test
    public void fillsAWholeOvalDrawnWithANegativeFullTurn() {
        Label figure = new Label();
        figure.addArc(new RayCast(new Rectangle(0, 0, 30, 30), 0, -360));
        figure.closed = true;
        Flag oval = new Flag();
        oval.add(figure);
        oval.fill = new BrushValue(Color2.RED);
        GroupNode doc = new GroupNode();
        doc.addChild(oval);
        Bitmap bmp = render(doc, 60, 60);
        assertEquals(0xFFFF0000, bmp.getPixel(20, 20));
        assertEquals(0xFFFFFFFF, bmp.getPixel(50, 50));
    }

    // A run in a plain font (which goes to the outline renderer first) is drawn in its fill colour
    // at its baseline: ink above it, none below.
    @Test
    public void drawsTextRunsInTheirFillColour() {
        FontInfo font = new FontInfo();
        font.name = "sans-serif";
        font.plain = true;
        TextElement run = new TextElement();
        run.text = "HH";
        run.style = new TextAlign();
        run.style.font = font;
        run.style.size = 30;
        run.metrics = new TextMetrics(font, 30);
        run.fillColor = Color2.RED;
        run.position = GeometryUtil.pack(0, 30);
        GroupNode doc = new GroupNode();
        doc.addChild(run);
        Bitmap bmp = render(doc, 100, 60);
        int above = 0, below = 0;
        for (int x = 0; x < 100; x++) for (int y = 0; y < 60; y++) {
            if (bmp.getPixel(x, y) == 0xFFFF0000) { if (y < 40) above++; else below++; }
        }
        assertEquals(0, below);
        assertTrue(above > 50);
    }

    // A PNG picture block, in the clipped group PictureRenderer wraps a picture in, is stretched over
    // its rectangle (15-30 points: 20-40 pixels).
    @Test
    public void drawsPictureBlocksIntoTheirRectangle() {
        Bitmap green = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF00FF00);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        TextBlock picture = new TextBlock(GeometryUtil.pack(15, 15), GeometryUtil.pack(15, 15), png.toByteArray());
        DocumentSource doc = app.layout.PictureRenderer.wrapInGroup(picture, Flag.fromRect(picture.getBounds()));
        Bitmap bmp = render(doc, 60, 60);
        assertEquals(0xFF00FF00, bmp.getPixel(30, 30));
        assertEquals(0xFFFFFFFF, bmp.getPixel(10, 30));
        assertEquals(0xFFFFFFFF, bmp.getPixel(45, 30));
    }

    // A WMF picture block (TextBlockTest's red rectangle 2-8 in a frame 0-10, the block at 10 sized 30: 16-34
    // points, 21-45 pixels), drawn by a renderer with a font source as ImageSaver makes one, is played into the walk.
    @Test
    public void playsWmfPictureBlocksIntoTheirRectangle() {
        TextBlock picture = new TextBlock(GeometryUtil.pack(10, 10), GeometryUtil.pack(30, 30), TextBlockTest.redRectangleWmf());
        GroupNode doc = new GroupNode();
        doc.addChild(picture);
        Bitmap bmp = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFFFFFFF);
        new CanvasRenderer(null, new RenderConfig().resolve(new ColorPalette() { }, false)).renderDocument(doc, new Canvas(bmp));
        assertEquals(0xFFFF0000, bmp.getPixel(33, 33));
        assertEquals(0xFFFFFFFF, bmp.getPixel(17, 33));
        assertEquals(0xFFFFFFFF, bmp.getPixel(50, 33));
    }

    /** The document drawn on a white bitmap of the given size. */
    private static Bitmap render(DocumentStream2 doc, int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFFFFFFF);
        new CanvasRenderer(new RenderConfig()).renderDocument(doc, new Canvas(bmp));
        return bmp;
    }
}
