/*
 * Exports a watermarked PDF inside an Anko async block. Each source page is rendered with
 * PdfiumCore, the sticker overlay is snapshotted on the UI thread and drawn on top, and the
 * growing output document is rewritten to outputFile after every page. Page count, progress and
 * completion reach the UI through uiThread or runOnUiThread, while onUiThread runs UI work and
 * blocks the worker until that work returns.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.drive.ui.DialogHolder;
import app.ui.binding.TitleDescriptionBinding;
import app.util.ActivityUtils;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import documents.documentreader.pdfreader.worddocument.excel.other.stickerview.StickerView;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class WatermarkExportTask extends Lambda implements Function1 {

    public final WatermarkActivity activity;

    public final PdfDocument document;

    public final TitleDescriptionBinding exportDialog;

    public final File outputFile;

    public WatermarkExportTask(WatermarkActivity activity, PdfDocument document,
                        TitleDescriptionBinding exportDialog, File outputFile) {
        super(1);
        this.activity = activity;
        this.document = document;
        this.exportDialog = exportDialog;
        this.outputFile = outputFile;
    }

    @Override
    public Object invoke(Object o) {
        AnkoAsyncContext it = (AnkoAsyncContext) o;
        app.graphics.pdf.PdfDocument pdfDocument = new app.graphics.pdf.PdfDocument();
        PdfiumCore pdfiumCore = null;
        boolean documentClosed = false;
        try {
            pdfiumCore = new PdfiumCore(activity);
            int pageCount = pdfiumCore.getPageCount(document);
            // The page count is posted to the export dialog before any page work starts; with zero
            // pages the loop is skipped and the finish callback still runs.
            AsyncKt.uiThread(it, new WatermarkPageCountCallback(this.exportDialog, pageCount));
            if (pageCount > 0) {
                int pageIndex = 0;
                while (true) {
                    // Incremented first, so pageIndex - 1 is the zero-based source page; for 3
                    // pages the loop renders 0, 1 and 2 and stops when pageIndex reaches 3.
                    pageIndex++;

                    LinearLayout pagesContainer = activity.getBinding().llPagesContainer;
                    // The overlay is child 1 of the first RelativeLayout in the pages container,
                    // so the same StickerView is captured for every page.
                    StickerView view = (StickerView)
                        ((RelativeLayout) pagesContainer.getChildAt(0)).getChildAt(1);
                    StickerView.OnStickerOperationListener listener = view.getOnStickerOperationListener();
                    // onDone runs on the UI thread and is awaited, so it has finished before this
                    // page is rendered and the view is drawn.
                    if (listener != null)
                        onUiThread(new Callable<Object>() {
                            @Override
                            public Object call() {
                                listener.onDone();
                                return null;
                            }
                        });

                    WatermarkActivity watermarkActivity = activity;
                    PdfDocument doc = document;
                    Bitmap pageBitmap = ActivityUtils.renderPage(watermarkActivity, pdfiumCore, doc,
                        pageIndex - 1, 750, 1000);
                    // A null render skips the page entirely: that page gets no output page, no
                    // write and no progress update.
                    if (pageBitmap != null) {
                        File file = outputFile;
                        Activity wal = activity;
                        TitleDescriptionBinding tdb = exportDialog;
                        app.graphics.pdf.PdfDocument.Page page =
                            pdfDocument.startPage(new app.graphics.pdf.PdfDocument.PageInfo.Builder(750,
                                pageBitmap.getHeight(), pageIndex).create());
                        page.getCanvas().drawBitmap(pageBitmap, 0f, 0f, null);
                        // Draw the sticker layer over the rendered page
                        Bitmap bitmap = onUiThread(new Callable<Bitmap>() {
                            @Override
                            public Bitmap call() {
                                Bitmap snapshot = Bitmap.createBitmap(view.getWidth(),
                                    view.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(snapshot);
                                canvas.drawColor(0);
                                view.draw(canvas);
                                return snapshot;
                            }
                        });
                        // The snapshot is scaled to the fixed 750x1000 render size, whatever the
                        // view's aspect ratio, and then drawn at the page origin.
                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 750, 1000, false);
                        page.getCanvas().drawBitmap(resizedBitmap, 0f, 0f, null);
                        pdfDocument.finishPage(page);
                        // The file is reopened and overwritten after each page with every page
                        // finished so far, so a failure partway through leaves the pages written
                        // up to that point.
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            pdfDocument.writeTo(fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                        pageBitmap.recycle();
                        wal.runOnUiThread(new PageProgressUpdater(tdb, pageIndex - 1, pageCount));
                    }
                    // Closing at the last index releases the source as soon as rendering ends;
                    // documentClosed stops the finally block from closing it a second time.
                    if (pageIndex - 1 == pageCount - 1) {
                        pdfiumCore.closeDocument(document);
                        documentClosed = true;
                    }
                    if (pageIndex >= pageCount)
                        break;
                }
            }
            AsyncKt.uiThread(it, new WatermarkFinishCallback(this.activity));
        } catch (Exception e) {
            e.printStackTrace();
            DialogHolder.activity = activity;
            DialogHolder dialogHolder = DialogHolder.instance;
            if (dialogHolder == null) {
                dialogHolder = new DialogHolder(null);
                DialogHolder.instance = dialogHolder;
            }
            dialogHolder.dismissDialog();
        } finally {
            if (pdfiumCore != null && !documentClosed)
                pdfiumCore.closeDocument(document);
        }
        return Unit.INSTANCE;
    }

    /**
     * Posts a FutureTask through runOnUiThread and blocks on get until it has run; a failure in
     * the task returns as ExecutionException, which invoke's catch handles.
     */
    private <T> T onUiThread(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        activity.runOnUiThread(future);
        return future.get();
    }
}
