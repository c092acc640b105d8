package app.ui.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PdfFile;
import l.s.a.p_2;
import l.s.a.q_2;

/**
 * Holds the binding, the two click callbacks and the bookmark flag for one row. All are public and
 * can be replaced after construction.
 */
public final class PageViewHolder extends RecyclerView.a0 {
    public g.e0.a_2 binding;
    public p_2<? super PdfFile, ? super Integer, l.m_2> clickListener;
    public q_2<? super PdfFile, ? super Integer, ? super View, l.m_2> bookmarkClickListener;
    public boolean bookmarkEnabled;

    public PageViewHolder(g.e0.a_2 binding, p_2<? super PdfFile, ? super Integer, l.m_2> clickListener, q_2<? super PdfFile, ? super Integer, ? super View, l.m_2> bookmarkClickListener, boolean bookmarkEnabled) {
        // binding.b() runs before the checks below, because the superclass constructor must be
        // called first.
        super(binding.b());
        l.s.b.g_2.e(binding, "binding");
        l.s.b.g_2.e(clickListener, "clickListener");
        l.s.b.g_2.e(bookmarkClickListener, "bookmarkClickListener");
        this.binding = binding;
        this.clickListener = clickListener;
        this.bookmarkClickListener = bookmarkClickListener;
        this.bookmarkEnabled = bookmarkEnabled;
    }
}
