package app.layout.util;

import java.util.UUID;

/** Random (version 4) UUIDs for document identifiers. */
public final class UuidUtil {
    private UuidUtil() {}

    /** A new random UUID in its 36-character text form ("xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx"). */
    public static String newUuid() {
        return UUID.randomUUID().toString();
    }
}
