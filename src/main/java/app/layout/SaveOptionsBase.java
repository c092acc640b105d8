package app.layout;

/**
 * Base of the save options: each kind of options answers the save format it was made for
 * (SaveOptions takes 20 to 27, ImageSaveOptions 44 and 100 to 105, ...); the savers switch on it.
 */
public abstract class SaveOptionsBase {
    /** Whether saving sets the document's LastPrinted property to the time of the save (EditRange.saveDocument). */
    public boolean updateLastPrinted;

    public abstract int getSaveFormat();

    /**
     * True for the options of the flow formats; the fixed-page options (FillProperties) answer false, and
     * only those does EditRange.saveDocument hand to the layout as its fill.
     */
    public boolean isPageFormat() {
        return true;
    }

    // Stand-in: whether saving in this format writes to no stream is not given.
    public boolean usesNoStream() {
        return false;
    }

    // Stand-in: the z-index EditRange lays out with is not held by the options.
    public int getZIndex() {
        return 0;
    }

    // Stand-in: whether the options ask for legacy output is not held here.
    public boolean isLegacy() {
        return false;
    }

    /**
     * The save options made for a save format: the options type whose constructor takes it (StreamBuffer 10 and 11,
     * SaveOptions 20 to 27, ImageSaveOptions 44 and 100 to 105) or that its saver reads them as (PdfDocumentWriter 40
     * PdfSaveOptions, TextSerializer 70 SerializerState, HyperlinkWriter 73 ExportOptions, EpubSaver 52 HtmlSaveOptions, "the html saver settings" it copies: 47).
     */
    // Stand-in for the other formats: no file shows the options type they are made with (null).
    public static SaveOptionsBase create(int saveFormat) {
        switch (saveFormat) {
            case 10: case 11:
                return new StreamBuffer(saveFormat);
            case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27:
                return new SaveOptions(saveFormat);
            case 40:
                return new PdfSaveOptions();
            case 44: case 100: case 101: case 102: case 103: case 104: case 105:
                return new ImageSaveOptions(saveFormat);
            case 47: case 52: {
                HtmlSaveOptions options = new HtmlSaveOptions();
                options.saveFormat = saveFormat;
                return options;
            }
            case 70:
                return new SerializerState();
            case 73:
                return new ExportOptions();
            case 30: case 60:
                // RtfWriter and OdtExportContext read nothing of their options: options that answer the format alone
                return new SaveOptionsBase() {
                    @Override
                    public int getSaveFormat() {
                        return saveFormat;
                    }
                };
            default:
                return null;
        }
    }

    /** The options' data source, which LabelUtil.writeToBytes copies onto the options it saves with; no file reads a member of it. */
    public Object dataSource;
}
