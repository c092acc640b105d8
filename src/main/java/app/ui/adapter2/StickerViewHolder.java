package app.ui.adapter2;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.ui.stickers.Sticker;
import app.ui.binding.StickerBinding;

import java.util.List;

import l.s.a.p_2;

/**
 * Holds the binding, the bitmap click callback and the sticker list.
 */
public final class StickerViewHolder extends RecyclerView.a0 {
    public g.e0.a_2 binding;
    public p_2<? super Bitmap, ? super Integer, l.m_2> clickListener;
    public List<? extends Sticker> stickers;

    public StickerViewHolder(g.e0.a_2 binding, p_2<? super Bitmap, ? super Integer, l.m_2> clickListener, List<? extends Sticker> stickers) {
        // The binding must be a StickerBinding, or the cast throws before the checks run.
        super(((StickerBinding) binding).root);
        l.s.b.g_2.e(binding, "binding");
        l.s.b.g_2.e(clickListener, "clickListener");
        l.s.b.g_2.e(stickers, "stickers");
        this.binding = binding;
        this.clickListener = clickListener;
        // The list is stored by reference, so later changes to it show here.
        this.stickers = stickers;
    }
}
