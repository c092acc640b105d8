package app.layout;

import java.util.ArrayList;

/** Collects the pieces of a text between break positions (TextLineWrapper). */
public final class TextRanges {
    private TextRanges() {
    }

    /** Adds text[start..end] to parts; end is inclusive (the callers pass i - 1 and length - 1). */
    public static void addRange(String text, ArrayList<String> parts, int start, int end) {
        parts.add(text.substring(start, end + 1));
    }
}
