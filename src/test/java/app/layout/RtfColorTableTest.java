/*
 * Drives RTF destination handlers with hand-made tokens. ColorTableHandler builds the color list
 * and its theme references, RsidHandler collects rsids, and the keyword tables map control words
 * to codes and back.
 */
package app.layout;

import static org.junit.Assert.*;

import app.codec.Color2;
import org.junit.Test;

public class RtfColorTableTest {
    static void control(ColorTableHandler h, String name, int param) {
        h.handleControl(RtfControlToken.control(name, param));
    }

    /** {\colortbl;\red255\green0\blue0;\caccentone\ctint128\red0\green0\blue255;;} as the reader hands it on. */
    @Test
    public void readsColorTableEntries() {
        ParseContext ctx = new ParseContext();
        ColorTableHandler h = new ColorTableHandler(ctx);
        // Each ';' closes one entry with the components set since the previous ';'. The first
        // entry has none and is auto.
        h.resetDestination(RtfControlToken.control("\\colortbl", null));
        h.handleDestination(RtfControlToken.text(";"));
        control(h, "\\red", 255);
        control(h, "\\green", 0);
        control(h, "\\blue", 0);
        h.handleDestination(RtfControlToken.text(";"));
        h.handleControl(RtfControlToken.control("\\caccentone", null));
        control(h, "\\ctint", 128);
        // Red ends up 0 here although entry 1 set 255, so components reset after each ';'.
        // \caccentone with \ctint gives this entry theme color 4 with tint 128.
        control(h, "\\blue", 255);
        // The two ';' close entry 2 and then an empty entry 3, which comes back as
        // Color2.AUTOMATIC.
        h.handleDestination(RtfControlToken.text(";;"));

        RtfColorList table = ctx.colorTable;
        assertEquals(4, table.colors.size());
        assertTrue(table.getColor(0).isAuto());
        assertEquals(0xFFFF0000, table.getColor(1).argb);
        assertNull(table.themeColors.get(1));
        assertEquals(0xFF0000FF, table.getColor(2).argb);
        ThemeColorRef theme = table.themeColors.get(2);
        assertEquals(4, theme.themeColor);
        assertEquals(128, theme.tint);
        assertEquals(Color2.AUTOMATIC, table.getColor(3));
        // text without ';' adds no entry
        h.handleDestination(RtfControlToken.text(" "));
        assertEquals(4, table.colors.size());
    }

    /** Only \rsid control words add to the session's rsid set. */
    @Test
    public void recordsRsids() {
        ParseContext ctx = new ParseContext();
        RsidHandler h = new RsidHandler(ctx);
        h.handleControl(RtfControlToken.control("\\rsid", 1234));
        // \rsidroot leaves the set unchanged, so 1234 is its one member.
        h.handleControl(RtfControlToken.control("\\rsidroot", 99));
        assertEquals(java.util.Set.of(1234), ctx.session.rsidState.rsidSet);
    }

    /** RTF keywords map both ways: a name to its code and the code back to the name. */
    @Test
    public void keywordTablesMapBothWays() {
        assertEquals(0, RtfKeywords.lineNumberTable.indexOf("\\lineppage"));
        assertEquals("\\linerestart", RtfKeywords.lineNumberTable.getOrDefault(1, ""));
        // An unknown keyword yields Integer.MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, RtfKeywords.sectionBreakTable.indexOf("\\sbkpage2"));
        assertEquals(14, RtfColorTable.themeColors.indexOf("\\cbackgroundone"));
        assertEquals("Job Title", ContactFields.fieldMap.getOrDefault(7, ""));
    }
}
