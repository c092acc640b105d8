package app.layout;

import static org.junit.Assert.*;

import app.codec.Color2;
import org.junit.Test;

public class StyleValuesTest {
    @Test
    public void hashedValueFreezesAndComparesItsFields() {
        CellStyle a = new CellStyle(null), b = new CellStyle(null);
        a.lineStyle = b.lineStyle = 4;
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        try {
            a.checkMutable();
            fail();
        } catch (IllegalStateException expected) {
        }
        CellStyle c = new CellStyle(null);
        c.lineStyle = 4;
        c.weight = 1;
        assertNotEquals(a, c);
        assertTrue(a.isDouble() && a.hasDiagonal() && a.hasBorder());
        c.lineStyle = 3;
        assertFalse(c.hasDiagonal() || c.isDouble());
    }

    @Test
    public void registryHandsOutTheFirstEqualValue() {
        MapRegistry reg = new MapRegistry();
        BorderValue p = BorderValue.create(reg, 2f, 1, Color2.RED, 1f, true, false);
        assertSame(p, BorderValue.create(reg, 2f, 1, Color2.RED, 1f, true, false));
        assertNotSame(p, BorderValue.create(reg, 2f, 2, Color2.RED, 1f, true, false));
        assertNotSame(BorderValue.create(null, 1f, 1, Color2.RED, 0f, false, false), BorderValue.create(null, 1f, 1, Color2.RED, 0f, false, false));
        // single line 2 pt doubled for bold, plus 1 pt spacing, in twentieths of a point
        assertEquals(100, p.measure());
        assertEquals(0, BorderValue.emptyInstance.measure());

        ChartProperties c1 = new ChartProperties(reg), c2 = new ChartProperties(reg);
        c1.stackIndex = 1;
        c2.stackIndex = 2;
        assertSame(c1, ChartProperties.resolveInherited(c1));
        assertSame(c1, ChartProperties.resolveInherited(c2));
    }

    @Test
    public void runWidthAndEqualityRules() {
        RunProperties a = new RunProperties(null), b = new RunProperties(null);
        b.selectable = false;
        assertEquals(a, b);
        a.scaleFactor = 14;
        assertFalse(a.isWide());
        b.scaleFactor = 15;
        assertTrue(b.isWide());
        assertFalse(new RenderSettings(null).hasBorder());
    }

    @Test
    public void textColourOverShading() {
        ColorTable t = new ColorTable();
        assertSame(Color2.RED, t.resolve(Color2.RED, Color2.BLUE));
        assertSame(Color2.BLUE, t.resolve(Color2.AUTO, Color2.BLUE));
        LayoutSettings s = new LayoutSettings(null);
        s.pattern = 5; // 25% black over an automatic (white) fill: light
        t.push(s);
        assertSame(Color2.BLACK, t.resolveFor(Color2.AUTO));
        s.pattern = 1; // solid black
        assertSame(Color2.WHITE, t.resolveFor(Color2.AUTO));
        s.pattern = 14;
        assertSame(Color2.BLACK, t.resolveFor(Color2.AUTO));
        LayoutSettings dark = new LayoutSettings(null);
        dark.fillColor = new Color2(0xFF202020);
        t.push(dark);
        assertSame(Color2.WHITE, t.resolveFor(Color2.AUTO));
        t.push(new LayoutSettings(null)); // unshaded: the dark fill stays on top
        assertSame(Color2.WHITE, t.resolveFor(Color2.AUTO));
    }

    @Test
    public void scriptClasses() {
        int arab = 0x41726162, latn = 0x4C61746E, zyyy = 0x5A797979, deva = 0x44657661;
        assertEquals(1, CodeTableHelper.classify(arab, false));
        assertEquals(2, CodeTableHelper.classify(latn, true));
        assertEquals(0, CodeTableHelper.classify(zyyy, true));
        assertEquals(1, CodeTableHelper.classify(deva, true));
        assertEquals(2, CodeTableHelper.classify(deva, false));
    }
}
