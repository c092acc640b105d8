// Stand-in for com.shockwave.pdfium.PdfiumCore (pdfium-android), whose native code can't load on the JVM.
// It hands the work to Apache PDFBox: open with or without a password, page count, page sizes, page bitmaps.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class PdfiumCore {
    /** Pdfium reports page sizes in pixels at this density. */
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Opens the document; a wrong or missing password throws PdfPasswordException (unchecked, as the other errors). */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            byte[] bytes = in.readAllBytes();
            return new PdfDocument(PDDocument.load(bytes, password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // The descriptor is closed as soon as its bytes are read, whereas the library keeps it
            // in the document until closeDocument.
            try {
                fd.close();
            } catch (IOException ignored) {
            }
        }
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) {
        return newDocument(fd, null);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        // Gives back the page index instead of a native page handle.
        return pageIndex;
    }

    private PDRectangle box(PdfDocument doc, int pageIndex) {
        PDRectangle box = doc.document.getPage(pageIndex).getCropBox();
        int rotation = doc.document.getPage(pageIndex).getRotation();
        return rotation % 180 == 0 ? box : new PDRectangle(box.getHeight(), box.getWidth());
    }

    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        return (int) box(doc, pageIndex).getWidth();
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        return (int) box(doc, pageIndex).getHeight();
    }

    public int getPageWidth(PdfDocument doc, int pageIndex) {
        return (int) (box(doc, pageIndex).getWidth() * densityDpi / 72f);
    }

    public int getPageHeight(PdfDocument doc, int pageIndex) {
        return (int) (box(doc, pageIndex).getHeight() * densityDpi / 72f);
    }

    public Size getPageSize(PdfDocument doc, int pageIndex) {
        return new Size(getPageWidth(doc, pageIndex), getPageHeight(doc, pageIndex));
    }

    /** Draws the page scaled to drawSizeX x drawSizeY at (startX, startY) into the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        renderPageBitmap(doc, bitmap, pageIndex, startX, startY, drawSizeX, drawSizeY, false);
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // renderAnnot is ignored, and PDFBox draws annotations in either case.
        if (drawSizeX <= 0 || drawSizeY <= 0) {
            return;
        }
        BufferedImage image;
        try {
            PDRectangle box = box(doc, pageIndex);
            float scale = Math.max(drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
            image = doc.renderer.renderImage(pageIndex, scale);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int x0 = Math.max(0, startX), y0 = Math.max(0, startY);
        int x1 = Math.min(bitmap.getWidth(), startX + drawSizeX), y1 = Math.min(bitmap.getHeight(), startY + drawSizeY);
        if (x1 <= x0 || y1 <= y0) {
            return;
        }
        int w = x1 - x0;
        int[] row = new int[w];
        for (int y = y0; y < y1; y++) {
            int sy = Math.min(image.getHeight() - 1, (y - startY) * image.getHeight() / drawSizeY);
            for (int x = x0; x < x1; x++) {
                int sx = Math.min(image.getWidth() - 1, (x - startX) * image.getWidth() / drawSizeX);
                row[x - x0] = image.getRGB(sx, sy);
            }
            bitmap.setPixels(row, 0, w, x0, y, w, 1);
        }
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException ignored) {
        }
    }
}
