/*
 * Renders preview bitmaps of an opened PDF in the background for the watermark screen. Pages are
 * opened and rendered in order at the activity's page size until two bitmaps exist or the last
 * page is reached; the document is then closed and the list goes to the callback on the UI thread
 * through WatermarkDeliverFunction. On any exception the document is closed through a new
 * PdfiumCore.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class WatermarkPdfRenderTask extends Lambda implements Function1 {
    public WatermarkPdfRenderTask(WatermarkActivity watermarkActivity, PdfDocument pdfDocument, Function1<? super ArrayList<Bitmap>, Unit> callback) {
        super(1);
        this.activity = watermarkActivity;
        this.pdfDocument = pdfDocument;
        this.callback = (Function1<ArrayList<Bitmap>, Unit>) (Function1) callback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((AnkoAsyncContext) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(AnkoAsyncContext asyncContext) {
        final ArrayList arrayList = new ArrayList();
        try {
            final PdfiumCore pdfiumCore = new PdfiumCore(activity);
            int pageIndex = 0;
            final int pageCount = pdfiumCore.getPageCount(pdfDocument);
            // With five pages, pages 0 and 1 render and the task returns after page 1; with one
            // page, page 0 is also the last and returns at once.
            if (pageCount > 0) {
                // render at most the first two pages
                do {
                    int nextIndex = pageIndex + 1;
                    pdfiumCore.openPage(pdfDocument, pageIndex);
                    PdfDocument pdfDocument = this.pdfDocument;
                    WatermarkActivity watermarkActivity = activity;
                    Bitmap renderPage = ActivityUtils.renderPage(watermarkActivity,
                            pdfiumCore, pdfDocument, pageIndex, watermarkActivity.pageWidth,
                            watermarkActivity.pageHeight);
                    // A null render adds nothing, so the loop moves on and may render a third or
                    // later page to reach two bitmaps.
                    if (renderPage != null) {
                        arrayList.add(renderPage);
                    }
                    // Every pass through the loop ends here on its last page at the latest, so the
                    // code after the loop runs only for a page count of zero or less, delivering
                    // an empty list.
                    if (arrayList.size() == 2 || pageIndex == pageCount - 1) {
                        pdfiumCore.closeDocument(pdfDocument);
                        AsyncKt.uiThread(asyncContext, new WatermarkDeliverFunction(callback, arrayList));
                        return;
                    }
                    pageIndex = nextIndex;
                } while (pageIndex < pageCount);
            }
            pdfiumCore.closeDocument(pdfDocument);
            AsyncKt.uiThread(asyncContext, new WatermarkDeliverFunction(callback, arrayList));
        } catch (Exception exception) {
            exception.printStackTrace();
            new PdfiumCore(activity).closeDocument(pdfDocument);
            // Delivered through uiThread; null takes the callback's error path.
            AsyncKt.uiThread(asyncContext, new WatermarkDeliverFunction(callback, null));
        }
    }

    public final WatermarkActivity activity;
    public final PdfDocument pdfDocument;
    public final Function1<ArrayList<Bitmap>, Unit> callback;
}
