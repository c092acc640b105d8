package app.layout;

/**
 * Save options of the WordprocessingML package saver (save formats 10 and 11, DocxWriter in
 * EditRange's saver switch; FormatDetector tells 11, the macro-enabled package, from 10). EditRange
 * builds them with format 10 when a document is saved without a file name.
 */
public class StreamBuffer extends SaveOptionsBase {
    public int saveFormat;

    /** Only formats 10 and 11 are accepted; any other throws, as the other options types do. */
    public StreamBuffer(int saveFormat) {
        switch (saveFormat) {
            case 10:
            case 11:
                this.saveFormat = saveFormat;
                return;
            default:
                throw new IllegalArgumentException("An invalid SaveFormat for this options type was chosen.");
        }
    }

    @Override
    public int getSaveFormat() {
        return this.saveFormat;
    }
}
