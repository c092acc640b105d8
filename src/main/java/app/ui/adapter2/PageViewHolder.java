/*
 * Keeps a PdfFile row's binding, a tap callback, a bookmark callback and a bookmark flag in public
 * mutable fields. The click listeners in this package keep a reference to the holder and read
 * these callbacks only when a tap happens, so replacing a field also affects rows that are already
 * bound.
 */
package app.ui.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.model.PdfFile;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;
    public Function2<? super PdfFile, ? super Integer, Unit> clickListener;
    public Function3<? super PdfFile, ? super Integer, ? super View, Unit> bookmarkClickListener;
    public boolean bookmarkEnabled;

    public PageViewHolder(ViewBinding binding, Function2<? super PdfFile, ? super Integer, Unit> clickListener, Function3<? super PdfFile, ? super Integer, ? super View, Unit> bookmarkClickListener, boolean bookmarkEnabled) {
        // binding.getRoot() runs before the checks below, because the superclass constructor must be
        // called first.
        super(binding.getRoot());
        // Any ViewBinding is accepted, since its root is used without a cast.
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(bookmarkClickListener, "bookmarkClickListener");
        this.binding = binding;
        this.clickListener = clickListener;
        this.bookmarkClickListener = bookmarkClickListener;
        this.bookmarkEnabled = bookmarkEnabled;
    }
}
