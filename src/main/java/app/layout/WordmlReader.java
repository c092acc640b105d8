// Stand-in: the word XML document reader (a document stream parsed into the current document); here it keeps its arguments and parses nothing (neutral results: the document is left as handed in).
package app.layout;

import app.codec.OutputSink;

public final class WordmlReader {
    public OutputSink stream;
    public EditRange document;
    public StyleSettings settings;
    public boolean flag;
    public Object fonts;
    public Object styles;
    public Object numbering;

    public WordmlReader(OutputSink stream, EditRange document, StyleSettings settings, boolean flag,
            Object fonts, Object styles, Object numbering) {
        this.stream = stream;
        this.document = document;
        this.settings = settings;
        this.flag = flag;
        this.fonts = fonts;
        this.styles = styles;
        this.numbering = numbering;
    }

    public void parseDocument() {
    }
}
