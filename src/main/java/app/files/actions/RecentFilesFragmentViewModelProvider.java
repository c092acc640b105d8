package app.files.actions;

import app.viewmodel.ListPreferencesViewModel;
import i.l.a.b.j_2;
import l.s.b.h_2;

/**
 * Zero-argument provider behind the lazy viewModel field. Only the fragment is kept, and qualifier
 * and parameters are not stored.
 */
public final class RecentFilesFragmentViewModelProvider extends h_2 implements l.s.a.a_2 {
    public final g.q.b.m_2 $this_viewModel;

    public RecentFilesFragmentViewModelProvider(g.q.b.m_2 fragment, p.c.c.n.a_2 qualifier, l.s.a.a_2 parameters) {
        super(0);
        this.$this_viewModel = fragment;
    }

    @Override // l.s.a.a_2
    public Object b() {
        // Resolves ListPreferencesViewModel for the given fragment.
        return j_2.K(this.$this_viewModel, l.s.b.j_2.a(ListPreferencesViewModel.class), null, null);
    }
}
