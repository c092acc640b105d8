package app.layout;

/**
 * EditRange's helpers: wrap turns a caught exception into the unchecked one the caller throws (an
 * unchecked one is passed through). formatFromExtension gives the save format of a file extension as
 * BitUtil.normalize gives it (lower case, with its dot): the format whose saver (EditRange's switch) gives the extension's
 * registered type. The app's MimeTypes takes "txt" as text/plain, and 70 is the plain-text save format (TextSerializer); it
 * takes "docx" as the wordprocessingml.document type, which DocumentSaver gives for 20 (the zipped package, FormatDetector's
 * 20; 24 is the flat one), and DocumentSaver gives .docm's, .dotx's and .dotm's types for 21, 22 and 23; it takes "pdf" as
 * application/pdf, which PdfDocumentWriter (format 40) gives. EpubSaver (52) gives application/epub+zip and the Markdown
 * saver (73, HyperlinkWriter) text/markdown, HtmlSaver (47) text/html, RtfWriter (30) text/rtf and OdtExportContext (60)
 * the OpenDocument text type. Any other extension is a format
 * EditRange cannot save: the error saveDocument gives for a format its switch does not know.
 */
public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static RuntimeException wrap(Exception ex) {
        return ex instanceof RuntimeException ? (RuntimeException) ex : new RuntimeException(ex);
    }

    public static int formatFromExtension(String extension) {
        switch (extension) {
            case ".txt": return 70;
            case ".docx": return 20;
            case ".docm": return 21;
            case ".dotx": return 22;
            case ".dotm": return 23;
            case ".pdf": return 40;
            case ".rtf": return 30;
            case ".html": return 47;
            case ".epub": return 52;
            case ".md": return 73;
            case ".odt": return 60;
            default: throw new IllegalArgumentException("Invalid file format requested.");
        }
    }
}
