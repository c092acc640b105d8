package app.layout;

import java.util.Arrays;

/**
 * Turns the characters of a run into the characters to draw (presentation forms, ligatures),
 * keeping for each source character the index of the output character it went into.
 */
public abstract class TextShaper {

    /** The shaped characters and, per source character, the index of its output character. */
    public static final class ShapedOutput {
        public char[] buffer = new char[0];
        public final int[] sourceToOutput;
        private String text;

        ShapedOutput(int sourceLength) {
            sourceToOutput = new int[sourceLength];
        }

        public void append(char c, int sourceIndex) {
            buffer = Arrays.copyOf(buffer, buffer.length + 1);
            buffer[buffer.length - 1] = c;
            sourceToOutput[sourceIndex] = buffer.length - 1;
        }

        public void finish() {
            text = new String(buffer);
        }

        /** The shaped text, once finish has been called. */
        @Override
        public String toString() {
            return text;
        }
    }

    protected final ShapingSource text;
    public final ShapedOutput output;

    protected TextShaper(ShapingSource text) {
        this.text = text;
        this.output = new ShapedOutput(text.length);
    }

    public abstract void shape();

    /** Writes the ligature over the output character at outputIndex and maps the source character there too. */
    protected void putLigature(char ligature, int outputIndex, int sourceIndex) {
        output.buffer[outputIndex] = ligature;
        output.sourceToOutput[sourceIndex] = outputIndex;
    }
}
