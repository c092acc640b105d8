// Stand-in for com.shockwave.pdfium.util.Size of the native Pdfium library (see PdfiumCore): an int width/height pair.
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
