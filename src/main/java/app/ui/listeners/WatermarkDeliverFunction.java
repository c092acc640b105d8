/*
 * Passes a fixed bitmap list to a callback when invoked; the watermark activity it receives is
 * ignored. It lets the render task hand its result to uiThread, which supplies the activity
 * argument, and the list may be null on the error path.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WatermarkDeliverFunction extends Lambda implements Function1 {
    public WatermarkDeliverFunction(Function1<? super ArrayList<Bitmap>, Unit> callback, ArrayList<Bitmap> arrayList) {
        super(1);
        this.callback = (Function1<ArrayList<Bitmap>, Unit>) (Function1) callback;
        this.bitmaps = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((WatermarkActivity) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(WatermarkActivity watermarkActivity) {
        callback.invoke(bitmaps);
    }

    public final Function1<ArrayList<Bitmap>, Unit> callback;
    public final ArrayList<Bitmap> bitmaps;
}
