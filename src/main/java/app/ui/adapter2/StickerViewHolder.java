/*
 * Holds a sticker cell's binding, a callback that takes a bitmap and its position, and the sticker
 * list it was given; it only stores these for the adapter.
 */
package app.ui.adapter2;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.base.widget.view.sticker.Sticker;
import app.ui.binding.StickerBinding;

import java.util.List;

import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;
    public Function2<? super Bitmap, ? super Integer, Unit> clickListener;
    /**
     * The list is kept as passed, with no copy made, so later changes to that same list are
     * visible through this field.
     */
    public List<? extends Sticker> stickers;

    public StickerViewHolder(ViewBinding binding, Function2<? super Bitmap, ? super Integer, Unit> clickListener, List<? extends Sticker> stickers) {
        // A binding that is not a StickerBinding fails this cast before any parameter check runs.
        super(((StickerBinding) binding).rootView);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(stickers, "stickers");
        this.binding = binding;
        this.clickListener = clickListener;
        this.stickers = stickers;
    }
}
