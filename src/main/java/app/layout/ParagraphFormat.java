package app.layout;

// Stand-in: the note format the settings writer hands to the footnote/endnote writers (LabelUtil reads settings.paragraphFormat and passes it to NoteWriterBase.writeFormat(ParagraphFormat, boolean)); no caller reads an instance member of it. EditRange calls the static stand-ins below on it (document setting defaults, a new document's locale fonts).
public class ParagraphFormat {

    // Stand-in: the default of a document setting under the key (EditRange.getDocumentObject/getCustomObject fall back to it); no file gives the defaults, so none.
    public static Object getDefaultValue(int key) {
        return null;
    }

    // Stand-in: the locale whose default fonts a new document takes (EditRange's blank-document constructor); no file gives it, so 0.
    public static int getDefaultLocaleId() {
        return 0;
    }

    // Stand-in: the locale's default font names by script (EditRange sets a new document's section fonts from them); no file gives the names, so a record with none (a null record would throw there: new EditRange(true) reaches that constructor).
    public static ColumnMetrics getFontMetrics(int localeId) {
        return new ColumnMetrics();
    }

    // Stand-in: the locale's default font name (EditRange, keys 2320 and 2330); no file gives the names.
    public static String getFontName(int localeId, boolean flag) {
        return null;
    }

    // Stand-in: the locale's fallback font name (EditRange, key 2370); no file gives the names.
    public static String getFallbackFontName(int localeId, boolean flag) {
        return null;
    }
}
