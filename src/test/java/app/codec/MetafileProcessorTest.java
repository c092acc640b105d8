package app.codec;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Under Robolectric's native graphics: the clip records keep their clip in an android.graphics.Region. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetafileProcessorTest {
    /** A logger that appends each message, its {0} filled in, to the log. */
    private static Palette logTo(StringBuilder log) {
        return new Palette() {
            public void log(int lvl, int context, String msg) { log.append(msg); }
            public void logWith(int lvl, int context, String msg, Object object) {
                log.append(msg.replace("{0}", String.valueOf(object)));
            }
        };
    }

    /** Plays the records through WmfRecordPlayer.process, logging to the log; the play must not fail. */
    private static DocumentSource play(StringBuilder log, int... records) {
        RenderOptions session = new RenderOptions();
        session.logger = logTo(log);
        HostContext host = new HostContext();
        byte[] bytes = new byte[records.length];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) records[i];
        host.sink = new ByteAccumulator(bytes, false);
        DocumentSource drawing = new WmfRecordPlayer(host, session).process(false, false);
        assertFalse(session.failed);
        return drawing;
    }

    @Test
    public void aFailingPlayIsLoggedAndMarksTheSessionFailed() {
        StringBuilder log = new StringBuilder();
        RenderOptions session = new RenderOptions();
        session.logger = new Palette() {
            public void log(int lvl, int context, String msg) { }
            public void logWith(int lvl, int context, String msg, Object object) {
                log.append(lvl).append(context).append(msg.replace("{0}", String.valueOf(object)));
            }
        };
        boolean[] seen = new boolean[2];
        MetafileProcessor processor = new MetafileProcessor(new HostContext(), session) {
            public DocumentSource doProcess() {
                seen[0] = clipEnabled;
                seen[1] = fillEnabled;
                throw new IllegalStateException("bad record");
            }
        };
        assertNull(processor.process(true, false));
        assertArrayEquals(new boolean[] {true, false}, seen);
        assertTrue(session.failed);
        assertEquals("23Metafile cannot be processed: bad record", log.toString());
    }

    @Test
    public void aWmfOfStateRecordsPlaysThroughWithoutFailing() {
        StringBuilder log = new StringBuilder();
        // SetBkMode (258, 4 words), MoveTo (532, 5 words), end (0, 3 words); sizes in 16-bit words.
        DocumentSource drawing = play(log,
            4, 0, 0, 0, 2, 1, 2, 0,
            5, 0, 0, 0, 20, 2, 3, 0, 4, 0,
            3, 0, 0, 0, 0, 0);
        // State records draw nothing: the play gives back an empty drawing.
        assertEquals(0, drawing.getChildCount());
        assertEquals("", log.toString());
    }

    @Test
    public void aPolygonIsDrawnWithTheSelectedPenAndBrush() {
        StringBuilder log = new StringBuilder();
        DocumentSource drawing = play(log,
            // SETROP2 13 (copy pen)
            4, 0, 0, 0, 4, 1, 13, 0,
            // CreatePenIndirect: solid, width 3, red -> object 0
            8, 0, 0, 0, (byte) 0xFA, 2, 0, 0, 3, 0, 0, 0, (byte) 255, 0, 0, 0,
            // CreateBrushIndirect: solid, blue -> object 1
            7, 0, 0, 0, (byte) 0xFC, 2, 0, 0, 0, 0, (byte) 255, 0, 0, 0,
            // SelectObject 0, SelectObject 1
            4, 0, 0, 0, 45, 1, 0, 0,
            4, 0, 0, 0, 45, 1, 1, 0,
            // Polygon (0,0) (10,0) (10,5)
            10, 0, 0, 0, 36, 3, 3, 0, 0, 0, 0, 0, 10, 0, 0, 0, 10, 0, 5, 0,
            // end
            3, 0, 0, 0, 0, 0);
        assertEquals("", log.toString());
        assertEquals(1, drawing.getChildCount());
        Flag polygon = (Flag) drawing.getChild(0);
        assertEquals(3f, polygon.stroke.strokeWidth, 0f);
        assertEquals(new Color2(0xFFFF0000), ((BrushValue) polygon.stroke.brush).color);
        assertEquals(new Color2(0xFF0000FF), ((BrushValue) polygon.fill).color);
    }

    @Test
    public void aLineIsStrokedAndARectangleFilledAndStroked() {
        StringBuilder log = new StringBuilder();
        DocumentSource drawing = play(log,
            4, 0, 0, 0, 4, 1, 13, 0,
            // CreatePenIndirect: solid, width 2, green -> object 0; CreateBrushIndirect: solid, red -> object 1
            8, 0, 0, 0, (byte) 0xFA, 2, 0, 0, 2, 0, 0, 0, 0, (byte) 255, 0, 0,
            7, 0, 0, 0, (byte) 0xFC, 2, 0, 0, (byte) 255, 0, 0, 0, 0, 0,
            4, 0, 0, 0, 45, 1, 0, 0,
            4, 0, 0, 0, 45, 1, 1, 0,
            // MoveTo (y 1, x 2), LineTo (y 3, x 4)
            5, 0, 0, 0, 20, 2, 1, 0, 2, 0,
            5, 0, 0, 0, 19, 2, 3, 0, 4, 0,
            // Rectangle: bottom 7, right 11, top 2, left 1
            7, 0, 0, 0, 27, 4, 7, 0, 11, 0, 2, 0, 1, 0,
            3, 0, 0, 0, 0, 0);
        assertEquals("", log.toString());
        assertEquals(2, drawing.getChildCount());
        Flag line = (Flag) drawing.getChild(0);
        assertEquals(new Color2(0xFF00FF00), ((BrushValue) line.stroke.brush).color);
        assertNull(line.fill);
        PathOutline lineFigure = (PathOutline) ((Label) line.get(0)).get(0);
        assertEquals(GeometryUtil.pack(2, 1), lineFigure.points.get(0));
        assertEquals(GeometryUtil.pack(4, 3), lineFigure.points.get(1));
        Flag rect = (Flag) drawing.getChild(1);
        assertEquals(2f, rect.stroke.strokeWidth, 0f);
        assertEquals(new Color2(0xFFFF0000), ((BrushValue) rect.fill).color);
        PathOutline rectFigure = (PathOutline) ((Label) rect.get(0)).get(0);
        assertEquals(4, rectFigure.points.size);
        assertEquals(GeometryUtil.pack(11, 7), rectFigure.points.get(2));
    }

    @Test
    public void anEllipseAndAChordCarryTheirArcs() {
        DocumentSource drawing = play(new StringBuilder(),
            4, 0, 0, 0, 4, 1, 13, 0,
            8, 0, 0, 0, (byte) 0xFA, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0,
            4, 0, 0, 0, 45, 1, 0, 0,
            // Ellipse: bottom 10, right 10, top 0, left 0
            7, 0, 0, 0, 24, 4, 10, 0, 10, 0, 0, 0, 0, 0,
            // Chord of the same circle from the ray through (10, 5) to the ray through (5, 0): end y, x, start y, x
            11, 0, 0, 0, 48, 8, 0, 0, 5, 0, 5, 0, 10, 0, 10, 0, 10, 0, 0, 0, 0, 0,
            3, 0, 0, 0, 0, 0);
        assertEquals(2, drawing.getChildCount());
        Label oval = (Label) ((Flag) drawing.getChild(0)).get(0);
        assertTrue(oval.closed);
        assertEquals(360.0, ((RayCast) oval.get(0)).sweepAngle, 0.0);
        Label chord = (Label) ((Flag) drawing.getChild(1)).get(0);
        RayCast arc = (RayCast) chord.get(0);
        assertEquals(-90.0, arc.sweepAngle, 1e-9);
        assertEquals(GeometryUtil.pack(10, 5), arc.startPoint());
        assertEquals(GeometryUtil.pack(5, 0), arc.endPoint());
    }

    @Test
    public void aPixelIsASmallSquareOfItsColour() {
        // SetPixel: green at y 3, x 5
        DocumentSource drawing = play(new StringBuilder(),
            7, 0, 0, 0, 31, 4, 0, (byte) 255, 0, 0, 3, 0, 5, 0,
            3, 0, 0, 0, 0, 0);
        Flag pixel = (Flag) drawing.getChild(0);
        assertEquals(new Color2(0xFF00FF00), ((BrushValue) pixel.fill).color);
        PathOutline square = (PathOutline) ((Label) pixel.get(0)).get(0);
        assertEquals(GeometryUtil.pack(5 - 0.01f, 3 - 0.01f), square.points.get(0));
    }

    @Test
    public void aPlaceableWmfsRecordsArePlayedFromPastItsHeaders() {
        int[] file = {
            // Placeable header: key, no handle, bounds (0, 0)-(10, 10), 1440 units an inch, reserved, checksum
            0xD7, 0xCD, 0xC6, 0x9A, 0, 0, 0, 0, 0, 0, 10, 0, 10, 0, 0xA0, 5, 0, 0, 0, 0, 0xB1, 0x52,
            // META_HEADER: on disk, 9 words, version 0x0300, 19 words, no objects, largest record 7 words, no params
            1, 0, 9, 0, 0, 3, 19, 0, 0, 0, 0, 0, 7, 0, 0, 0, 0, 0,
            // SetPixel: green at y 3, x 5; end
            7, 0, 0, 0, 31, 4, 0, 255, 0, 0, 3, 0, 5, 0,
            3, 0, 0, 0, 0, 0 };
        byte[] bytes = new byte[file.length];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) file[i];
        RenderOptions session = new RenderOptions();
        session.logger = logTo(new StringBuilder());
        HostContext host = new HostContext(bytes);
        assertEquals(40, host.start);
        DocumentSource drawing = new WmfRecordPlayer(host, session).process(false, false);
        assertFalse(session.failed);
        assertEquals(1, drawing.getChildCount());
        Flag pixel = (Flag) drawing.getChild(0);
        assertEquals(new Color2(0xFF00FF00), ((BrushValue) pixel.fill).color);
    }

    @Test
    public void aRegionIsFilledScanRectangleByScanRectangle() {
        DocumentSource drawing = play(new StringBuilder(),
            // CreateBrushIndirect: solid, red -> object 0
            7, 0, 0, 0, (byte) 0xFC, 2, 0, 0, (byte) 255, 0, 0, 0, 0, 0,
            // CreateRegion of one scan (top 1, bottom 4) with one span (left 2, right 6) -> object 1
            20, 0, 0, 0, (byte) 0xFF, 6, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0,
            4, 0, 6, 0, 1, 0, 2, 0, 2, 0, 1, 0, 4, 0, 2, 0, 6, 0, 2, 0,
            // FillRegion: region 1, brush 0
            5, 0, 0, 0, 40, 2, 1, 0, 0, 0,
            3, 0, 0, 0, 0, 0);
        Flag region = (Flag) drawing.getChild(0);
        assertEquals(new Color2(0xFFFF0000), ((BrushValue) region.fill).color);
        assertNull(region.stroke);
        PathOutline scan = (PathOutline) ((Label) region.get(0)).get(0);
        assertEquals(GeometryUtil.pack(2, 1), scan.points.get(0));
        assertEquals(GeometryUtil.pack(6, 4), scan.points.get(2));
    }

    @Test
    public void aRegionIsPaintedWithTheSelectedBrush() {
        DocumentSource drawing = play(new StringBuilder(),
            // CreateBrushIndirect: solid, red -> object 0; CreateRegion (top 1, bottom 4, left 2, right 6) -> object 1
            7, 0, 0, 0, (byte) 0xFC, 2, 0, 0, (byte) 255, 0, 0, 0, 0, 0,
            20, 0, 0, 0, (byte) 0xFF, 6, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0,
            4, 0, 6, 0, 1, 0, 2, 0, 2, 0, 1, 0, 4, 0, 2, 0, 6, 0, 2, 0,
            // SelectObject 0; PaintRegion 1
            4, 0, 0, 0, 45, 1, 0, 0,
            4, 0, 0, 0, 43, 1, 1, 0,
            3, 0, 0, 0, 0, 0);
        assertEquals(new Color2(0xFFFF0000), ((BrushValue) ((Flag) drawing.getChild(0)).fill).color);
    }

    @Test
    public void aSelectedFontSetsTheTextStateAndTheTextRecordIsScaledByTheMapping() {
        RenderOptions session = new RenderOptions();
        session.logger = logTo(new StringBuilder());
        HostContext host = new HostContext();
        byte[] face = new byte[32];
        face[0] = 'A';
        byte[] records = new byte[] {
            // SetWindowExt (y -100, x 100), SetViewportExt (y 200, x 200): a scale of 2 and -2
            5, 0, 0, 0, 12, 2, (byte) 0x9C, (byte) 0xFF, 100, 0,
            5, 0, 0, 0, 14, 2, (byte) 200, 0, (byte) 200, 0,
            // CreateFontIndirect: height 20, weight 400, underlined, charset 204 (code page 1251) -> object 0
            28, 0, 0, 0, (byte) 0xFB, 2, 20, 0, 0, 0, 0, 0, 0, 0, (byte) 0x90, 1, 0, 1, 0, (byte) 0xCC, 0, 0, 0, 0 };
        byte[] rest = new byte[] {
            // SelectObject 0; TextOut "Hi" at y 10, x 5
            4, 0, 0, 0, 45, 1, 0, 0,
            7, 0, 0, 0, 0x21, 5, 2, 0, 'H', 'i', 10, 0, 5, 0,
            3, 0, 0, 0, 0, 0 };
        byte[] all = new byte[records.length + face.length + rest.length];
        System.arraycopy(records, 0, all, 0, records.length);
        System.arraycopy(face, 0, all, records.length, face.length);
        System.arraycopy(rest, 0, all, records.length + face.length, rest.length);
        host.sink = new ByteAccumulator(all, false);
        RasterDrawer drawer = new RasterDrawer(host, false, session);
        try {
            new WmfRecordPlayer(host, session).playRecords(drawer);
            fail("the text record draws with the selected font's metrics, which no file resolves yet");
        } catch (NullPointerException e) {
            // The record gets past the mapping scale and stops in the drawing, at the font's metrics.
            assertEquals(RasterDrawer.class.getName(), e.getStackTrace()[0].getClassName());
        }
        PlayerState state = drawer.context.state;
        assertTrue(state.logFont.underline);
        assertFalse(state.logFont.strikeOut);
        assertEquals("\u0410", state.textState.codec.decodeBytes(new byte[] {(byte) 0xC0}));
        assertEquals(2f, state.penBrush.bounds().width, 0f);
        assertEquals(-2f, state.penBrush.bounds().height, 0f);
    }

    @Test
    public void aPenSelectedAfterSaveDcIsUndoneByRestoreDc() {
        StringBuilder log = new StringBuilder();
        DocumentSource drawing = play(log,
            4, 0, 0, 0, 4, 1, 13, 0,
            // CreatePenIndirect: solid, width 3, red -> object 0; solid, width 2, green -> object 1
            8, 0, 0, 0, (byte) 0xFA, 2, 0, 0, 3, 0, 0, 0, (byte) 255, 0, 0, 0,
            8, 0, 0, 0, (byte) 0xFA, 2, 0, 0, 2, 0, 0, 0, 0, (byte) 255, 0, 0,
            // SelectObject 0, MoveTo (y 1, x 2), SaveDC, SelectObject 1, RestoreDC -1
            4, 0, 0, 0, 45, 1, 0, 0,
            5, 0, 0, 0, 20, 2, 1, 0, 2, 0,
            3, 0, 0, 0, 30, 0,
            4, 0, 0, 0, 45, 1, 1, 0,
            4, 0, 0, 0, 39, 1, (byte) 0xFF, (byte) 0xFF,
            // LineTo (y 3, x 4)
            5, 0, 0, 0, 19, 2, 3, 0, 4, 0,
            3, 0, 0, 0, 0, 0);
        assertEquals("", log.toString());
        assertEquals(1, drawing.getChildCount());
        Flag line = (Flag) drawing.getChild(0);
        assertEquals(3f, line.stroke.strokeWidth, 0f);
        assertEquals(new Color2(0xFFFF0000), ((BrushValue) line.stroke.brush).color);
        PathOutline figure = (PathOutline) ((Label) line.get(0)).get(0);
        assertEquals(GeometryUtil.pack(2, 1), figure.points.get(0));
    }

    @Test
    public void aLineDrawnUnderAnIntersectedAndOffsetClipCarriesItUntilRestoreDc() {
        StringBuilder log = new StringBuilder();
        DocumentSource drawing = play(log,
            4, 0, 0, 0, 4, 1, 13, 0,
            8, 0, 0, 0, (byte) 0xFA, 2, 0, 0, 1, 0, 0, 0, (byte) 255, 0, 0, 0,
            4, 0, 0, 0, 45, 1, 0, 0,
            // SaveDC; IntersectClipRect: bottom 8, right 9, top 1, left 2; OffsetClipRgn (y 1, x 3)
            3, 0, 0, 0, 30, 0,
            7, 0, 0, 0, 22, 4, 8, 0, 9, 0, 1, 0, 2, 0,
            5, 0, 0, 0, 32, 2, 1, 0, 3, 0,
            // LineTo (y 3, x 4), RestoreDC -1, LineTo (y 5, x 6)
            5, 0, 0, 0, 19, 2, 3, 0, 4, 0,
            4, 0, 0, 0, 39, 1, (byte) 0xFF, (byte) 0xFF,
            5, 0, 0, 0, 19, 2, 5, 0, 6, 0,
            3, 0, 0, 0, 0, 0);
        assertEquals("", log.toString());
        assertEquals(2, drawing.getChildCount());
        DocumentSource clipped = (DocumentSource) drawing.getChild(0);
        PathOutline clip = (PathOutline) ((Label) clipped.clip.get(0)).get(0);
        assertEquals(GeometryUtil.pack(5, 2), clip.points.get(0));
        assertEquals(GeometryUtil.pack(12, 9), clip.points.get(2));
        assertEquals(new Color2(0xFFFF0000), ((BrushValue) ((Flag) clipped.getChild(0)).stroke.brush).color);
        // The clip went with the state RestoreDC put back.
        assertTrue(drawing.getChild(1) instanceof Flag);
    }

    @Test
    public void aSelectedClipRegionReplacesTheClip() {
        StringBuilder log = new StringBuilder();
        DocumentSource drawing = play(log,
            4, 0, 0, 0, 4, 1, 13, 0,
            // CreateRegion of one scan (top 1, bottom 4) with one span (left 2, right 6) -> object 0
            20, 0, 0, 0, (byte) 0xFF, 6, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0,
            4, 0, 6, 0, 1, 0, 2, 0, 2, 0, 1, 0, 4, 0, 2, 0, 6, 0, 2, 0,
            // CreatePenIndirect: solid, width 1, red -> object 1; SelectObject 1
            8, 0, 0, 0, (byte) 0xFA, 2, 0, 0, 1, 0, 0, 0, (byte) 255, 0, 0, 0,
            4, 0, 0, 0, 45, 1, 1, 0,
            // IntersectClipRect: bottom 2, right 3, top 0, left 0; SelectClipRegion 0
            7, 0, 0, 0, 22, 4, 2, 0, 3, 0, 0, 0, 0, 0,
            4, 0, 0, 0, 44, 1, 0, 0,
            // LineTo (y 3, x 4)
            5, 0, 0, 0, 19, 2, 3, 0, 4, 0,
            3, 0, 0, 0, 0, 0);
        assertEquals("", log.toString());
        assertEquals(1, drawing.getChildCount());
        DocumentSource clipped = (DocumentSource) drawing.getChild(0);
        // The region's own rectangle, not its intersection with the clip before it.
        PathOutline clip = (PathOutline) ((Label) clipped.clip.get(0)).get(0);
        assertEquals(GeometryUtil.pack(2, 1), clip.points.get(0));
        assertEquals(GeometryUtil.pack(6, 4), clip.points.get(2));
    }
}
