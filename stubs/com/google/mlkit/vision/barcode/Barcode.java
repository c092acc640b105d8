// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning, which can't run on this machine):
// one decoded code, with the members the app calls. Filled by the BarcodeScanner stand-in from ZXing.
package com.google.mlkit.vision.barcode;

public class Barcode {
    private final String rawValue;
    private final UrlBookmark url;

    public Barcode(String rawValue, UrlBookmark url) {
        this.rawValue = rawValue;
        this.url = url;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** The link, when the code holds a URL; null otherwise. */
    public UrlBookmark getUrl() {
        return url;
    }

    /** The value of a code that holds a URL. */
    public static class UrlBookmark {
        private final String title;
        private final String url;

        public UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
