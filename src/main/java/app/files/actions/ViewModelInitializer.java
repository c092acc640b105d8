package app.files.actions;

import app.viewmodel.FileViewModel;

/**
 * Supplies FileViewModel for owner. Only owner is kept, and the model is resolved with no
 * qualifier and no parameters.
 */
public final class ViewModelInitializer extends l.s.b.h_2 implements l.s.a.a_2 {
    public final g.t.c0 owner;

    public ViewModelInitializer(g.t.c0 owner, p.c.c.n.a_2 qualifier, l.s.a.a_2 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object b() {
        return i.l.a.b.j_2.M(owner, l.s.b.j_2.a(FileViewModel.class), null, null);
    }
}
