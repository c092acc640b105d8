package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.view.View;

import i.f.c.b.a.c.b;

import l.m_2;
import l.s.a.q_2;
import l.s.b.h_2;

/**
 * Item-menu handler that does nothing; the 3 passed to super matches the three arguments of e.
 */
public final class MenuClickListener extends h_2 implements q_2 {
    public static final MenuClickListener INSTANCE;

    static {
        INSTANCE = new MenuClickListener();
    }

    public MenuClickListener() {
        super(3);
    }

    @Override
    public Object e(Object obj, Object obj2, Object obj3) {
        // The casts still run, so arguments of the wrong type throw ClassCastException even though
        // none of the values are used.
        b pdfFile = (b) obj;
        ((Number) obj2).intValue();
        View ivMenu = (View) obj3;
        return m_2.a;
    }
}
