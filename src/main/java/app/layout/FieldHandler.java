package app.layout;

/**
 * What a table-of-contents field tells the code that builds its entries (TocField implements it from its switches):
 * the caption sequence and label (switches c and a), which switches are set (t styles, l levels, b bookmark,
 * f identifier, o outline, u outline levels of paragraphs), the level ranges, the entry identifier, the bookmark the
 * entries come from, and the entry level of a paragraph through its style.
 */
public interface FieldHandler {
    String getSequenceName();

    String getCaptionName();

    boolean usesOutlineLevels();

    @Deprecated
    boolean isTableOfFigures();

    @Deprecated
    boolean hasStyleSwitch();

    @Deprecated
    boolean hasLevelSwitch();

    @Deprecated
    boolean isRestricted();

    @Deprecated
    boolean hasBookmarkSwitch();

    @Deprecated
    boolean hasIdentifierSwitch();

    @Deprecated
    boolean hasOutlineSwitch();

    @Deprecated
    DigitRange getOutlineLevels();

    @Deprecated
    DigitRange getEntryLevels();

    @Deprecated
    int getEntryIdentifier();

    @Deprecated
    BookmarkRange getBookmarkRange();

    @Deprecated
    int getStyleLevel(ElementContext paragraph, RtfElement run);
}
