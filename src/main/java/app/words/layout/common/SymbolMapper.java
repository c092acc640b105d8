package app.words.layout.common;

// Stand-in: maps a character of a symbol-charset font (ContentParser, charset 2); no mapping table is given, so the character is passed through (neutral results: the input).
public final class SymbolMapper {
    private SymbolMapper() {
    }

    public static char mapSymbol(char symbol) {
        return symbol;
    }
}
