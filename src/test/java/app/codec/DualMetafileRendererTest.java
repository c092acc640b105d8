package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DualMetafileRendererTest {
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

        Node2 drawing = new DualMetafileRenderer(host, options).renderRecord(new GraphicsState2(null));

        assertFalse(options.hasError);
        assertEquals(1, drawing.children.size());
        Node2 group = (Node2) drawing.children.get(0);
        assertEquals(1, group.children.size());
        Flag fill = (Flag) group.children.get(0);
        assertEquals(0x80112233, ((BrushValue) fill.fill).color.getColor());
    }
}
