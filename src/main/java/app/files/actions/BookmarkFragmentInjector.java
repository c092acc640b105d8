package app.files.actions;

import app.util.calc.a_2;
import l.s.b.h_2;

/**
 * Zero-argument provider behind the lazy bookmarkDao field, returning a_2.I0().
 */
public final class BookmarkFragmentInjector extends h_2 implements l.s.a.a_2 {
    public static final BookmarkFragmentInjector INSTANCE = new BookmarkFragmentInjector();

    public BookmarkFragmentInjector() {
        super(0);
    }

    @Override // l.s.a.a_2
    public Object b() {
        return a_2.I0();
    }
}
