package app.layout;

import app.codec.CodePageEncoding;

/**
 * The code page a plain-text reader decodes its input with (BlockParser): the encoding FormatDetector found for the
 * text when the format was detected, otherwise UTF-8, the default StreamBytes and FormatDetector.detect read text
 * with. A byte order mark still decides, as BlockParser's StreamBytes looks for one.
 */
public final class EncodingDetector {
    private EncodingDetector() {
    }

    public static CodePageEncoding detect(StyleSettings settings, DetectionResult detection) {
        // The load options keep no encoding of their own (StyleSettings), so only the detection can name one.
        if (detection != null && detection.encoding != null) {
            return detection.encoding;
        }
        return CodePageEncoding.getUtf8();
    }
}
