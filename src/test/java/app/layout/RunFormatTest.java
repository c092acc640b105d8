package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class RunFormatTest {
    @Test
    public void runFormatReadsDefaultsAndClearsDefaultValues() {
        ByteBuffer2 f = new ByteBuffer2();
        assertEquals(1024, f.getPageWidth());
        assertEquals(20, ByteBuffer2.getDefaultValue(190));
        f.setFontIfNotEmpty("");
        assertFalse(f.hasValue(230));
        f.setFontIfNotEmpty("Arial");
        assertEquals("Arial", f.getPrimaryFontName());
        assertEquals("Arial", f.getComplexFontName());
        assertEquals("Times New Roman", f.getSecondaryFont().getName());
        f.setLineRule(1);
        assertEquals(1, f.getLineRule());
        f.setLineRule(2); // the default: the own value goes
        assertFalse(f.hasValue(730));
        assertEquals(2, f.getLineRule());

        assertEquals(20, f.getEffective(190, 0));
        assertNull(f.getEffectiveStrict(190, 0));
        ByteBuffer2 outer = new ByteBuffer2();
        outer.setIndent(9);
        f.container = new ItemEntry();
        f.container.attributes = outer;
        assertEquals(9, f.getEffective(190, 24)); // bit 16 wins: the container's map
        f.setIndent(5);
        assertEquals(5, f.getEffective(190, 8));
        assertSame(outer, f.resolve(16));
        ByteBuffer2 copy = (ByteBuffer2) f.duplicate();
        copy.setIndent(7);
        assertEquals(5, f.getIndent());
        assertEquals(7, copy.getIndent());
    }

    @Test
    public void mergeIntoDropsColumnKeys() {
        ByteBuffer2 src = new ByteBuffer2(), target = new ByteBuffer2();
        src.setValue(500, "col");
        target.setValue(500, "x");
        target.setValue(510, "y");
        src.mergeInto(target);
        assertFalse(target.hasValue(500));
        assertEquals("", target.getOwn(510));
    }

    @Test
    public void textStyleSizesFeaturesAndPooling() {
        SpanStyle s = new SpanStyle(null, new FontProvider(null));
        assertEquals(10000, s.getSize()); // 20 half-points
        s.fontSizeBase = 12000;
        s.decoration = 1;
        s.alignment = 2;
        // 24 half-points x 0.65 x 0.8 = 12.48, rounded to 12 half-points: 6 pt
        assertEquals(6f, s.getRun().size, 0f);

        s.lineHeight = 1;
        s.flagsA = 2;
        s.flagsB = 1;
        assertArrayEquals(new int[] {0x6B65726E, 0x746E756D, 0x6C6E756D}, CodeTableHelper.getCodes(s));

        s.setItalic(true);
        s.flags |= 256;
        s.weightScaled = 3;
        assertEquals(1, s.getRenderFlags());

        MapRegistry reg = new MapRegistry();
        SpanStyle a = new SpanStyle(reg, null), b = new SpanStyle(reg, null);
        a.setFontName("Arial");
        b.setFontName("Arial");
        assertSame(a, SpanStyle.resolve(a));
        assertSame(a, SpanStyle.resolve(b));
        b = SpanStyle.copy(a);
        b.setStrong(true);
        assertNotSame(a, SpanStyle.resolve(b));
    }
}
