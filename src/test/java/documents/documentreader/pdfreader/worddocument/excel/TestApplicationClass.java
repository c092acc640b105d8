package documents.documentreader.pdfreader.worddocument.excel;

import java.lang.reflect.Method;

import org.koin.core.context.GlobalContext;
import org.robolectric.TestLifecycleApplication;

/** Robolectric runs this in place of ApplicationClass: the same start, and Koin stopped after each test. */
public class TestApplicationClass extends ApplicationClass implements TestLifecycleApplication {
    @Override public void beforeTest(Method method) { }
    @Override public void prepareTest(Object test) { }
    @Override public void afterTest(Method method) { GlobalContext.INSTANCE.stop(); }
}
