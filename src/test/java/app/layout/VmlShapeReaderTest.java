package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.codec.Color2;
import org.junit.Test;

public class VmlShapeReaderTest {
    @Test
    public void readsVmlAttributesIntoShapeProperties() {
        XmlReader reader = new XmlReader("<fill on=\"f\" foo=\"1\" color=\"#FF0000\" opacity=\"0.5\""
                + " origin=\"0.5,-0.25\" offset=\"2pt,3pt\" offset2=\"1in\" matrix=\"1,0,0,1,0.5\" obscured=\"x\"/>", null);
        ContainerShape shape = new ContainerShape(null);

        VmlShapeReader.readShapeProperties(shape, reader);

        ShapePropertyMap p = shape.propertyMap;
        assertEquals(Boolean.FALSE, p.get(574));
        assertEquals(0xFFFF0000, ((Color2) p.get(513)).getColor());
        // Fixed values are 16.16.
        assertEquals(32768, p.get(516));
        assertEquals(32768, p.get(528));
        assertEquals(-16384, p.get(529));
        // Offsets are lengths in EMUs; offset2 with one measure sets only its first property.
        assertEquals(25400, p.get(517));
        assertEquals(38100, p.get(518));
        assertEquals(914400, p.get(519));
        assertNull(p.get(520));
        // Matrix: four fixed values, then the fifth scaled by 2^24; the missing sixth stays unset.
        int[] matrix = {65536, 0, 0, 65536, 8388608};
        for (int i = 0; i < matrix.length; i++) {
            assertEquals(matrix[i], p.get(521 + i));
        }
        assertNull(p.get(526));
        // Text that is not a VML boolean: anything but "0" counts as true.
        assertEquals(Boolean.TRUE, p.get(575));
    }
}
