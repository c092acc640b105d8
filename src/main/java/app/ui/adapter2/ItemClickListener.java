/*
 * Routes a tap on a whole row to the holder's two-argument click callback, with the bound document
 * and the position captured at bind time.
 */
package app.ui.adapter2;

import android.view.View;

import app.model.PdfFile;

public final class ItemClickListener implements View.OnClickListener {
    public final PageViewHolder holder;
    public final PdfFile document;
    public final int position;

    public ItemClickListener(PageViewHolder pageViewHolder, PdfFile pdfFile, int position) {
        this.holder = pageViewHolder;
        this.document = pdfFile;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PageViewHolder holder = this.holder;
        PdfFile data = this.document;
        int position = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "$data");
        // Unlike the bookmark listeners, this one neither checks nor passes on the clicked view;
        // the holder's current clickListener is read at click time.
        holder.clickListener.invoke(data, Integer.valueOf(position));
    }
}
