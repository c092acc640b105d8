package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import l.s.a.a_2;
import l.s.b.h_2;

/**
 * Same body as DriveServiceInitializer, kept as a separate singleton.
 */
public final class TestDriveServiceInitializer extends h_2 implements a_2 {
    public static final TestDriveServiceInitializer INSTANCE = new TestDriveServiceInitializer();

    public TestDriveServiceInitializer() {
        super(0);
    }

    @Override
    public Object b() {
        return i.a.b.a.a_2.I0();
    }
}
