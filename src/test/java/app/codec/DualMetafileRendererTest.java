package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Under Robolectric's native graphics: the EMF+ regions and clips are android.graphics.Regions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DualMetafileRendererTest {
    // The group the records of the buffer play into.
    private static GroupNode renderGroup(ByteBuffer b) {
        HostContext host = new HostContext();
        host.sink = new ByteAccumulator(b.array(), false);
        return (GroupNode) new DualMetafileRenderer(host, new RenderOptions()).renderRecord(new RenderModeState(null)).children.get(0);
    }

    // An EMF comment record (type 70) carrying "EMF+" and one EMF+ Clear record (0x4009) with colour a=80 r=11 g=22 b=33.
    @Test
    public void playsTheEmfPlusClearRecordOfACommentIntoAFilledGroup() {
        ByteBuffer b = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(70).putInt(32).putInt(20).putInt(0x2B464D45);
        b.putShort((short) 0x4009).putShort((short) 0).putInt(16).putInt(4);
        b.put((byte) 0x33).put((byte) 0x22).put((byte) 0x11).put((byte) 0x80);
        HostContext host = new HostContext();
        host.sink = new ByteAccumulator(b.array(), false);
        RenderOptions options = new RenderOptions();

        GroupNode drawing = new DualMetafileRenderer(host, options).renderRecord(new RenderModeState(null));

        assertFalse(options.hasError);
        assertEquals(1, drawing.children.size());
        GroupNode group = (GroupNode) drawing.children.get(0);
        assertEquals(1, group.children.size());
        Flag fill = (Flag) group.children.get(0);
        assertEquals(0x80112233, ((BrushValue) fill.fill).color.getColor());
    }

    // An EMF+ Restore record (0x4026) of stack index 7, which no Save record kept, then the Clear record of the test above:
    // the Restore puts nothing back and the Clear still draws.
    @Test
    public void playsOnPastARestoreOfAnIndexNoSaveKept() {
        ByteBuffer b = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(70).putInt(48).putInt(36).putInt(0x2B464D45);
        b.putShort((short) 0x4026).putShort((short) 0).putInt(16).putInt(4).putInt(7);
        b.putShort((short) 0x4009).putShort((short) 0).putInt(16).putInt(4);
        b.put((byte) 0x33).put((byte) 0x22).put((byte) 0x11).put((byte) 0x80);
        GroupNode group = renderGroup(b);

        Flag fill = (Flag) group.children.get(0);
        assertEquals(0x80112233, ((BrushValue) fill.fill).color.getColor());
    }

    // EMF+ Scale (2, 2), Translate (5, 0) post-multiplied (flag 0x2000), Translate (1, 0) pre-multiplied: x' = (x + 1) * 2 + 5;
    // FillRects with the S and C flags (red, one rectangle of 16-bit x 1, y 2, width 3, height 4) and FillEllipse with
    // the S flag (blue, float rectangle).
    @Test
    public void playsSolidFillRecordsUnderTheWorldTransformInRecordOrder() {
        ByteBuffer b = ByteBuffer.allocate(136).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(70).putInt(136).putInt(124).putInt(0x2B464D45);
        b.putShort((short) 0x402E).putShort((short) 0).putInt(20).putInt(8).putFloat(2).putFloat(2);
        b.putShort((short) 0x402D).putShort((short) 0x2000).putInt(20).putInt(8).putFloat(5).putFloat(0);
        b.putShort((short) 0x402D).putShort((short) 0).putInt(20).putInt(8).putFloat(1).putFloat(0);
        b.putShort((short) 0x400A).putShort((short) 0xC000).putInt(28).putInt(16).putInt(0xFFFF0000).putInt(1);
        b.putShort((short) 1).putShort((short) 2).putShort((short) 3).putShort((short) 4);
        b.putShort((short) 0x400E).putShort((short) 0x8000).putInt(32).putInt(20).putInt(0xFF0000FF);
        b.putFloat(1).putFloat(2).putFloat(3).putFloat(4);
        HostContext host = new HostContext();
        host.sink = new ByteAccumulator(b.array(), false);

        GroupNode drawing = new DualMetafileRenderer(host, new RenderOptions()).renderRecord(new RenderModeState(null));

        GroupNode group = (GroupNode) drawing.children.get(0);
        assertEquals(2f, group.transform.m11, 0f);
        assertEquals(7f, group.transform.dx, 0f);
        Flag rects = (Flag) group.children.get(0);
        assertEquals(0xFFFF0000, ((BrushValue) rects.fill).color.getColor());
        assertEquals(GeometryUtil.pack(4, 6), ((PathOutline) ((Label) rects.get(0)).get(0)).points.get(2));
        Flag ellipse = (Flag) group.children.get(1);
        assertEquals(0xFF0000FF, ((BrushValue) ellipse.fill).color.getColor());
        assertEquals(new Rectangle(1, 2, 3, 4), ((RayCast) ((Label) ellipse.get(0)).get(0)).bounds);
    }

    // EMF+ FillPie with the S flag (red, from 0 over 90 degrees in the oval 0-10) and FillClosedCurve (green, tension 1,
    // through (0, 0), (10, 0), (10, 10)): the pie closes through the centre, the curve's first control leans on its last point.
    @Test
    public void playsSolidPieAndClosedCurveFills() {
        ByteBuffer b = ByteBuffer.allocate(104).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(70).putInt(104).putInt(92).putInt(0x2B464D45);
        b.putShort((short) 0x4010).putShort((short) 0x8000).putInt(40).putInt(28).putInt(0xFFFF0000).putFloat(0).putFloat(90);
        b.putFloat(0).putFloat(0).putFloat(10).putFloat(10);
        b.putShort((short) 0x4016).putShort((short) 0x8000).putInt(48).putInt(36).putInt(0xFF00FF00).putFloat(1).putInt(3);
        b.putFloat(0).putFloat(0).putFloat(10).putFloat(0).putFloat(10).putFloat(10);
        GroupNode group = renderGroup(b);

        Flag pie = (Flag) group.children.get(0);
        assertEquals(0xFFFF0000, ((BrushValue) pie.fill).color.getColor());
        Label wedge = (Label) pie.get(0);
        assertEquals(90.0, ((RayCast) wedge.get(0)).sweepAngle, 0.0);
        assertArrayEquals(new long[] {GeometryUtil.pack(5, 10), GeometryUtil.pack(5, 5)}, (long[]) wedge.get(1));
        Flag curve = (Flag) group.children.get(1);
        assertEquals(0xFF00FF00, ((BrushValue) curve.fill).color.getColor());
        Label ring = (Label) curve.get(0);
        assertEquals(3, ring.count());
        assertEquals(GeometryUtil.pack(0, -10f / 3), ((BezierCurve) ring.get(0)).control1);
        assertEquals(GeometryUtil.pack(0, 0), ((BezierCurve) ring.get(2)).end);
    }

    // An EMF+ region object (id 1): the rectangle 0-10 less the rectangle 5-10 across; FillRegion of it with the S flag (red).
    @Test
    public void fillsARegionObjectCombinedFromItsNodes() {
        ByteBuffer b = ByteBuffer.allocate(96).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(70).putInt(96).putInt(84).putInt(0x2B464D45);
        b.putShort((short) 0x4008).putShort((short) 0x0401).putInt(64).putInt(52).putInt(0xDBC01002).putInt(2).putInt(4);
        b.putInt(0x10000000).putFloat(0).putFloat(0).putFloat(10).putFloat(10);
        b.putInt(0x10000000).putFloat(5).putFloat(0).putFloat(5).putFloat(10);
        b.putShort((short) 0x4013).putShort((short) 0x8001).putInt(16).putInt(4).putInt(0xFFFF0000);
        GroupNode group = renderGroup(b);

        Flag region = (Flag) group.children.get(0);
        assertEquals(0xFFFF0000, ((BrushValue) region.fill).color.getColor());
        PathOutline left = (PathOutline) ((Label) region.get(0)).get(0);
        assertEquals(GeometryUtil.pack(5, 10), left.points.get(2));
    }

    // An EMF+ path object (id 2: the closed square 0-10) filled by FillPath (red), and a region object (id 3) of one
    // path node holding the same path, filled by FillRegion (blue).
    @Test
    public void fillsAPathObjectAndARegionOfAPathNode() {
        ByteBuffer path = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN);
        path.putInt(0xDBC01002).putInt(4).putInt(0);
        path.putFloat(0).putFloat(0).putFloat(10).putFloat(0).putFloat(10).putFloat(10).putFloat(0).putFloat(10);
        path.put((byte) 0).put((byte) 1).put((byte) 1).put((byte) 0x81);
        ByteBuffer b = ByteBuffer.allocate(184).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(70).putInt(184).putInt(172).putInt(0x2B464D45);
        b.putShort((short) 0x4008).putShort((short) 0x0302).putInt(60).putInt(48).put(path.array());
        b.putShort((short) 0x4008).putShort((short) 0x0403).putInt(76).putInt(64).putInt(0xDBC01002).putInt(0);
        b.putInt(0x10000001).putInt(48).put(path.array());
        b.putShort((short) 0x4014).putShort((short) 0x8002).putInt(16).putInt(4).putInt(0xFFFF0000);
        b.putShort((short) 0x4013).putShort((short) 0x8003).putInt(16).putInt(4).putInt(0xFF0000FF);
        GroupNode group = renderGroup(b);

        Flag filled = (Flag) group.children.get(0);
        assertEquals(0xFFFF0000, ((BrushValue) filled.fill).color.getColor());
        Label square = (Label) filled.get(0);
        assertTrue(square.closed);
        assertEquals(3, square.count());
        assertEquals(GeometryUtil.pack(0, 10), ((PathOutline) square.get(2)).points.get(1));
        Flag region = (Flag) group.children.get(1);
        assertEquals(0xFF0000FF, ((BrushValue) region.fill).color.getColor());
        assertEquals(GeometryUtil.pack(10, 10), ((PathOutline) ((Label) region.get(0)).get(0)).points.get(2));
    }

    // An EMF+ image object (id 4): a compressed 2 by 2 bitmap; DrawImage of its pixels 0-2 into the rectangle at (10, 20) sized 4 by 6.
    @Test
    public void drawsACompressedBitmapObjectIntoItsRectangle() {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        ByteBuffer b = ByteBuffer.allocate(112).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(70).putInt(112).putInt(100).putInt(0x2B464D45);
        b.putShort((short) 0x4008).putShort((short) 0x0504).putInt(44).putInt(32).putInt(0xDBC01002).putInt(1);
        b.putInt(2).putInt(2).putInt(8).putInt(0x0026200A).putInt(1).put(png);
        b.putShort((short) 0x401A).putShort((short) 4).putInt(52).putInt(40).putInt(0).putInt(2);
        b.putFloat(0).putFloat(0).putFloat(2).putFloat(2).putFloat(10).putFloat(20).putFloat(4).putFloat(6);
        GroupNode group = renderGroup(b);

        GroupNode piece = (GroupNode) group.children.get(0);
        assertEquals(new Matrix2(2, 0, 0, 3, 10, 20), piece.transform);
        TextBlock block = (TextBlock) piece.children.get(0);
        assertArrayEquals(png, block.data);
        assertEquals(GeometryUtil.pack(2, 2), block.offsetY);
    }
}
