// Stand-in: the converter of a laid-out text block into a drawing shape; it converts nothing here (neutral results: toShape gives null).
package app.codec;

/** Turns a laid-out label block into a shape (PieLabelLayout: SimpleText.toShape(block, true)). */
public final class SimpleText {
    private SimpleText() {
    }

    public static Flag toShape(Object block, boolean flag) {
        return null;
    }
}
