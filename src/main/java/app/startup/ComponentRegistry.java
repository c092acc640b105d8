/*
 * Lazily builds components on demand, caching each instance under its class and first building
 * whatever classes it lists as dependencies, depth first. resolve makes a component through its
 * no-argument constructor, resolves each dependency that is not yet cached by calling itself with
 * the same chain set, then calls create with the application context. The chain set holds the
 * classes currently being built, so meeting a class that is already in it means a dependency
 * cycle. All work runs under one static lock, which the recursive calls can re-enter because Java
 * monitors are reentrant.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentRegistry {

    /**
     * Static, so every registry instance shares this one lock.
     */
    public final static Object lock = new Object();
    public volatile static ComponentRegistry instance;

    public final Context context;
    public final Map<Class<?>, Object> components;
    public final Set<Class<? extends Component<?>>> initializing;

    @NonNull
    @SuppressWarnings("unchecked")
    public <T> T resolve(@NonNull final Class<? extends Component<?>> componentClass, @NonNull final Set<Class<?>> chain) {
        synchronized (lock) {
            final boolean enabled = androidx.tracing.Trace.isEnabled();
            try {
                if (enabled) {
                    Trace.beginSection(componentClass.getSimpleName());
                }
                // Example: A depends on B and B depends on A. Resolving A puts A on the chain,
                // resolving B puts B on it, and then B's dependency A is found already there.
                if (chain.contains(componentClass)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", componentClass.getName()));
                }
                final T component;
                if (!components.containsKey(componentClass)) {
                    chain.add(componentClass);
                    try {
                        // The component class needs an accessible no-argument constructor, and a
                        // failure here lands in the catch below.
                        final Component<T> config = (Component<T>) (componentClass.getDeclaredConstructor().newInstance());
                        final List<Class<? extends Component<?>>> dependencies = config.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Component<?>> dependency : dependencies) {
                                if (!components.containsKey(dependency)) {
                                    resolve(dependency, chain);
                                }
                            }
                        }
                        component = config.create(context);
                        // The class leaves the chain only after create succeeds, so later
                        // unrelated resolutions do not read it as a cycle.
                        chain.remove(componentClass);
                        components.put(componentClass, component);
                    } catch (Throwable t) {
                        // Every failure is wrapped, including a cycle exception thrown by a nested
                        // resolve, so errors from deep in the graph can arrive wrapped once per
                        // level.
                        throw new InitializationException(t);
                    }
                } else {
                    // A cached instance is returned without building a new config object.
                    component = (T) components.get(componentClass);
                }
                return component;
            } finally {
                Trace.endSection();
            }
        }
    }

    public ComponentRegistry(@NonNull final Context context) {
        // Components are created with the application context, not with the context passed in.
        this.context = context.getApplicationContext();

        initializing = new HashSet<>();
        components = new HashMap<>();
    }
}
