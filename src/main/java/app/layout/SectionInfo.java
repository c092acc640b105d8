package app.layout;

/**
 * The section state a SectionContext keeps: frame and paragraph references, relationships,
 * numbering table, section properties, body info, style context, owner and level.
 */
public interface SectionInfo {
    SymbolMap getFrame();

    void setFrame(SymbolMap value);

    FrameProperties getParagraphFrame();

    void setParagraphRef(FrameProperties value);

    ShapeStyleBase getRelationshipsValue();

    void setRelationships(ShapeStyleBase value);

    ShapeDictionary getNumbering();

    void setNumberingTable(ShapeDictionary value);

    TransformHolder getOwner();

    void setOwner(TransformHolder value);

    FillBase getBodyInfo();

    void setBodyInfo(FillBase value);

    ShapeNode getSectionProperties();

    void setSectionProperties(ShapeNode value);

    MarkItem getStyleContext();

    void setStyleContext(MarkItem value);

    int getLevel();

    void setLevel(int value);
}
