package app.codec;

/** Receives warnings raised while a document is read or written (level, category, message). */
public interface WarningCallback {
    void warning(int level, int category, String message);

    void warningFormat(int level, int category, String format, Object arg);
}
