package app.codec;

import java.util.Map;

/**
 * A table of counts by name: its entries with the bookkeeping a copy resets (count of entries, version,
 * capacity and whether it is frozen).
 */
public class ValueTable {
    public int count;
    public int version;
    public int capacity;
    public boolean frozen;
    public Map<String, Integer> entries = new ObjectIntMap();
}
