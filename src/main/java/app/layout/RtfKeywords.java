/*
 * Builds static lookup tables between RTF control words and integer codes for section breaks, line
 * numbering, page number formats and headers, footnote and endnote position, restart and
 * numbering, and section column settings. Each TabAlignments table gets every pair twice, through
 * putValue on byName and putName on byValue, so a keyword leads to its code and the code leads
 * back to the keyword. The vertical alignment words go into a ContentTypeTable, and the cell and
 * table-style vertical alignment words go into UnitCodes tables filled in a loop. All of it runs
 * in the static initializers in source order when the class initializes.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.TabAlignments;
import app.codec.UnitCodes;

public final class RtfKeywords {
    /**
     * Like the nine TabAlignments fields after it, this is assigned exactly once, in the first
     * static block, before that block adds any pair to it.
     */
    public static TabAlignments sectionBreakTable;
    public static TabAlignments lineNumberTable;
    public static TabAlignments pageNumberFormat;
    public static TabAlignments pageNumberHeader;
    public static TabAlignments footnotePosition;
    public static TabAlignments footnoteRestart;
    public static TabAlignments endnoteRestart;
    public static TabAlignments footnoteNumbering;
    public static TabAlignments endnoteNumbering;
    public static TabAlignments sectionColumns;
    /**
     * Final, unlike the TabAlignments fields above, and filled with all of its keywords in one
     * constructor call at the end of the first static block rather than pair by pair.
     */
    public static final ContentTypeTable verticalAlignment;

    static {
        // each keyword is registered in both directions: name -> value and value -> name
        TabAlignments table;
        // The local variable is reused for each new table: it is stored in its public field first
        // and then filled, so the field and the local refer to the same object while the pairs are
        // added.
        table = new TabAlignments(true);
        sectionBreakTable = table;
        // Codes 0 to 4 in keyword order; for example \sbkpage goes into byName with 2, and 2 goes
        // into byValue with \sbkpage.
        table.byName.putValue("\\sbknone", 0, true);
        table.byValue.putName(0, "\\sbknone", true);
        table.byName.putValue("\\sbkcol", 1, true);
        table.byValue.putName(1, "\\sbkcol", true);
        table.byName.putValue("\\sbkpage", 2, true);
        table.byValue.putName(2, "\\sbkpage", true);
        table.byName.putValue("\\sbkeven", 3, true);
        table.byValue.putName(3, "\\sbkeven", true);
        table.byName.putValue("\\sbkodd", 4, true);
        table.byValue.putName(4, "\\sbkodd", true);
        table = new TabAlignments(true);
        lineNumberTable = table;
        // Codes are registered in the order 1, 0, 2 rather than ascending, and each name and each
        // code appears once in this table.
        table.byName.putValue("\\linerestart", 1, true);
        table.byValue.putName(1, "\\linerestart", true);
        table.byName.putValue("\\lineppage", 0, true);
        table.byValue.putName(0, "\\lineppage", true);
        table.byName.putValue("\\linecont", 2, true);
        table.byValue.putName(2, "\\linecont", true);
        table = new TabAlignments(true);
        pageNumberFormat = table;
        table.byName.putValue("\\pgndec", 0, true);
        table.byValue.putName(0, "\\pgndec", true);
        table.byName.putValue("\\pgnucrm", 1, true);
        table.byValue.putName(1, "\\pgnucrm", true);
        table.byName.putValue("\\pgnlcrm", 2, true);
        table.byValue.putName(2, "\\pgnlcrm", true);
        table.byName.putValue("\\pgnucltr", 3, true);
        table.byValue.putName(3, "\\pgnucltr", true);
        table.byName.putValue("\\pgnlcltr", 4, true);
        table.byValue.putName(4, "\\pgnlcltr", true);
        // \pgnid takes 57, so codes 5 to 56 have no keyword registered in this table.
        table.byName.putValue("\\pgnid", 57, true);
        table.byValue.putName(57, "\\pgnid", true);
        table = new TabAlignments(true);
        pageNumberHeader = table;
        // Codes 0 to 4, one for each header-number separator keyword.
        table.byName.putValue("\\pgnhnsh", 0, true);
        table.byValue.putName(0, "\\pgnhnsh", true);
        table.byName.putValue("\\pgnhnsp", 1, true);
        table.byValue.putName(1, "\\pgnhnsp", true);
        table.byName.putValue("\\pgnhnsc", 2, true);
        table.byValue.putName(2, "\\pgnhnsc", true);
        table.byName.putValue("\\pgnhnsm", 3, true);
        table.byValue.putName(3, "\\pgnhnsm", true);
        table.byName.putValue("\\pgnhnsn", 4, true);
        table.byValue.putName(4, "\\pgnhnsn", true);
        table = new TabAlignments(true);
        footnotePosition = table;
        // Only codes 1 and 2 are registered here; code 0 has no keyword in this table.
        table.byName.putValue("\\sftnbj", 1, true);
        table.byValue.putName(1, "\\sftnbj", true);
        table.byName.putValue("\\sftntj", 2, true);
        table.byValue.putName(2, "\\sftntj", true);
        table = new TabAlignments(true);
        footnoteRestart = table;
        // Footnotes get three restart codes (2, 1, 0 in registration order), while the endnote
        // table below gets only 1 and 0 and has no page-restart keyword.
        table.byName.putValue("\\sftnrstpg", 2, true);
        table.byValue.putName(2, "\\sftnrstpg", true);
        table.byName.putValue("\\sftnrestart", 1, true);
        table.byValue.putName(1, "\\sftnrestart", true);
        table.byName.putValue("\\sftnrstcont", 0, true);
        table.byValue.putName(0, "\\sftnrstcont", true);
        table = new TabAlignments(true);
        endnoteRestart = table;
        table.byName.putValue("\\saftnrestart", 1, true);
        table.byValue.putName(1, "\\saftnrestart", true);
        table.byName.putValue("\\saftnrstcont", 0, true);
        table.byValue.putName(0, "\\saftnrstcont", true);
        table = new TabAlignments(true);
        footnoteNumbering = table;
        // Codes 0 to 4 follow keyword order; from \sftnnchi on they jump (9, 25, 18, 10, 11, 16,
        // 17, 14, 24, then 26 to 32), so codes 5 to 8, 12, 13, 15 and 19 to 23 get no keyword.
        table.byName.putValue("\\sftnnar", 0, true);
        table.byValue.putName(0, "\\sftnnar", true);
        table.byName.putValue("\\sftnnruc", 1, true);
        table.byValue.putName(1, "\\sftnnruc", true);
        table.byName.putValue("\\sftnnrlc", 2, true);
        table.byValue.putName(2, "\\sftnnrlc", true);
        table.byName.putValue("\\sftnnauc", 3, true);
        table.byValue.putName(3, "\\sftnnauc", true);
        table.byName.putValue("\\sftnnalc", 4, true);
        table.byValue.putName(4, "\\sftnnalc", true);
        table.byName.putValue("\\sftnnchi", 9, true);
        table.byValue.putName(9, "\\sftnnchi", true);
        table.byName.putValue("\\sftnnchosung", 25, true);
        table.byValue.putName(25, "\\sftnnchosung", true);
        table.byName.putValue("\\sftnncnum", 18, true);
        table.byValue.putName(18, "\\sftnncnum", true);
        table.byName.putValue("\\sftnndbnum", 10, true);
        table.byValue.putName(10, "\\sftnndbnum", true);
        table.byName.putValue("\\sftnndbnumd", 11, true);
        table.byValue.putName(11, "\\sftnndbnumd", true);
        table.byName.putValue("\\sftnndbnumt", 16, true);
        table.byValue.putName(16, "\\sftnndbnumt", true);
        table.byName.putValue("\\sftnndbnumk", 17, true);
        table.byValue.putName(17, "\\sftnndbnumk", true);
        table.byName.putValue("\\sftnndbar", 14, true);
        table.byValue.putName(14, "\\sftnndbar", true);
        table.byName.putValue("\\sftnnganada", 24, true);
        table.byValue.putName(24, "\\sftnnganada", true);
        table.byName.putValue("\\sftnngbnum", 26, true);
        table.byValue.putName(26, "\\sftnngbnum", true);
        table.byName.putValue("\\sftnngbnumd", 27, true);
        table.byValue.putName(27, "\\sftnngbnumd", true);
        table.byName.putValue("\\sftnngbnuml", 28, true);
        table.byValue.putName(28, "\\sftnngbnuml", true);
        table.byName.putValue("\\sftnngbnumk", 29, true);
        table.byValue.putName(29, "\\sftnngbnumk", true);
        table.byName.putValue("\\sftnnzodiac", 30, true);
        table.byValue.putName(30, "\\sftnnzodiac", true);
        table.byName.putValue("\\sftnnzodiacd", 31, true);
        table.byValue.putName(31, "\\sftnnzodiacd", true);
        table.byName.putValue("\\sftnnzodiacl", 32, true);
        table.byValue.putName(32, "\\sftnnzodiacl", true);
        table = new TabAlignments(true);
        endnoteNumbering = table;
        // Mirrors the footnote numbering table pair for pair: each \saftn keyword has the same
        // code as the \sftn keyword with the same ending, for example \saftnnchi and \sftnnchi are
        // both 9 and \saftnnzodiacl and \sftnnzodiacl both 32.
        table.byName.putValue("\\saftnnar", 0, true);
        table.byValue.putName(0, "\\saftnnar", true);
        table.byName.putValue("\\saftnnruc", 1, true);
        table.byValue.putName(1, "\\saftnnruc", true);
        table.byName.putValue("\\saftnnrlc", 2, true);
        table.byValue.putName(2, "\\saftnnrlc", true);
        table.byName.putValue("\\saftnnauc", 3, true);
        table.byValue.putName(3, "\\saftnnauc", true);
        table.byName.putValue("\\saftnnalc", 4, true);
        table.byValue.putName(4, "\\saftnnalc", true);
        table.byName.putValue("\\saftnnchi", 9, true);
        table.byValue.putName(9, "\\saftnnchi", true);
        table.byName.putValue("\\saftnnchosung", 25, true);
        table.byValue.putName(25, "\\saftnnchosung", true);
        table.byName.putValue("\\saftnncnum", 18, true);
        table.byValue.putName(18, "\\saftnncnum", true);
        table.byName.putValue("\\saftnndbnum", 10, true);
        table.byValue.putName(10, "\\saftnndbnum", true);
        table.byName.putValue("\\saftnndbnumd", 11, true);
        table.byValue.putName(11, "\\saftnndbnumd", true);
        table.byName.putValue("\\saftnndbnumt", 16, true);
        table.byValue.putName(16, "\\saftnndbnumt", true);
        table.byName.putValue("\\saftnndbnumk", 17, true);
        table.byValue.putName(17, "\\saftnndbnumk", true);
        table.byName.putValue("\\saftnndbar", 14, true);
        table.byValue.putName(14, "\\saftnndbar", true);
        table.byName.putValue("\\saftnnganada", 24, true);
        table.byValue.putName(24, "\\saftnnganada", true);
        table.byName.putValue("\\saftnngbnum", 26, true);
        table.byValue.putName(26, "\\saftnngbnum", true);
        table.byName.putValue("\\saftnngbnumd", 27, true);
        table.byValue.putName(27, "\\saftnngbnumd", true);
        table.byName.putValue("\\saftnngbnuml", 28, true);
        table.byValue.putName(28, "\\saftnngbnuml", true);
        table.byName.putValue("\\saftnngbnumk", 29, true);
        table.byValue.putName(29, "\\saftnngbnumk", true);
        table.byName.putValue("\\saftnnzodiac", 30, true);
        table.byValue.putName(30, "\\saftnnzodiac", true);
        table.byName.putValue("\\saftnnzodiacd", 31, true);
        table.byValue.putName(31, "\\saftnnzodiacd", true);
        table.byName.putValue("\\saftnnzodiacl", 32, true);
        table.byValue.putName(32, "\\saftnnzodiacl", true);
        table = new TabAlignments(true);
        sectionColumns = table;
        // Codes 0 to 3; \sectspecifygenN is registered with a capital N, so that exact spelling is
        // its key.
        table.byName.putValue("\\sectdefaultcl", 0, true);
        table.byValue.putName(0, "\\sectdefaultcl", true);
        table.byName.putValue("\\sectspecifycl", 1, true);
        table.byValue.putName(1, "\\sectspecifycl", true);
        table.byName.putValue("\\sectspecifyl", 2, true);
        table.byValue.putName(2, "\\sectspecifyl", true);
        table.byName.putValue("\\sectspecifygenN", 3, true);
        table.byValue.putName(3, "\\sectspecifygenN", true);
        // Passes the five vertical alignment keywords in this order in one call; no code is given
        // here, so what each keyword maps to is decided inside ContentTypeTable.
        verticalAlignment = new ContentTypeTable("\\vertalt", "\\vertal", "\\vertalb", "\\vertalc", "\\vertalj");
    }

    /**
     * The cell keyword tables RtfCellHandler looks control words up in, in turn (a miss is Integer.MIN_VALUE): FIRST
     * the cell's vertical alignment words and THIRD a table style's (RTF 1.9.1 \clvertal*, \tsvertal*), both under
     * attribute 3060 in the codes the other readers give it (top 0, center 1, bottom 2: ElementHandlers, StyleImporter).
     */
    public static final UnitCodes FIRST = new UnitCodes(true);
    /**
     * Like the other three UnitCodes tables, created by a field initializer that runs after the
     * first static block and before the second, since static initializers execute in source order.
     */
    public static final UnitCodes THIRD = new UnitCodes(true);
    // Stand-ins: SECOND (attribute 3050, the text flow words) and FOURTH (the shading pattern codes of \clbg*); no
    // file gives the codes of their words, so they hold none.
    public static final UnitCodes SECOND = new UnitCodes(true);
    public static final UnitCodes FOURTH = new UnitCodes(true);

    static {
        // This block must stay below the UnitCodes fields: moved above them, FIRST and THIRD would
        // still be null when register is called, and class initialization would fail with a
        // NullPointerException.
        String[] alignments = {"t", "c", "b"};
        for (int i = 0; i < alignments.length; i++) {
            // Suffix and code both come from the array position, so \clvertalt and \tsvertalt map
            // to 0, \clvertalc and \tsvertalc to 1, and \clvertalb and \tsvertalb to 2; a suffix
            // appended to the array would get code 3.
            FIRST.register("\\clvertal" + alignments[i], i, true);
            THIRD.register("\\tsvertal" + alignments[i], i, true);
        }
    }
}
