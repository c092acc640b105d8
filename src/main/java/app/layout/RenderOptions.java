package app.layout;

import app.codec.Color2;

/**
 * What text rendering shows besides the text: formatting, paragraph and tab marks (all off unless set), glyph shaping,
 * and debug frames drawn around each paragraph and each run (an empty colour draws none).
 */
public class RenderOptions {
    public boolean showFormattingMarks;
    public boolean showParagraphMarks;
    public boolean showListMarks;
    public boolean glyphShaping;
    public Color2 paragraphBorder = Color2.EMPTY;
    public Color2 runBorder = Color2.EMPTY;

    public boolean useGlyphShaping() {
        return this.glyphShaping;
    }


    // Stand-in: the PDF save options whose mode decides whether TextLineRenderer shows the bookmark marks (a PdfSaveOptions there) are not kept in the options.
    public FillProperties getFillProperties() {
        return null;
    }
}
