package app.layout;

import app.codec.NodeSet;
import app.codec.UniqueIdSource;

public final class IdGenerator {
    public NodeSet<Integer> usedIds = new NodeSet<>();

    public static int threadHashId() {
        return Math.abs(UniqueIdSource.next().hashCode());
    }

    /** Returns the key if unused, otherwise keeps drawing new ids until one is free. */
    public final int uniqueId(int key) {
        // add returns false for an id already present. Every returned id, including the first, is
        // recorded in usedIds.
        if (!this.usedIds.add(Integer.valueOf(key))) {
            return uniqueId(threadHashId());
        }
        return key;
    }
}
