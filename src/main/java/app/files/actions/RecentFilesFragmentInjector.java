package app.files.actions;

import app.util.calc.a_2;
import l.s.b.h_2;

/**
 * Zero-argument provider behind the lazy recentFileDao field, returning a_2.I0().
 */
public final class RecentFilesFragmentInjector extends h_2 implements l.s.a.a_2 {
    public static final RecentFilesFragmentInjector INSTANCE = new RecentFilesFragmentInjector();

    public RecentFilesFragmentInjector() {
        super(0);
    }

    @Override // l.s.a.a_2
    public Object b() {
        return a_2.I0();
    }
}
