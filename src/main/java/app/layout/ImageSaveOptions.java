/*
 * Options for saving a page as an image, with defaults of 96 dpi on both axes, scale 1,
 * compression 2 and a default background color. Only a fixed set of save-format codes is accepted,
 * and every accepted code sets fill mode 2. convertTo turns the line format and fill settings into
 * a ViewBox for a given palette, and getPixelFormat maps the compression code to a pixel-format
 * code.
 */
package app.layout;

import app.codec.Color2;
import app.codec.ColorPalette;
import app.codec.ViewBox;

public class ImageSaveOptions extends FillProperties implements Cloneable {
    public Color2 backgroundColor;
    public int tabStop;
    public float horizontalDpi;
    public float verticalDpi;
    public int compression;
    public float lineWidthFactor;
    public float insetScale;
    public float scale;
    public boolean autoSize;
    public byte alpha;
    /** Draw the page into a transparency layer (no opaque page ground). */
    public boolean transparent;
    /** JPEG quality, 0..100. */
    public int quality = 95;
    public int saveFormat;

    public ImageSaveOptions(int saveFormat) {
        this.backgroundColor = Color2.DEFAULT_BACKGROUND;
        this.tabStop = 5;
        this.horizontalDpi = 96.0f;
        this.verticalDpi = 96.0f;
        this.compression = 2;
        this.lineWidthFactor = 0.5f;
        this.insetScale = 0.5f;
        this.scale = 1.0f;
        this.autoSize = true;
        // Byte.MIN_VALUE is -128 as a signed byte, which reads as 128 unsigned.
        this.alpha = Byte.MIN_VALUE;
        // Only 44 and 100 to 105 are accepted; any other code throws before saveFormat is
        // assigned.
        switch (saveFormat) {
            case 44:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                this.saveFormat = saveFormat;
                // Every accepted format also sets fillSettings.mode to 2, which convertTo then
                // resolves against the palette.
                this.fillSettings.mode = 2;
                return;
            default:
                throw new IllegalArgumentException("An invalid SaveFormat for this options type was chosen.");
        }
    }

    /**
     * Each call builds a new ViewBox with fixed flags (not embedded, auto-fit, mode 2, not cached,
     * not strict). Only the line format and the resolved fill come from these options, and errors
     * are passed on to the given logger.
     */
    public final ViewBox convertTo(ColorPalette palette, DocumentLogger documentLogger) {
        ViewBox viewBox = new ViewBox(palette);
        viewBox.errorListener = new ErrorListener(documentLogger);
        viewBox.embedded = false;
        viewBox.autoFit = true;
        viewBox.mode = 2;
        viewBox.setLineFormat(this.lineFormat);
        viewBox.cached = false;
        viewBox.fillMode = this.fillSettings.resolve(palette, false);
        viewBox.strict = false;
        return viewBox;
    }

    @Override
    public int getSaveFormat() {
        return this.saveFormat;
    }

    /**
     * One value sets both axes; zero or a negative value throws and leaves the current dpi
     * unchanged.
     */
    public void setResolution(float resolution) {
        if (resolution <= 0.0f) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
        }
        this.verticalDpi = resolution;
        this.horizontalDpi = resolution;
    }

    /**
     * Maps compression 0 to 4 onto pixel-format codes 1, 2, 5, 3, 4, so the default compression 2
     * gives 5; any other code throws.
     */
    public final int getPixelFormat() {
        switch (this.compression) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 5;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw new IllegalArgumentException();
        }
    }

    /** The data source copied from the save options element (LabelUtil.writeToBytes). */
    public Object dataSource;
}
