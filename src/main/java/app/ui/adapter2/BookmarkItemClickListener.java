/*
 * Sends a tap on a row's bookmark control to the holder's three-argument bookmark callback, with
 * the document, the boxed position and the tapped view.
 */
package app.ui.adapter2;

import android.view.View;

import app.model.PdfFile;

public final class BookmarkItemClickListener implements View.OnClickListener {
    public final PageViewHolder holder;
    public final PdfFile document;
    public final int position;

    public BookmarkItemClickListener(PageViewHolder pageViewHolder, PdfFile pdfFile, int position) {
        this.holder = pageViewHolder;
        this.document = pdfFile;
        // Captured once at construction; the value sent on click is this stored position, not one
        // looked up when the tap happens.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PageViewHolder holder = this.holder;
        PdfFile data = this.document;
        int position = this.position;
        // A null holder or document throws here, before the callback runs; the clicked view is
        // also asserted non-null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "$data");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        holder.bookmarkClickListener.invoke(data, Integer.valueOf(position), view);
    }
}
