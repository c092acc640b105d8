/*
 * Stores a Drive file row's binding, its tap callback, its bookmark callback that takes the file,
 * the position and the view, and a flag that the adapter can read.
 */
package app.ui.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.FileItemBinding;

import com.google.api.services.drive.model.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder for Drive File items. It keeps the same callbacks and flag as PageViewHolder.
 */
public final class DocumentViewHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;
    public Function2<? super File, ? super Integer, Unit> clickListener;
    public Function3<? super File, ? super Integer, ? super View, Unit> bookmarkClickListener;
    /**
     * Stored exactly as passed; nothing in this holder reads it.
     */
    public boolean bookmarkEnabled;

    public DocumentViewHolder(ViewBinding binding, Function2<? super File, ? super Integer, Unit> clickListener, Function3<? super File, ? super Integer, ? super View, Unit> bookmarkClickListener, boolean bookmarkEnabled) {
        // Requires a FileItemBinding, because the cast and getRoot() run before the parameter
        // checks, so a wrong binding type fails with ClassCastException first.
        super(((FileItemBinding) binding).getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(bookmarkClickListener, "bookmarkClickListener");
        this.binding = binding;
        this.clickListener = clickListener;
        this.bookmarkClickListener = bookmarkClickListener;
        this.bookmarkEnabled = bookmarkEnabled;
    }
}
