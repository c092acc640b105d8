package app.layout;

import java.util.LinkedHashMap;

/**
 * A diagram layout algorithm (dgm:alg, item type 0): its type and revision and its parameters by
 * type, in document order.
 */
public final class Algorithm extends Drawable implements Cloneable {
    public int type;
    public int revision;
    public LinkedHashMap<String, String> params = new LinkedHashMap<>();

    @Override
    public final int measure() {
        return 0;
    }
}
