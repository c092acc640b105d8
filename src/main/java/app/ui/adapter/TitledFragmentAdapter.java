package app.ui.adapter;

import android.view.ViewGroup;

import g.q.b.c0;
import g.q.b.j0;
import g.q.b.m_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps fragments and titles as two parallel lists. addFragment appends to both together, so index
 * n of each belongs to the same tab.
 */
public final class TitledFragmentAdapter extends j0 {
    @Override
    public void i(ViewGroup container, int position, Object obj) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Records obj as currentFragment before delegating to super.i. The cast throws if obj is
        // not an m_2.
        if (this.currentFragment != obj) {
            this.currentFragment = (m_2) obj;
        }
        super.i(container, position, obj);
    }

    public final List<m_2> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();
    public m_2 currentFragment;

    public TitledFragmentAdapter(c0 fm, int behavior) {
        super(fm, behavior);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    @Override
    public CharSequence d(int position) {
        return (CharSequence)this.titles.get(position);
    }

    @Override
    public m_2 k(int position) {
        return this.fragments.get(position);
    }

    public final void addFragment(m_2 fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
