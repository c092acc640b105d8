package app.layout;

/**
 * The save format (ImageSaveOptions, ImageSaver.saveImage) of an image file format code as BitmapImage.save takes it:
 * the saver ImageSaver runs for each save format encodes with that code (5 JPEG saveJpeg 104, 6 PNG savePng 101,
 * 7 BMP saveBmp 102, 8 saveWithQuality 100, 9 saveRaw 105). ImageConverter.rasterize makes its save options from
 * code 6, the PNG its optimizePng saves with. Other codes pass through (no file names one).
 */
public final class PaletteProvider {
    private PaletteProvider() {
    }

    public static int fromCode(int code) {
        switch (code) {
            case 5: return 104;
            case 6: return 101;
            case 7: return 102;
            case 8: return 100;
            case 9: return 105;
            default: return code;
        }
    }
}
