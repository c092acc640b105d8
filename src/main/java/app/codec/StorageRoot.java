package app.codec;

import java.util.LinkedHashMap;

/** The entries of one OLE storage by name (streams and sub-storages), in the order they were added. */
public class StorageRoot extends LinkedHashMap<Object, Object> {
}
