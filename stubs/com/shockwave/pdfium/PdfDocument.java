// Stand-in for com.shockwave.pdfium.PdfDocument of the native Pdfium library (see PdfiumCore):
// an open document, here an Apache PDFBox PDDocument.
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }
}
