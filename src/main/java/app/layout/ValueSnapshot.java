/*
 * Keeps string-keyed integer counts and copies them into a new ValueTable that starts with count,
 * version and capacity 0 and is not frozen.
 */
package app.layout;

import app.codec.ObjectIntMap;
import app.codec.ValueTable;

import java.util.Iterator;
import java.util.Map;

public class ValueSnapshot {
	public IntCounts values;

	public ValueSnapshot() {
		this.values = new IntCounts();
	}

	public final ValueTable copyValues() {
		ValueTable dst = new ValueTable();
		dst.count = 0;
		dst.version = 0;
		dst.capacity = 0;
		dst.frozen = false;
		Iterator<Map.Entry<String, Integer>> entries = values.iterator();
		while (entries.hasNext()) {
			Map.Entry<String, Integer> entry = entries.next();
			((ObjectIntMap) dst.entries).put(entry.getKey(), entry.getValue());
		}
		return dst;
	}
}
