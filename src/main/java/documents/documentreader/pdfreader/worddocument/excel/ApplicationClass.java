package documents.documentreader.pdfreader.worddocument.excel;

import android.app.Application;

import com.notifications.firebase.services.MessagingService;

import documents.documentreader.pdfreader.worddocument.excel.data.di.AppModuleDeclaration;

import i.l.a.b.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import p.c.a.b.a.d;
import p.c.c.e_2;
import p.c.c.g.a_2;
import p.c.c.g.c;
import p.c.c.o.b;

/**
 * Application entry point. Android runs this onCreate before creating any activity, service or
 * receiver, so everything registered here is ready before they start.
 */
public final class ApplicationClass extends Application {

    @Override public void onCreate() {
        super.onCreate();
        // Reading the static field makes sure the service class is initialized first
        AtomicInteger counter = MessagingService.counter;
        MessagingService.initialize();
        a_2 koinContext = new a_2();
        c contextHolder = c.b;
        // Only one global context may exist per process. A second start throws here instead of
        // replacing the first one.
        synchronized (contextHolder) {
            if (c.a != null) {
                throw new IllegalStateException("A KoinContext is already started".toString());
            }
            c.a = koinContext;
        }
        e_2 koinApplication = new e_2(null);
        b scopeRegistry = koinApplication.a.a;
        p.c.c.n.b rootQualifier = p.c.c.p.b.a;
        p.c.c.n.b qualifier;
        p.c.c.p.b rootScopeDefinition = new p.c.c.p.b(qualifier = p.c.c.p.b.a, true, null, 4);
        scopeRegistry.a.put(qualifier.a, rootScopeDefinition);
        p.c.c.g.b globalContext = c.a;
        // Reads back the context set above. This can only be null if something cleared it in
        // between.
        if (globalContext == null) {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. "
                    .toString());
        }
        globalContext.a(koinApplication);
        p.c.c.k.c logger = koinApplication.a.b;
        p.c.c.k.b infoLevel = p.c.c.k.b.INFO;
        if (logger.e(infoLevel)) {
            koinApplication.a.b.d("[init] declare Android Context");
        }
        p.c.c.a_2 koin = koinApplication.a;
        p.c.a.b.a.b androidContextDeclaration = new p.c.a.b.a.b(this);
        int definitionCount = 0;
        // The two Android context declarations are loaded before the app's own module list.
        koin.b(j_2.a0(j_2.h0(false, false, androidContextDeclaration, 3)));
        koinApplication.a.b(j_2.a0(j_2.h0(false, false, new d(this), 3)));
        List modules = j_2.a0(j_2.h0(false, false, new AppModuleDeclaration(this), 3));
        // With INFO logging on, module loading is timed and the definitions of all scopes are
        // summed for the log line. The else branch loads the same list without timing.
        if (koinApplication.a.b.e(infoLevel)) {
            double durationMs = j_2.d0(new p.c.c.c(koinApplication, modules));
            Iterable scopeDefinitions = koinApplication.a.a.a.values();
            ArrayList definitionCounts = new ArrayList<>(j_2.q(scopeDefinitions, 10));
            // For example, scopes holding 3 and 5 definitions log "loaded 8 definitions".
            for (p.c.c.p.b scopeDefinition : (Iterable<p.c.c.p.b>) scopeDefinitions) {
                definitionCounts.add(Integer.valueOf(scopeDefinition.e.size()));
            }
            for (Number number : (ArrayList<Number>) definitionCounts) {
                definitionCount += number.intValue();
            }
            koinApplication.a.b.d("loaded " + definitionCount + " definitions - " + durationMs + " ms");
        } else {
            koinApplication.a.b(modules);
        }
        if (koinApplication.a.b.e(infoLevel)) {
            double durationMs = j_2.d0(new p.c.c.d(koinApplication));
            koinApplication.a.b.d("create context - " + durationMs + " ms");
        } else {
            koinApplication.a.a.a();
        }
        // The DEBUG check here is separate from the INFO checks above, so the timed path can
        // differ between steps.
        if (koinApplication.a.b.e(p.c.c.k.b.DEBUG)) {
            double durationMs = j_2.d0(new p.c.c.b(koinApplication));
            koinApplication.a.b.a("instances started in " + durationMs + " ms");
        } else {
            koinApplication.a.a();
        }
    }
}
