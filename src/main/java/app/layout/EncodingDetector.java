// Stand-in: detects the code page of a plain-text input from its settings and detection result (BlockParser); no detection here (neutral result: null).
package app.layout;

import app.codec.CodePageEncoding;

public final class EncodingDetector {
    private EncodingDetector() {
    }

    public static CodePageEncoding detect(StyleSettings settings, DetectionResult detection) {
        return null;
    }
}
