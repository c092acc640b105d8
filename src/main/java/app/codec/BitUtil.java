package app.codec;

import java.util.Locale;

/**
 * The engine's file-type codes of part extensions. 1 is binary data (embedded objects, media such as video,
 * which may be large); the pictures are 2 png, 3 jpeg, 4 gif, 5 bmp, 6 tiff, 7 emf, 8 wmf, 9 wdp (HD photo),
 * 35 svg, 41 emz (packed emf), 43 wmz (packed wmf); 0 is any other extension (xml, rels ...).
 */
public class BitUtil {
    public static int getFileType(String extension) {
        switch (extension == null ? "" : extension.toLowerCase(Locale.ROOT)) {
            case "bin": case "mp4": case "avi": case "wmv": case "mp3": case "wav": return 1;
            case "png": return 2;
            case "jpg": case "jpeg": case "jpe": return 3;
            case "gif": return 4;
            case "bmp": case "dib": return 5;
            case "tif": case "tiff": return 6;
            case "emf": return 7;
            case "wmf": return 8;
            case "wdp": case "jxr": return 9;
            case "svg": return 35;
            case "emz": return 41;
            case "wmz": return 43;
            default: return 0;
        }
    }

    /**
     * The file extension of an image file format as BitmapCodec.detectFormat gives it and
     * BitmapImage saves it (5 jpeg, 6 png, 7 bmp, 8 tiff, 9 gif); null for any other format.
     * EpubSaver also uses it as the media subtype ("image/" + extension), so JPEG is "jpeg".
     */
    public static String getExtension(int fileFormat) {
        switch (fileFormat) {
            case 5: return "jpeg";
            case 6: return "png";
            case 7: return "bmp";
            case 8: return "tiff";
            case 9: return "gif";
            default: return null;
        }
    }

    /** The media type of an image file format (the codes of getExtension): "image/" and its extension; null for any other format. */
    public static String getContentType(int fileFormat) {
        String extension = getExtension(fileFormat);
        return extension == null ? null : "image/" + extension;
    }

    /** The file extension in the form the save-format table takes (EditRange): lower case, as getFileType and the app's "%.docx" (SQL LIKE) matches read it. */
    public static String normalize(String extension) { return extension.toLowerCase(Locale.ROOT); }
    // Stand-in: the format code of the file extension (FormatDetector compares it with 31 and takes such a file as
    // Markdown, 63). Not ExceptionUtil.formatFromExtension's save formats (Markdown saves as 73, HyperlinkWriter; 31 is
    // built with OLE storages as 30 and 10/11 are, ShapeConverter); no file shows which extension gives 31.
    public static int formatForExtension(String extension) { return 0; }
}
