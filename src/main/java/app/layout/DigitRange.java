/*
 * Holds an inclusive digit range, 1 to 9 by default, plus a shared instance and a DefaultRange
 * built from a pattern string.
 */
package app.layout;

import app.codec.DefaultRange;

public final class DigitRange {
    public static DefaultRange PATTERN;
    public static DigitRange instance;
    public int start = 1;
    public int end = 9;

    static {
        instance = new DigitRange((byte) 0);
        PATTERN = new DefaultRange("\\A\\D*(\\d)\\D+(\\d)\\D*\\z", 0);
    }

    public DigitRange() {}

    public DigitRange(byte marker) {}

    public static boolean isValid(int ch) {
        // Static check fixed at 1..9; contains instead uses this instance's bounds, so with
        // defaults both reject 0 and 10.
        return ch > 0 && ch <= 9;
    }

    public final boolean contains(int ch) {
        return ch >= this.start && ch <= this.end;
    }
}
