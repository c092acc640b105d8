package app.layout;

import java.util.ArrayList;

public final class CodeTableHelper {

    public static CharMapper codec = new DefaultCharMapper();

    /*
     * Collects the OpenType feature tags enabled by the style.
     */
    public static int[] getCodes(SpanStyle style) {
        // The order is kern, then the flagsA tag, then the flagsB tag. That is at most three
        // entries, and the array is empty when none apply.
        var values = new ArrayList<Integer>(3);

        if (style.isLimited()) {
            values.add(1801810542); // 'kern'
        }

        switch (style.flagsA) {
            case 1:
                values.add(1886287213); // 'pnum'
                break;

            case 2:
                values.add(1953396077); // 'tnum'
                break;

            // No tag otherwise
            case 0:
            default:
                break;
        }

        switch (style.flagsB) {
            case 1:
                values.add(1819178349); // 'lnum'
                break;

            case 2:
                values.add(1869509997); // 'onum'
                break;

            // No tag otherwise
            case 0:
            default:
                break;
        }

        // Unboxed into a plain int array in insertion order.
        final var content = new int[values.size()];
        int i = 0;
        for (final var numOfStyles : values) {
            content[i] = numOfStyles;
            ++i;
        }

        return content;
    }

    /**
     * Returns the category of a script tag.
     *
     * @param scriptTag      four-character script tag
     * @param rightToLeft    whether other complex scripts also count
     * @return {@code 0}, {@code 1} for 'Arab', 'Hebr' and, with
     *         {@code rightToLeft}, other complex scripts, else {@code 2}
     */
    public static int classify(int scriptTag, boolean rightToLeft) {
        // Common scripts are checked first, so they give 0 even when rightToLeft is set.
        if (CharClassUtil.isCommon(scriptTag)) {
            return 0;
        }

        // 'Arab' and 'Hebr'
        if (scriptTag == 1098015074 || scriptTag == 1214603890 || (CharClassUtil.isComplex(scriptTag) && rightToLeft)) {
            return 1;
        }

        // Everything else lands here, including complex scripts when rightToLeft is false.
        return 2;
    }
}
