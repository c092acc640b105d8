package documents.documentreader.pdfreader.worddocument.excel;

import android.app.Application;

import com.notifications.firebase.services.MessagingService;

import app.di.definitions.AppModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContext;
import org.koin.core.logger.Level;
import org.koin.core.scope.ScopeDefinition;
import org.koin.core.time.MeasureKt;
import org.koin.dsl.ModuleKt;

/**
 * Application entry point. Android runs this onCreate before creating any activity, service or
 * receiver, so everything registered here is ready before they start.
 */
public class ApplicationClass extends Application {

    @Override public void onCreate() {
        super.onCreate();
        // Reading the static field makes sure the service class is initialized first
        AtomicInteger counter = MessagingService.counter;
        MessagingService.initialize();
        GlobalContext koinContext = GlobalContext.INSTANCE;
        // Only one global context may exist per process. A second start throws here instead of
        // replacing the first one.
        synchronized (koinContext) {
            if (koinContext.getOrNull() != null) {
                throw new IllegalStateException("A KoinContext is already started".toString());
            }
        }
        // init() creates the application, its root scope definition and the root scope
        KoinApplication koinApplication = KoinApplication.init();
        KoinContext globalContext = koinContext;
        // Reads back the context set above. This can only be null if something cleared it in
        // between.
        if (globalContext == null) {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. "
                    .toString());
        }
        globalContext.register(koinApplication);
        Level infoLevel = Level.INFO;
        int definitionCount = 0;
        // The two Android context declarations (Application and Context) are loaded before the
        // app's own module list.
        KoinExtKt.androidContext(koinApplication, this);
        List modules = CollectionsKt.listOf(ModuleKt.module(false, false, new AppModule(this)));
        // With INFO logging on, module loading is timed and the definitions of all scopes are
        // summed for the log line. The else branch loads the same list without timing.
        if (koinApplication.getKoin().getLogger().isAt(infoLevel)) {
            double durationMs = MeasureKt.measureDuration(() -> {
                koinApplication.getKoin().loadModules(modules, false);
                return Unit.INSTANCE;
            });
            Iterable scopeDefinitions = koinApplication.getKoin().getScopeRegistry().getScopeDefinitions().values();
            ArrayList definitionCounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopeDefinitions, 10));
            // For example, scopes holding 3 and 5 definitions log "loaded 8 definitions".
            for (ScopeDefinition scopeDefinition : (Iterable<ScopeDefinition>) scopeDefinitions) {
                definitionCounts.add(Integer.valueOf(scopeDefinition.getDefinitions().size()));
            }
            for (Number number : (ArrayList<Number>) definitionCounts) {
                definitionCount += number.intValue();
            }
            koinApplication.getKoin().getLogger().info("loaded " + definitionCount + " definitions - " + durationMs + " ms");
        } else {
            koinApplication.getKoin().loadModules(modules, false);
        }
        // No separate "create context" step: KoinApplication.init() already created the root scope.
        // The DEBUG check here is separate from the INFO checks above, so the timed path can
        // differ between steps.
        if (koinApplication.getKoin().getLogger().isAt(Level.DEBUG)) {
            double durationMs = MeasureKt.measureDuration(() -> {
                koinApplication.getKoin().createEagerInstances$koin_core();
                return Unit.INSTANCE;
            });
            koinApplication.getKoin().getLogger().debug("instances started in " + durationMs + " ms");
        } else {
            koinApplication.getKoin().createEagerInstances$koin_core();
        }
    }
}
