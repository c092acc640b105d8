/*
 * Opens a document through Pdfium, scales each page with PageSizeCalculator and lays the pages end
 * to end in a strip with SPACING between them, recording each page's start in pageOffsets. scroll
 * is the strip position at the view's leading edge, and dragging changes it within clampScroll's
 * range. onDraw renders only the pages overlapping the view, using an LRU cache of bitmaps. A size
 * change relays the pages and returns to pendingPage. recycle, also run on detach, closes the
 * document and frees the bitmaps.
 */
package documents.documentreader.pdfreader.worddocument.excel.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.pdf.layout.FitMode;
import app.pdf.layout.PageSizeCalculator;
import app.pdf.listener.PdfLoadListener;
import app.pdf.load.DocumentLoadCallback;
import app.pdf.source.DocumentOpener;
import app.pdf.source.UriDocumentOpener;
import app.viewer.listener.PageChangeListener;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

/**
 * Shows a PDF as a strip of pages (top to bottom, or left to right when swiping horizontally),
 * scrolled by dragging, with a "page / count" label. Documents come through a Configurator
 * (fromUri(...).load()); it reports the load, load failures and page changes to its callbacks.
 */
public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";
    private static final int SPACING = 8;

    private PdfiumCore pdfiumCore;
    private PdfDocument document;
    /**
     * originalSizes holds Pdfium's page sizes. pageSizes and pageOffsets are their laid-out
     * versions, indexed by the same zero-based page number.
     */
    private Size[] originalSizes = new Size[0];
    private SizeF[] pageSizes = new SizeF[0];
    private float[] pageOffsets = new float[0];
    private float stripLength;
    private float scroll;
    /**
     * Starts at -1, so the first setCurrentPage after a load always notifies the listener.
     */
    private int currentPage = -1;
    private int pendingPage;
    private boolean swipeHorizontal;
    private boolean enableSwipe = true;
    private boolean annotations;
    private FitMode fitMode = FitMode.WIDTH;
    private PageChangeListener pageChangeListener;

    private final TextView pageLabel;
    private final Paint pagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Holds at most six rendered pages, counted as entries. A bitmap is recycled when it is
     * evicted, replaced or cleared by evictAll, so it must not be used after it leaves the cache.
     */
    private final LruCache<Integer, Bitmap> bitmaps = new LruCache<Integer, Bitmap>(6) {
        @Override
        protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
            oldValue.recycle();
        }
    };
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pageLabel = new TextView(context);
        pageLabel.setTextColor(Color.WHITE);
        pageLabel.setBackgroundColor(0x99000000);
        pageLabel.setPadding(16, 8, 16, 8);
        pageLabel.setVisibility(GONE);
        addView(pageLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(new UriDocumentOpener(uri));
    }

    public int getPageCount() {
        return pageSizes.length;
    }

    /** Scrolls to the zero-based page; an index outside the document is ignored. */
    public void jumpTo(int page, boolean withAnimation) {
        if (page < 0 || page >= pageSizes.length) {
            return;
        }
        pendingPage = page;
        // When nothing is laid out (stripLength 0), only pendingPage is stored, and onSizeChanged
        // scrolls to it after the next layout.
        if (pageOffsets.length == pageSizes.length && stripLength > 0) {
            scroll = clampScroll(pageOffsets[page]);
        }
        setCurrentPage(page);
        invalidate();
    }

    /** Closes the open document and drops the rendered pages. */
    public void recycle() {
        bitmaps.evictAll();
        if (document != null) {
            pdfiumCore.closeDocument(document);
            document = null;
        }
        originalSizes = new Size[0];
        pageSizes = new SizeF[0];
        pageOffsets = new float[0];
        stripLength = 0;
        currentPage = -1;
        pageLabel.setVisibility(GONE);
    }

    private void load(Configurator configurator) {
        // Closes any document already open, so its bitmaps and Pdfium handle are released before
        // the new one loads.
        recycle();
        swipeHorizontal = configurator.swipeHorizontal;
        enableSwipe = configurator.enableSwipe;
        boolean nightMode = configurator.nightMode;
        annotations = configurator.enableAnnotations;
        // Horizontal swiping always uses FitMode.BOTH, whatever fitMode the Configurator carries.
        fitMode = swipeHorizontal ? FitMode.BOTH : configurator.fitMode;
        pageChangeListener = configurator.pageChangeListener;
        // In night mode the colour matrix maps each of red, green and blue to 255 minus itself and
        // keeps alpha, so pages are drawn inverted.
        pagePaint.setColorFilter(nightMode ? new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})) : null);
        setBackgroundColor(nightMode ? Color.BLACK : Color.LTGRAY);
        try {
            pdfiumCore = new PdfiumCore(getContext());
            document = configurator.opener.openDocument(getContext(), pdfiumCore, configurator.password);
            int count = pdfiumCore.getPageCount(document);
            originalSizes = new Size[count];
            for (int i = 0; i < count; i++) {
                originalSizes[i] = pdfiumCore.getPageSize(document, i);
            }
        } catch (Throwable t) {
            Log.w(TAG, "cannot open the document", t);
            recycle();
            if (configurator.errorHandler != null) {
                configurator.errorHandler.onFailure(t);
            }
            return;
        }
        pageSizes = new SizeF[originalSizes.length];
        layoutPages();
        if (configurator.loadCallback != null) {
            configurator.loadCallback.onLoadComplete(originalSizes.length);
        }
        // The default page is clamped into range: 10 with 4 pages gives 3, and -2 gives 0. With no
        // pages the result is 0, which is out of range, so jumpTo ignores it.
        jumpTo(Math.max(0, Math.min(configurator.defaultPage, originalSizes.length - 1)), false);
    }

    /** Fits every page to the view (PageSizeCalculator) and places them one after the other. */
    private void layoutPages() {
        int count = originalSizes.length;
        // The maxima start at 1, so a document with no pages or zero-sized pages never hands
        // PageSizeCalculator a zero size.
        int maxWidth = 1;
        int maxHeight = 1;
        for (Size size : originalSizes) {
            maxWidth = Math.max(maxWidth, size.getWidth());
            maxHeight = Math.max(maxHeight, size.getHeight());
        }
        Size viewSize = new Size(Math.max(1, getWidth()), Math.max(1, getHeight()));
        pageOffsets = new float[count];
        float offset = 0;
        for (int i = 0; i < count; i++) {
            Size page = originalSizes[i];
            pageSizes[i] = getWidth() > 0 && getHeight() > 0 && page.getWidth() > 0 && page.getHeight() > 0
                    ? new PageSizeCalculator(fitMode, page, new Size(maxWidth, maxHeight), viewSize, true).scaledPageSize
                    : new SizeF(page.getWidth(), page.getHeight());
            pageOffsets[i] = offset;
            // Example: vertical pages 1000 and 800 high give offsets 0 and 1008, and stripLength
            // is 1808 once the last spacing is removed.
            offset += (swipeHorizontal ? pageSizes[i].getWidth() : pageSizes[i].getHeight()) + SPACING;
        }
        stripLength = Math.max(0, offset - SPACING);
        // Cached bitmaps were rendered at the old sizes, so they are dropped and rendered again on
        // demand.
        bitmaps.evictAll();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (document != null) {
            layoutPages();
            // Returns to pendingPage, because pixel offsets from the old layout no longer point at
            // the same page.
            scroll = clampScroll(pageOffsets.length > pendingPage ? pageOffsets[pendingPage] : 0);
        }
    }

    private float viewport() {
        return swipeHorizontal ? getWidth() : getHeight();
    }

    private float clampScroll(float value) {
        // The range is 0 to stripLength minus the viewport. A strip shorter than the view gives a
        // negative upper bound, so the result is 0: a 600-pixel strip in an 800-pixel view stays
        // at 0.
        return Math.max(0, Math.min(value, stripLength - viewport()));
    }

    private void setCurrentPage(int page) {
        // The label is refreshed on every call, but the listener hears only real page changes.
        pageLabel.setText((page + 1) + " / " + pageSizes.length);
        pageLabel.setVisibility(VISIBLE);
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(page);
            }
        }
    }

    /** The page under the middle of the view; the last one once the end is reached. */
    private int pageAtScroll() {
        // Within a pixel of the end, the last page is reported even if its start never reaches the
        // middle of the view.
        if (scroll >= stripLength - viewport() - 1) {
            return pageOffsets.length - 1;
        }
        float middle = scroll + viewport() / 2;
        int page = 0;
        // Example: offsets 0 and 1008 with scroll 600 in an 800-pixel view put the middle at 1000,
        // so page 0 is current.
        while (page + 1 < pageOffsets.length && pageOffsets[page + 1] <= middle) {
            page++;
        }
        return page;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = swipeHorizontal ? lastX - event.getX() : lastY - event.getY();
                // Once past the slop, the gesture stays a drag until the next DOWN. Because lastX
                // and lastY are not updated before then, the first step applied includes the slop
                // distance.
                if (!dragging && Math.abs(delta) > touchSlop) {
                    dragging = true;
                }
                if (dragging && enableSwipe && document != null) {
                    scroll = clampScroll(scroll + delta);
                    lastX = event.getX();
                    lastY = event.getY();
                    pendingPage = pageAtScroll();
                    setCurrentPage(pendingPage);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (document == null) {
            return;
        }
        float viewport = viewport();
        for (int i = 0; i < pageSizes.length; i++) {
            SizeF size = pageSizes[i];
            float start = pageOffsets[i] - scroll;
            float length = swipeHorizontal ? size.getWidth() : size.getHeight();
            // Pages lying wholly before or after the visible range are skipped and never rendered.
            if (start + length < 0 || start > viewport) {
                continue;
            }
            RectF rect = swipeHorizontal
                    ? new RectF(start, (getHeight() - size.getHeight()) / 2, start + size.getWidth(), (getHeight() + size.getHeight()) / 2)
                    : new RectF((getWidth() - size.getWidth()) / 2, start, (getWidth() + size.getWidth()) / 2, start + size.getHeight());
            Bitmap bitmap = pageBitmap(i);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rect, pagePaint);
            }
        }
    }

    private Bitmap pageBitmap(int page) {
        Bitmap bitmap = bitmaps.get(page);
        if (bitmap == null) {
            // Each page is rendered at its laid-out size truncated to whole pixels, at least 1 by
            // 1, so createBitmap never gets a zero side.
            int width = Math.max(1, (int) pageSizes[page].getWidth());
            int height = Math.max(1, (int) pageSizes[page].getHeight());
            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // White is filled first, so any area the render leaves unpainted shows as white.
                bitmap.eraseColor(Color.WHITE);
                pdfiumCore.renderPageBitmap(document, bitmap, page, 0, 0, width, height, annotations);
                bitmaps.put(page, bitmap);
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot render page " + page, e);
                return null;
            }
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /** The settings for one load of a document; load() opens it in the view. */
    public final class Configurator {
        /**
         * load reads these fields once, so changing them afterwards has no effect until load is
         * called again.
         */
        public final DocumentOpener opener;
        public String password;
        public boolean enableSwipe = true;
        public boolean swipeHorizontal;
        public boolean nightMode;
        public boolean enableAnnotations;
        public int defaultPage;
        public FitMode fitMode = FitMode.WIDTH;
        public PdfLoadListener loadCallback;
        public DocumentLoadCallback errorHandler;
        public PageChangeListener pageChangeListener;

        public Configurator(DocumentOpener opener) {
            this.opener = opener;
        }

        /**
         * Configurator is an inner class, so it loads into the PDFView that created it.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }
}
