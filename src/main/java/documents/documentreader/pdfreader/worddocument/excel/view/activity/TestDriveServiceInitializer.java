package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same body as DriveServiceInitializer, kept as a separate singleton.
 */
public final class TestDriveServiceInitializer extends Lambda implements Function0 {
    public static final TestDriveServiceInitializer INSTANCE = new TestDriveServiceInitializer();

    public TestDriveServiceInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return i.a.b.a.a_2.I0();
    }
}
