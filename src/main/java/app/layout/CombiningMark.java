/*
 * Inline element of kind 2 that clamps a combining mark character and stores it as attribute
 * 15040.
 */
package app.layout;

public final class CombiningMark extends DrawingWriterBase {
    public static final int DEFAULT_KIND;

    static {
        DEFAULT_KIND = 0;
    }

    @Override
    public final int getKind() {
        return 2;
    }

    public final void setMarkChar(char ch) {
        // clamp the character into the combining mark ranges
        if (ch < 768) {
            ch = 768;
        } else if (ch > 879 && ch < 8400) {
            if (ch < 4639) {
                ch = 879;
            } else {
                ch = 8400;
            }
        } else if (ch > 8431 && ch < 8960 || ch > 9215) {
            ch = 8431;
        }
        // For example, 1000 becomes 879, 5000 becomes 8400 and 9000 passes unchanged; the flag
        // passed is false only for 770.
        setCharAttribute(15040, ch, ch != 770);
    }
}
