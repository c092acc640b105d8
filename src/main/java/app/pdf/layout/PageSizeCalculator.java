/*
 * Computes scaled page and view sizes for a chosen FitMode once, in the constructor, and stores
 * the results in public fields. The constructor picks a branch by mode, calls the fit helpers, and
 * derives each scale factor as a scaled width or height over the original one. Only the fields a
 * branch assigns are set; the rest keep their defaults, so scaleY stays 0 for WIDTH and scaleX
 * stays 0 for HEIGHT.
 */
package app.pdf.layout;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

public class PageSizeCalculator {

    public final Size pageSize;

    public final Size viewSize;

    public final Size maxSize;

    public FitMode mode;

    public boolean fitEnabled;

    public SizeF scaledPageSize;

    public SizeF scaledViewSize;

    public float scaleX;

    public float scaleY;

    public PageSizeCalculator(FitMode mode, Size originalPageSize, Size viewSize, Size maxSize,
                              boolean fitEnabled) {
        this.mode = mode;
        this.pageSize = originalPageSize;
        this.viewSize = viewSize;
        this.maxSize = maxSize;
        this.fitEnabled = fitEnabled;
        // Example for WIDTH: a 600x800 page with a max width of 1200 gives ratio 0.75 and height
        // floor(1200/0.75)=1600, so scaledPageSize is 1200x1600 and scaleX is 2.0.
        switch (this.mode) {
            case WIDTH:
                this.scaledPageSize = fitWidth(originalPageSize, maxSize.getWidth());
                this.scaleX = this.scaledPageSize.getWidth() / originalPageSize.getWidth();
                this.scaledViewSize = fitWidth(viewSize, viewSize.getWidth() * scaleX);
                break;
            case HEIGHT:
                this.scaledViewSize = fitHeight(viewSize, maxSize.getHeight());
                this.scaleY = this.scaledViewSize.getHeight() / viewSize.getHeight();
                this.scaledPageSize = fitHeight(originalPageSize, originalPageSize.getHeight() * scaleY);
                break;
            // BOTH fits the page first, then scales the view by scaleX within the max height, then
            // refits the page to the view's height scale and recomputes scaleX from that final
            // page size.
            case BOTH:
                this.scaledPageSize = fitWithinBounds(originalPageSize, maxSize.getWidth(), maxSize.getHeight());
                this.scaleX = this.scaledPageSize.getWidth() / originalPageSize.getWidth();
                this.scaledViewSize =
                    fitWithinBounds(viewSize, viewSize.getWidth() * scaleX, maxSize.getHeight());
                this.scaleY = this.scaledViewSize.getHeight() / viewSize.getHeight();
                this.scaledPageSize =
                    fitWithinBounds(originalPageSize, maxSize.getWidth(), originalPageSize.getHeight() * scaleY);
                this.scaleX = this.scaledPageSize.getWidth() / originalPageSize.getWidth();
                break;
        }
    }

    // Fits to the given width, shrinking to the given height if the result would be taller.
    public final SizeF fitWithinBounds(Size size, float maxWidth, float maxHeight) {
        // Here w carries the height and h the width, matching SizeF(width, height) at the return.
        // Example: fitting 600x800 into 1200x1000 gives height 1600, which is too tall, so the
        // height becomes 1000 and the width floor(750)=750.
        float ratio = (float) size.getWidth() / size.getHeight();
        float w = (float) Math.floor(maxWidth / ratio);
        float h = maxWidth;
        if (w > maxHeight) {
            w = maxHeight;
            h = (float) Math.floor(maxHeight * ratio);
        }
        return new SizeF(h, w);
    }

    public final SizeF fitHeight(Size size, float maxHeight) {
        float ratio = (float) size.getHeight() / (float) size.getWidth();
        float w = (float) Math.floor(maxHeight / ratio);
        return new SizeF(w, maxHeight);
    }

    public final SizeF fitWidth(Size size, float maxWidth) {
        float ratio = (float) size.getWidth() / (float) size.getHeight();
        float h = (float) Math.floor(maxWidth / ratio);
        return new SizeF(maxWidth, h);
    }
}
