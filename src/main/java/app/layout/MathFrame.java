package app.layout;

/**
 * Formatting of a paragraph-level frame; its switches are bits of flags (e.g. 1024 Latin spacing,
 * 2048 digit spacing, 0x80000 no hyphenation). prepare readies the frame for a change (a frame shared
 * with others is made its own first), update then sets or clears the bits of a mask.
 */
public abstract class MathFrame {
    /** The shared line style with nothing set (no line); CellStyle.intern hands it out for equal styles. */
    public static final CellStyle DEFAULT = new CellStyle(null);

    public int flags;

    /** The outline level; BoxLayout inserts a row's leading space only for a level of 0 or more. */
    public int outlineLevel;

    /** The spacing BoxLayout turns into a row's top offset, and how (0 clamps, 1 interpolates). */
    public int spacing;
    public int spacingMode;

    public ParagraphTabStops tabStops = new ParagraphTabStops();

    /** Null when the format sets no alignment shift. */
    public ParagraphAlignment alignment;

    public BorderLine topBorder = BorderLine.DEFAULT;

    public TableSettings tableSettings;

    // Stand-in: the indent HyphenatedLineWrapper takes off the available space; no file sets it.
    public int indent;

    // Stand-in: the origin kind DrawingWriter2 tests for 2; no file sets it.
    public int origin;

    public abstract void prepare();

    public void update(boolean value, int mask) {
        if (value) {
            flags |= mask;
        } else {
            flags &= ~mask;
        }
    }

    public ParagraphTabStops getTabStops() {
        return tabStops;
    }

    public boolean hasAlignment() {
        return alignment != null;
    }

    public ParagraphAlignment getAlignment() {
        return alignment;
    }

    public BorderLine getTopBorder() {
        return topBorder;
    }

    /** Made when first asked for, as FrameSettings makes its own. */
    public TableSettings getTableSettings() {
        if (tableSettings == null) {
            tableSettings = new TableSettings(null);
        }
        return tableSettings;
    }

    // Stand-in: whether the frame is active (ReferenceFilter) is not kept.
    public boolean isActive() { return false; }

    // Stand-in: display (not inline) math (SplitPartMerger) is not kept.
    public boolean isDisplay() { return false; }

    // Stand-in: whether the frame holds nothing (SplitPartMerger) is not written.
    public boolean isEmpty() { return false; }

    // Stand-in: the strict flag (TextNode5) is not kept.
    public boolean isStrict() { return false; }

    // Stand-in: the wrap flag (SplitPartMerger) is not kept.
    public boolean isWrap() { return false; }

    // Stand-in: the appearance whose colour is the base colour of the frame's text (TextLineRenderer.resolveBaseColor); none is kept, so an empty colour.
    public FrameAppearance getAppearance() { return FrameAppearance.NONE; }

    // Stand-in: the layout settings of an equation frame (LabelUtil keeps them as LayoutSettings, as a frame's getLayoutSettings); none are held yet.
    public LayoutSettings getMathSettings() { return null; }

    // Stand-in: the frame's metrics record, whose size ExtentCalculator reads for its owner slot's extent; no file sets it, so none.
    public FrameMetrics metrics;

    // Stand-in: the sizing frame LayoutNode5.getDisplacement asks whether it is the root one (a numeric value box is
    // displaced only outside root sizing); no file shows which frame it is, so a fresh frame of its own, which is a root.
    public FrameNode getSizing() { return new FrameNode(); }
}
