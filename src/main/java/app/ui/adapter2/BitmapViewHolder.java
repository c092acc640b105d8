/*
 * Holds one cell's binding and a callback that takes a bitmap and its position; the holder only
 * stores them for the adapter and adds no behaviour.
 */
package app.ui.adapter2;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SingleLayoutBinding;

import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapViewHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;
    public Function2<? super Bitmap, ? super Integer, Unit> clickListener;

    /**
     * The binding must be a SingleLayoutBinding, because the cast and the rootView read run before
     * the null checks, so a wrong type fails with ClassCastException first.
     */
    public BitmapViewHolder(ViewBinding binding, Function2<? super Bitmap, ? super Integer, Unit> clickListener) {
        super(((SingleLayoutBinding) binding).rootView);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
