package app.layout;

import java.util.ArrayList;
import java.util.List;

// Stand-in: splits a field-code part into its pieces (FieldCodeState counts them); the separators are not shown, so the text is one piece (neutral results: a list holding the input).
public final class TextSplitter {
    private TextSplitter() {
    }

    public static List<String> split(String text) {
        List<String> pieces = new ArrayList<>();
        pieces.add(text);
        return pieces;
    }
}
