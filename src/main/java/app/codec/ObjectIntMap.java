package app.codec;

import java.util.LinkedHashMap;

/**
 * Counts by name, in the order the names were first put.
 */
public class ObjectIntMap extends LinkedHashMap<String, Integer> {
}
