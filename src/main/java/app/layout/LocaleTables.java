package app.layout;

/** Locale-independent value tables of the WordML reader: standard parses numbers the way the XML writes them. */
public final class LocaleTables {
    public static final NumberFormat standard = new NumberFormat();
    /** Math positions (m:pos, and m:vertJc of the same top/bot type) by code: 0 top, 1 bot, as the bar layout draws 0 along the top edge. */
    public static final app.codec.TabAlignments positions = new app.codec.TabAlignments(true);

    /**
     * Math run scripts (m:scr) by code in the order of the OMML script values; 0 roman is the
     * default the readers fall back to and the writer leaves out.
     */
    public static final app.codec.TabAlignments mathScripts = new app.codec.TabAlignments(true);
    /**
     * Math run styles (m:sty) by code in the order of the OMML style values: 0 plain, 1 bold,
     * 2 italic, 3 bold italic; 2 is the default the readers fall back to and the writer leaves out.
     */
    public static final app.codec.TabAlignments mathStyles = new app.codec.TabAlignments(true);
    /**
     * Absolute tab alignments (w:ptab w:alignment) by code: 0 left, 1 center, 2 right, as
     * ParagraphWriter places a TabField's stop by its kind (1 centred, 2 at the right edge).
     */
    public static final app.codec.TabAlignments ptabAlignments = new app.codec.TabAlignments(true);
    /**
     * What an absolute tab is placed from (w:ptab w:relativeTo) by code: 0 the margin, 1 the
     * indent, as ParagraphWriter offsets only position 0 by the margin's distance from the indent.
     */
    public static final app.codec.TabAlignments ptabRelativeTo = new app.codec.TabAlignments(true);
    /**
     * Absolute tab leaders (w:ptab w:leader) by code: 0 dot, 1 hyphen, 2 middleDot, 3 none, 4 underscore, as
     * ParagraphWriter turns a TabField's code into the tab stop leader it writes (0 "." dotted, 1 "-", 2 the
     * middle dot, 3 none, 4 "_"); ContentParser falls back to 3 (none).
     */
    public static final app.codec.TabAlignments ptabLeaders = new app.codec.TabAlignments(true);
    /**
     * Stand-in: a web extension binding's type (we:binding type, default "matrix") and a task pane's dock state
     * (wetp:taskpane dockstate, default "right") by code, as DocumentSaver writes them; no file gives the names,
     * so both are empty and the defaults are written.
     */
    public static final app.codec.TabAlignments bindingTypes = new app.codec.TabAlignments(true);
    public static final app.codec.TabAlignments dockStates = new app.codec.TabAlignments(true);

    static {
        positions.put("top", 0);
        positions.put("bot", 1);
        String[] scripts = {"roman", "script", "fraktur", "double-struck", "sans-serif", "monospace"};
        for (int i = 0; i < scripts.length; i++) {
            mathScripts.put(scripts[i], i);
        }
        String[] styles = {"p", "b", "i", "bi"};
        for (int i = 0; i < styles.length; i++) {
            mathStyles.put(styles[i], i);
        }
        ptabAlignments.put("left", 0);
        ptabAlignments.put("center", 1);
        ptabAlignments.put("right", 2);
        ptabRelativeTo.put("margin", 0);
        ptabRelativeTo.put("indent", 1);
        String[] leaders = {"dot", "hyphen", "middleDot", "none", "underscore"};
        for (int i = 0; i < leaders.length; i++) {
            ptabLeaders.put(leaders[i], i);
        }
    }

    /** Numbers in the invariant form: optional sign, decimal digits, no grouping. */
    public static final class NumberFormat {
        /** The integer text (trimmed) stands for, or fallback when it is no integer. */
        public int toInt(String text, int fallback) {
            try {
                return text == null ? fallback : Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    // Stand-in: the math limit location names are not given here.
    public static String limitLocationName(int code) {
        return null;
    }

    // Stand-in: the number style names are not given here (an empty table, as its neighbours are made).
    public static final app.codec.TabAlignments numberStyles = new app.codec.TabAlignments(true);

    // Stand-in: math delimiter shapes (\mshp, property 15220) and fraction types (\mtype, property 15460) by code, as
    // LabelUtil's RTF math properties write them; no file gives the names, so both tables are empty and the writer takes
    // its "" fallback (the tag is written with an empty value).
    public static final app.codec.TabAlignments shapes = new app.codec.TabAlignments(true);
    public static final app.codec.TabAlignments types = new app.codec.TabAlignments(true);
}
