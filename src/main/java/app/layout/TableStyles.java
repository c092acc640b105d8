/*
 * Turns a table element's HTML attributes into CSS declarations in an AttributeSnapshotList.
 * addStyleRules first puts a fixed default block. It then adds declarations in a fixed order:
 * align, rules, border presence and width, frame styles, frame colours, cellpadding, cellspacing,
 * hspace, vspace, the shared core, presentation and legacy mappers, and finally bordercolor. When
 * mode is 2, font properties and line-height, white-space and text-align are also put as initial.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.Color2;
import app.util.calc.TextMathUtils;

public final class TableStyles extends RtfDisplayHandlerBase {
    static {
        // Reading this field initializes ColorParser before the values below.
        ContentTypeTable parserKeywords = ColorParser.keywords;
    }
    /**
     * Shared by the four default padding declarations in tableStyles; the border-width fallback
     * builds its own Length with the same arguments.
     */
    public static CssValue oneUnit = new Length(1.0, 6);
    public static CssValue borderColor = new ColorValue(Color2.TABLE_BORDER);
    /**
     * Put first by every addStyleRules call, before any attribute is read. Every later declaration
     * for the same property is put after it.
     */
    public static DeclarationBlock tableStyles = new DeclarationBlock(
        new CssDeclaration("padding-top", oneUnit, (byte)0), 
        new CssDeclaration("padding-right", oneUnit, (byte)0), 
        new CssDeclaration("padding-bottom", oneUnit, (byte)0), 
        new CssDeclaration("padding-left", oneUnit, (byte)0), 
        new CssDeclaration("display", CssValue.TABLE, (byte)0), 
        new CssDeclaration("border-spacing", new Length(2.0, 6), (byte)0), 
        new CssDeclaration("border-collapse", CssValue.SEPARATE, (byte)0), 
        new CssDeclaration("border-top-color", borderColor, (byte)0), 
        new CssDeclaration("border-right-color", borderColor, (byte)0), 
        new CssDeclaration("border-bottom-color", borderColor, (byte)0), 
        new CssDeclaration("border-left-color", borderColor, (byte)0)
    );
    /**
     * Only the value 2 changes output. It adds the initial resets in addFontStyles and at the end
     * of addStyleRules.
     */
    public int mode;
    /**
     * One table serves three attributes, and the position of each word is the case label used
     * below: 0 to 2 for align, 3 to 7 for rules, 8 to 16 for frame. A word from another group
     * matches no case; for example, align="box" gives index 15 and adds nothing.
     */
    public static final ContentTypeTable valueKeywords = new ContentTypeTable(
        "left",
        "right",
        "center",
        "none",
        "groups",
        "rows",
        "cols",
        "all",
        "void",
        "above",
        "below",
        "hsides",
        "lhs",
        "rhs",
        "vsides",
        "box",
        "border"
    );

    @Override
    public final void addFontStyles(StyleTarget target, AttributeSnapshotList bucket) {
        // In mode 2 the four font properties are put as initial; other modes add nothing here.
        if (this.mode == 2) {
            bucket.put(new CssDeclaration("font-weight", CssValue.INITIAL, (byte)0));
            bucket.put(new CssDeclaration("font-style", CssValue.INITIAL, (byte)0));
            bucket.put(new CssDeclaration("font-variant", CssValue.INITIAL, (byte)0));
            bucket.put(new CssDeclaration("font-size", CssValue.INITIAL, (byte)0));
        }
    }

    @Override
    public final void addStyleRules(StyleTarget target, AttributeSnapshotList bucket) {
        CssDeclaration dec;
        bucket.putAll(tableStyles);
        // A missing align attribute defaults to "", which is normalised and looked up like any
        // other value. left and right become floats, and center becomes auto left and right
        // margins.
        switch (valueKeywords.indexOf(MessageFormatter.normalize(target.getAttribute("align", "")))) {
            case 0: {
                dec = new CssDeclaration("float", CssValue.LEFT, (byte)0);
                bucket.put(dec);
                break;
            }
            case 1: {
                dec = new CssDeclaration("float", CssValue.RIGHT, (byte)0);
                bucket.put(dec);
                break;
            }
            case 2: {
                dec = new CssDeclaration("margin-left", CssValue.AUTO, (byte)0);
                bucket.put(dec);
                dec = new CssDeclaration("margin-right", CssValue.AUTO, (byte)0);
                bucket.put(dec);
            }
        }
        // Any of the five rules words none, groups, rows, cols or all gives the same output here.
        // Each hides all four border styles, switches to collapsed borders and sets RULE_BORDER
        // colours. So rules="none" and rules="all" yield identical declarations.
        switch (valueKeywords.indexOf(MessageFormatter.normalize(target.getAttribute("rules", "")))) {
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 7: {
                dec = new CssDeclaration("border-top-style", CssValue.HIDDEN, (byte)0);
                bucket.put(dec);
                dec = new CssDeclaration("border-right-style", CssValue.HIDDEN, (byte)0);
                bucket.put(dec);
                dec = new CssDeclaration("border-bottom-style", CssValue.HIDDEN, (byte)0);
                bucket.put(dec);
                dec = new CssDeclaration("border-left-style", CssValue.HIDDEN, (byte)0);
                bucket.put(dec);
                dec = new CssDeclaration("border-collapse", CssValue.COLLAPSE, (byte)0);
                bucket.put(dec);
                ColorValue v = new ColorValue(Color2.RULE_BORDER);
                bucket.put(new CssDeclaration("border-top-color", v, (byte)0));
                bucket.put(new CssDeclaration("border-right-color", v, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-color", v, (byte)0));
                bucket.put(new CssDeclaration("border-left-color", v, (byte)0));
                break;
            }
        }
        // This block runs after the rules block, so its outset styles are put after the hidden
        // styles that rules adds. A border value that gives zero from AlignmentNames.parseInt sets no
        // style, but it still sets the width below.
        String border = target.getAttribute("border");
        if (border != null && AlignmentNames.parseInt(border) != 0) {
            bucket.put(new CssDeclaration("border-top-style", CssValue.OUTSET, (byte)0));
            bucket.put(new CssDeclaration("border-right-style", CssValue.OUTSET, (byte)0));
            bucket.put(new CssDeclaration("border-bottom-style", CssValue.OUTSET, (byte)0));
            bucket.put(new CssDeclaration("border-left-style", CssValue.OUTSET, (byte)0));
        }
        // The width uses the raw attribute string through parseLength, with a 1.0 length as the
        // fallback when parsing yields null. A present border attribute therefore always adds
        // width declarations. The left side goes through TextMathUtils.enqueueMessage with the
        // same arguments, not through bucket.put.
        if (border != null) {
            CssValue v = ColorParser.parseLength(border);
            if (v == null) {
                v = new Length(1.0, 6);
            }
            bucket.put(new CssDeclaration("border-top-width", v, (byte)0));
            bucket.put(new CssDeclaration("border-right-width", v, (byte)0));
            bucket.put(new CssDeclaration("border-bottom-width", v, (byte)0));
            TextMathUtils.enqueueMessage("border-left-width", v, (byte)0, bucket);
        }
        // Each frame word maps to outset or hidden on each side. For example, frame="hsides" gives
        // index 11, which makes top and bottom outset and left and right hidden. void hides all
        // four sides, and box and border make all four outset. These styles come after both the
        // rules and the border styles.
        switch (valueKeywords.indexOf(MessageFormatter.normalize(target.getAttribute("frame", "")))) {
            case 8: {
                bucket.put(new CssDeclaration("border-top-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-right-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-left-style", CssValue.HIDDEN, (byte)0));
                break;
            }
            case 9: {
                bucket.put(new CssDeclaration("border-top-style", CssValue.OUTSET, (byte)0));
                bucket.put(new CssDeclaration("border-right-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-left-style", CssValue.HIDDEN, (byte)0));
                break;
            }
            case 10: {
                bucket.put(new CssDeclaration("border-top-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-right-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-style", CssValue.OUTSET, (byte)0));
                bucket.put(new CssDeclaration("border-left-style", CssValue.HIDDEN, (byte)0));
                break;
            }
            case 11: {
                bucket.put(new CssDeclaration("border-top-style", CssValue.OUTSET, (byte)0));
                bucket.put(new CssDeclaration("border-right-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-style", CssValue.OUTSET, (byte)0));
                bucket.put(new CssDeclaration("border-left-style", CssValue.HIDDEN, (byte)0));
                break;
            }
            case 12: {
                bucket.put(new CssDeclaration("border-top-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-right-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-left-style", CssValue.OUTSET, (byte)0));
                break;
            }
            case 13: {
                bucket.put(new CssDeclaration("border-top-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-right-style", CssValue.OUTSET, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-left-style", CssValue.HIDDEN, (byte)0));
                break;
            }
            case 14: {
                bucket.put(new CssDeclaration("border-top-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-right-style", CssValue.OUTSET, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-style", CssValue.HIDDEN, (byte)0));
                bucket.put(new CssDeclaration("border-left-style", CssValue.OUTSET, (byte)0));
                break;
            }
            case 15: 
            case 16: {
                bucket.put(new CssDeclaration("border-top-style", CssValue.OUTSET, (byte)0));
                bucket.put(new CssDeclaration("border-right-style", CssValue.OUTSET, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-style", CssValue.OUTSET, (byte)0));
                bucket.put(new CssDeclaration("border-left-style", CssValue.OUTSET, (byte)0));
            }
        }
        // A second lookup of the same frame value adds RULE_BORDER colours on all four sides for
        // any recognised frame word, including void.
        switch (valueKeywords.indexOf(MessageFormatter.normalize(target.getAttribute("frame", "")))) {
            case 8: 
            case 9: 
            case 10: 
            case 11: 
            case 12: 
            case 13: 
            case 14: 
            case 15: 
            case 16: {
                ColorValue v = new ColorValue(Color2.RULE_BORDER);
                bucket.put(new CssDeclaration("border-top-color", v, (byte)0));
                bucket.put(new CssDeclaration("border-right-color", v, (byte)0));
                bucket.put(new CssDeclaration("border-bottom-color", v, (byte)0));
                bucket.put(new CssDeclaration("border-left-color", v, (byte)0));
            }
        }
        // cellpadding is read without a default and parsed with parseLength. When that yields
        // null, nothing is added and the one-unit default padding from tableStyles is the only
        // padding declared.
        CssValue v = ColorParser.parseLength(target.getAttribute("cellpadding"));
        if (v != null) {
            bucket.put(new CssDeclaration("padding-top", v, (byte)0));
            bucket.put(new CssDeclaration("padding-right", v, (byte)0));
            bucket.put(new CssDeclaration("padding-bottom", v, (byte)0));
            TextMathUtils.enqueueMessage("padding-left", v, (byte)0, bucket);
        }
        // cellspacing becomes a single border-spacing declaration, put after the default 2.0
        // spacing.
        if ((v = ColorParser.parseLength(target.getAttribute("cellspacing"))) != null) {
            TextMathUtils.enqueueMessage("border-spacing", v, (byte)0, bucket);
        }
        // hspace and vspace go through parseSpacing rather than parseLength. They set horizontal
        // and vertical margins, and hspace margins are put after any auto margins from
        // align="center".
        if ((v = ColorParser.parseSpacing(target.getAttribute("hspace"))) != null) {
            bucket.put(new CssDeclaration("margin-left", v, (byte)0));
            TextMathUtils.enqueueMessage("margin-right", v, (byte)0, bucket);
        }
        if ((v = ColorParser.parseSpacing(target.getAttribute("vspace"))) != null) {
            bucket.put(new CssDeclaration("margin-top", v, (byte)0));
            TextMathUtils.enqueueMessage("margin-bottom", v, (byte)0, bucket);
        }
        // The shared core, presentation and legacy attribute mappers run after all table-specific
        // attributes except bordercolor.
        RtfDisplayHandlerBase.applyCoreAttributes(target, bucket);
        RtfDisplayHandlerBase.applyPresentationAttributes(target, bucket);
        LegacyAttributeMapper.apply(target, bucket);
        // bordercolor is parsed with parseColor and is the last colour source, put after the
        // default, rules and frame colours.
        if ((v = ColorParser.parseColor(target.getAttribute("bordercolor"))) != null) {
            bucket.put(new CssDeclaration("border-top-color", v, (byte)0));
            bucket.put(new CssDeclaration("border-right-color", v, (byte)0));
            bucket.put(new CssDeclaration("border-bottom-color", v, (byte)0));
            TextMathUtils.enqueueMessage("border-left-color", v, (byte)0, bucket);
        }
        // These mode 2 resets are the last declarations put by addStyleRules.
        if (this.mode == 2) {
            bucket.put(new CssDeclaration("line-height", CssValue.INITIAL, (byte)0));
            bucket.put(new CssDeclaration("white-space", CssValue.INITIAL, (byte)0));
            bucket.put(new CssDeclaration("text-align", CssValue.INITIAL, (byte)0));
        }
    }

    public TableStyles(int mode) {
        this.mode = mode;
    }
}
