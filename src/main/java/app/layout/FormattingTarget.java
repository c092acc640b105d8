package app.layout;

/**
 * The document-wide formatting a DocumentState holds: header/footer, shading, borders, list
 * format and state, font table, field state, style sheet and zoom.
 */
public interface FormattingTarget {
    ChartArea getHeaderFooter();

    void setHeaderFooter(ChartArea headerFooter);

    ShapeNode getShading();

    void setShading(ShapeNode shading);

    FillBase getBorders();

    void setBorders(FillBase borders);

    MarkItem getListFormat();

    void setListFormat(MarkItem listFormat);

    ShapeStyleBase getFontTable();

    void setFontTable(ShapeStyleBase fontTable);

    ShapeDictionary getFieldState();

    void setFieldState(ShapeDictionary fieldState);

    SymbolMap getListState();

    void setListState(SymbolMap listState);

    FrameProperties getStyleSheet();

    void setStyleSheet(FrameProperties styleSheet);

    int getZoom();

    void setZoom(int zoom);
}
