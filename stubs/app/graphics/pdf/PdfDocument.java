// Stand-in for android.graphics.pdf.PdfDocument, whose native PDF writer does not run under Robolectric
// (a new document reports "document is closed!"). Same surface as the members the app calls: each page
// is drawn on a Canvas over a bitmap of the page's size; writeTo hands the pages to Apache PDFBox, one
// page image per PDF page (1 px = 1 pt).
package app.graphics.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    private final List<Page> pages = new ArrayList<>();

    public Page startPage(PageInfo pageInfo) {
        return new Page(pageInfo);
    }

    public void finishPage(Page page) {
        pages.add(page);
    }

    public void writeTo(OutputStream out) throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (Page page : pages) {
                Bitmap bitmap = page.bitmap;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, width, height, pixels, 0, width);
                PDPage pdPage = new PDPage(new PDRectangle(width, height));
                document.addPage(pdPage);
                PDImageXObject xObject = LosslessFactory.createFromImage(document, image);
                try (PDPageContentStream content = new PDPageContentStream(document, pdPage)) {
                    content.drawImage(xObject, 0, 0, width, height);
                }
            }
            document.save(out);
        }
    }

    public static class Page {
        private final Bitmap bitmap;
        private final Canvas canvas;

        Page(PageInfo info) {
            this.bitmap = Bitmap.createBitmap(info.width, info.height, Bitmap.Config.ARGB_8888);
            this.bitmap.eraseColor(Color.WHITE);
            this.canvas = new Canvas(bitmap);
        }

        public Canvas getCanvas() {
            return canvas;
        }
    }

    public static class PageInfo {
        final int width;
        final int height;

        PageInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public static class Builder {
            private final int width;
            private final int height;

            /** The page number is not kept: pages are written in the order they are finished. */
            public Builder(int width, int height, int pageNumber) {
                this.width = width;
                this.height = height;
            }

            public PageInfo create() {
                return new PageInfo(width, height);
            }
        }
    }
}
