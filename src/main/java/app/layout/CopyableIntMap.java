/*
 * Holds an integer-keyed LruCache of flags alongside inherited entries. copy returns a clone whose
 * cache is rebuilt slot by slot rather than shared with the source's.
 */
package app.layout;

import app.codec.LruCache;

public final class CopyableIntMap extends EntryHolder implements Cloneable {
	public LruCache<Object> map = new LruCache<Object>(0);
	public CopyableIntMap() {
		super();
	}

	
	public final CopyableIntMap copy() {
		CopyableIntMap r;
		Object cloned;
		try {
			cloned = this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		r = (CopyableIntMap) cloned;
		// With a null map the rebuild is skipped and only the entries are carried over.
		if (this.map != null) {
			r.map = new LruCache<Object>(0);
			LruCache<Object> source = this.map;
			// The version read here is compared on every pass, so any change to the source during
			// the copy ends in the exception below.
			int version = source.version;
			int slot = -1;
			// Copy every occupied slot; fail if the source changes meanwhile.
			while (version == source.version) {
				boolean found;
				// Advances to the next slot whose hash code is non-negative, and running past
				// count means the scan is done.
				while (true) {
					slot++;
					if (slot >= source.count) {
						slot = -1;
						found = false;
						break;
					}
					if (source.hashCodes[slot] >= 0) {
						found = true;
						break;
					}
				}
				if (!found) {
					r.entries = this.getEntries();
					return r;
				}
				LruCache<Object> target = r.map;
				if (slot == -1) {
					throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
				}
				int key = source.keys.get(slot);
				if (slot == -1) {
					throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
				}
				// Each entry is put with true as the third argument, while putFlag passes false.
				target.put(key, source.values.get(slot), true);
			}
			throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
		}
		r.entries = this.getEntries();
		return r;
	}

	public final void putFlag(int key, boolean value) {
		map.put(key, value, false);
	}
}
