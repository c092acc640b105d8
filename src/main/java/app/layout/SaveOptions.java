/*
 * Save options limited to save formats 20 through 27. The no-argument constructor selects 20, and
 * preserveFormatting, includeHidden, updateFields and compressImages all start true.
 */
package app.layout;

public class SaveOptions extends SaveOptionsBase {
    public int saveFormat;
    public boolean preserveFormatting = true;
    public boolean includeHidden = true;
    public boolean updateFields = true;
    public boolean compressImages = true;

    public SaveOptions(int saveFormat) {
        // Any value outside 20..27 throws IllegalArgumentException, so every constructed instance
        // holds a format in that range.
        switch (saveFormat) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                this.saveFormat = saveFormat;
                return;
            default:
                throw new IllegalArgumentException("An invalid SaveFormat for this options type was chosen.");
        }
    }

    public SaveOptions() {
        this(20);
    }

    @Override
    public int getSaveFormat() {
        return this.saveFormat;
    }
}
