// Stand-in: parses a key written as text into its code (MainDocumentLoader: a keymap entry's target, an entity's code); it parses nothing here (neutral results: 0).
package app.layout;

public final class KeyParser {
    private KeyParser() {
    }

    public static int parse(String text) {
        return 0;
    }
}
