package app.layout;

import java.util.HashMap;

/**
 * The run properties shared by the runs of a paragraph, by property id; a copy holds its own map.
 */
public final class RunPropertyBag implements Cloneable {
    public HashMap<Integer, Object> values = new HashMap<>();

    public final RunPropertyBag copy() {
        RunPropertyBag copy;
        try {
            copy = (RunPropertyBag) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.values = new HashMap<>(this.values);
        return copy;
    }
}
