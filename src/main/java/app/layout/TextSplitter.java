package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a pipe table line into its cells (GFM 4.10; FieldCodeState counts a header line's cells against the delimiter
 * row's): a leading and a trailing '|' are dropped, the rest is split at each '|' not escaped by '\', each cell trimmed.
 * A blank line has no cells.
 */
public final class TextSplitter {
    private TextSplitter() {
    }

    public static List<String> split(String text) {
        List<String> pieces = new ArrayList<>();
        String row = text.trim();
        if (row.isEmpty())
            return pieces;
        if (row.startsWith("|"))
            row = row.substring(1);
        if (row.endsWith("|") && !row.endsWith("\\|"))
            row = row.substring(0, row.length() - 1);
        for (String piece : row.split("(?<!\\\\)\\|", -1))
            pieces.add(piece.trim().replace("\\|", "|"));
        return pieces;
    }
}
