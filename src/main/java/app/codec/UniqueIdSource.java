package app.codec;

import java.util.UUID;

public final class UniqueIdSource {
    /** A fresh random id on each call. */
    public static UUID next() {
        return UUID.randomUUID();
    }
}
