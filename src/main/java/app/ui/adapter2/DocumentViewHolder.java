package app.ui.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FileItemBinding;

import l.s.a.p_2;
import l.s.a.q_2;

/**
 * Row holder for i.f.c.b.a.c.b items. It keeps the same callbacks and flag as PageViewHolder.
 */
public final class DocumentViewHolder extends RecyclerView.a0 {
    public g.e0.a_2 binding;
    public p_2<? super i.f.c.b.a.c.b, ? super Integer, l.m_2> clickListener;
    public q_2<? super i.f.c.b.a.c.b, ? super Integer, ? super View, l.m_2> bookmarkClickListener;
    public boolean bookmarkEnabled;

    public DocumentViewHolder(g.e0.a_2 binding, p_2<? super i.f.c.b.a.c.b, ? super Integer, l.m_2> clickListener, q_2<? super i.f.c.b.a.c.b, ? super Integer, ? super View, l.m_2> bookmarkClickListener, boolean bookmarkEnabled) {
        // The binding must be a FileItemBinding. Any other type throws ClassCastException here,
        // before the checks below run.
        super(((FileItemBinding) binding).root);
        l.s.b.g_2.e(binding, "binding");
        l.s.b.g_2.e(clickListener, "clickListener");
        l.s.b.g_2.e(bookmarkClickListener, "bookmarkClickListener");
        this.binding = binding;
        this.clickListener = clickListener;
        this.bookmarkClickListener = bookmarkClickListener;
        this.bookmarkEnabled = bookmarkEnabled;
    }
}
