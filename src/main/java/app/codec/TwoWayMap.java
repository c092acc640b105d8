package app.codec;

import java.util.HashMap;

/**
 * A table of named values that can be looked up both ways: name to value on the forward side,
 * value to name on the reverse side.
 */
public final class TwoWayMap<T> {
    public final NameTree<T> forward = new NameTree<>();
    public final HashMap<T, String> reverse = new HashMap<>();
}
