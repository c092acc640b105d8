package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import app.viewmodel.FileViewModel;

import g.t.c0;

import l.s.a.a_2;
import l.s.b.h_2;
import l.s.b.j_2;

public final class DriveRepositoryResolver extends h_2 implements a_2 {
    public final c0 owner;

    /**
     * qualifier and parameters are accepted but ignored; only owner is kept.
     */
    public DriveRepositoryResolver(c0 owner, p.c.c.n.a_2 qualifier, a_2 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object b() {
        // Resolves FileViewModel against the owner passed to the constructor; the 0 passed to
        // super matches the no-argument b().
        return i.l.a.b.j_2.M(this.owner, j_2.a(FileViewModel.class), null, null);
    }
}
