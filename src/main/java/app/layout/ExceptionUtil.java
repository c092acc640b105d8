package app.layout;

/**
 * EditRange's helpers: wrap turns a caught exception into the unchecked one the caller throws (an
 * unchecked one is passed through). formatFromExtension gives the save format of a file extension as
 * BitUtil.normalize gives it (lower case, with its dot); only ".txt", ".docx" and ".pdf" are shown: the app's MimeTypes takes "txt"
 * as text/plain, and 70 is the plain-text save format (TextSerializer); it takes "docx" as the wordprocessingml.document
 * type, which DocumentSaver gives for 20 (the zipped package, FormatDetector's 20; 24 is the flat one); it takes "pdf" as
 * application/pdf, which PdfDocumentWriter (format 40, EditRange's switch) gives; any other gives 0.
 */
public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static RuntimeException wrap(Exception ex) {
        return ex instanceof RuntimeException ? (RuntimeException) ex : new RuntimeException(ex);
    }

    // Stand-in for the other extensions: no file shows their save format (0).
    public static int formatFromExtension(String extension) {
        return ".txt".equals(extension) ? 70 : ".docx".equals(extension) ? 20 : ".pdf".equals(extension) ? 40 : 0;
    }
}
