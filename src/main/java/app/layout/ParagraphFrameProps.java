// Stand-in: type of ElementContext.frameProps, written from its one caller WebArchiveLoader (:281 sets 1 on the paragraph an inserted image lands in); no file reads it or says what the value means, so it only keeps the value set.
package app.layout;

public final class ParagraphFrameProps {
    public int value;

    public void setValue(int value) {
        this.value = value;
    }
}
