/*
 * Passes a tap on a row's bookmark control to the holder's bookmark callback, with the row's
 * document, its position and the tapped view.
 */
package app.ui.adapter2;

import android.view.View;

import app.model.PdfFile;

public final class BookmarkClickListener implements View.OnClickListener {
    public final PageViewHolder holder;
    public final PdfFile document;
    public final int position;

    public BookmarkClickListener(PageViewHolder pageViewHolder, PdfFile pdfFile, int position) {
        this.holder = pageViewHolder;
        this.document = pdfFile;
        // The position is fixed here when the listener is built, so a click reports where the row
        // was at bind time.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PageViewHolder holder = this.holder;
        PdfFile data = this.document;
        int position = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "$data");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        // The callback field is read when the click happens, so assigning a new
        // holder.bookmarkClickListener after binding changes what runs.
        holder.bookmarkClickListener.invoke(data, Integer.valueOf(position), view);
    }
}
