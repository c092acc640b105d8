// Stand-in: the reader of a body's paragraph element (BodyElementReader case 0: it reads at the state and tells whether the run must be finished); the paragraph reader is not shown, so nothing is read here (neutral results: false, no run to finish).
package app.layout;

public final class ParagraphReader {
    public static final ParagraphReader instance = new ParagraphReader();

    private ParagraphReader() {
    }

    public boolean read(ReadContext state) {
        return false;
    }
}
