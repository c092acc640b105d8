package app.layout;

/**
 * The properties of one paragraph or paragraph style as the ODT export gathers them before writing
 * style:paragraph-properties (ParagraphWriter names it ParagraphProps, the name SymbolMap gives its own
 * paragraph properties): the attribute values as written (null leaves an attribute out), the
 * widow/keep values (Integer.MIN_VALUE when dropped), the indents and tab stops, the borders, the
 * formatting change (key 10010) whose old formatting is applied over them, and the count of
 * properties found.
 */
public class ParagraphExportProps {
    public int propCount;
    public final BorderSet borders = new BorderSet();
    public FormatRevision tabs;
    public TabStopList tabStops;
    public int baseIndent;
    public int leftIndent;
    public int firstLine;
    public String textIndent;
    public String textAlign;
    public String textAlignLast;
    public boolean outlineSet;
    public int outlineLevel;
    public String verticalAlign;
    public String breakBefore;
    public String backgroundColor;
    public int lineSpacingRule;
    public String lineHeight;
    public String keepWithNext;
    public String keepTogether;
    public boolean keepLines;
    public int keepLinesSpan;
    public boolean widowControl;
    public int widowLines;
    public boolean orphansWidows;
    public String writingMode;
    public String numberLines;
    public String numberLinesText;
    public String snapToGrid;
    public String punctuationWrap;
    public String hyphenLadder;
    public String autoSpaceText;
    public String pageNumber;
    public String dropCapLines;
    public String dropCapDistance;

    // Stand-in: the margin on a named side (ParagraphWriter writes fo:margin-<side> from it) is not kept per side yet.
    public int getMargin(String side) {
        return 0;
    }
}
