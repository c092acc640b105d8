package app.codec;

import java.util.ArrayList;

/**
 * A transform that others follow (the EMF+ player's world transform, TransformState): the matrix it
 * gives now, and the listeners told when it changes.
 */
public abstract class TransformProvider {
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public abstract Matrix2 getTransform();

    public void addListener(Runnable listener) {
        this.listeners.add(listener);
    }

    /** Tells each listener, in the order they were added, that the transform has changed. */
    public void notifyChanged() {
        for (Runnable listener : this.listeners) {
            listener.run();
        }
    }
}
