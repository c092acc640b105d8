/*
 * Forwards a tap on a page row to the holder's clickListener, with the document and the position
 * fixed when this listener was created.
 */
package app.ui.adapter2;

import android.view.View;

import app.model.PdfFile;

public final class PageItemClickListener implements View.OnClickListener {
    public final PageViewHolder holder;
    public final PdfFile document;
    public final int position;

    public PageItemClickListener(PageViewHolder pageViewHolder, PdfFile pdfFile, int position) {
        this.holder = pageViewHolder;
        this.document = pdfFile;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PageViewHolder holder = this.holder;
        PdfFile data = this.document;
        int position = this.position;
        // Holder and document are null-checked on each click before the callback runs; the tapped
        // view itself is ignored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "$data");
        holder.clickListener.invoke(data, Integer.valueOf(position));
    }
}
