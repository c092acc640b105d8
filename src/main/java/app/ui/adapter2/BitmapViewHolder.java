package app.ui.adapter2;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SingleLayoutBinding;

import l.s.a.p_2;

/**
 * Holds a binding and a callback that gets a Bitmap and its position.
 */
public final class BitmapViewHolder extends RecyclerView.a0 {
    public g.e0.a_2 binding;
    public p_2<? super Bitmap, ? super Integer, l.m_2> clickListener;

    public BitmapViewHolder(g.e0.a_2 binding, p_2<? super Bitmap, ? super Integer, l.m_2> clickListener) {
        // The binding must be a SingleLayoutBinding, or the cast throws before the checks run.
        super(((SingleLayoutBinding) binding).root);
        l.s.b.g_2.e(binding, "binding");
        l.s.b.g_2.e(clickListener, "clickListener");
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
