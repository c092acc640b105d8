package app.layout;

/** A table-of-contents entry source that is a paragraph (TocField copies the paragraph's formatting for such entries through a ParagraphCopier). */
public abstract class ParagraphEntry implements ChartDataSource {
    public ElementContext paragraph;
}
