/*
 * Wraps a NameMap of CSS declarations with copy-on-write. snapshot marks the current map read-only
 * and hands it to a new DeclarationBlock. Every mutating call (removeAttribute, addFlag, putAll,
 * put, putIfAbsent) first goes through ensureWritable, which swaps a read-only map for a fresh
 * copy of its values and indexes. Snapshots can therefore share the map while later edits go to
 * the copy. Reads through get and iterator go straight to the current map.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.util.CollectionUtil;

import java.util.HashMap;
import java.util.Iterator;

public final class AttributeSnapshotList implements Iterable<CssDeclaration> {
	public NameMap attributes;

	/**
	 * Shares the block's declaration map instead of copying it; a copy is made only on the first
	 * write, and only if that map is already flagged read-only.
	 */
	public AttributeSnapshotList(DeclarationBlock props) {
		attributes = props.declarations;
	}

	public final void removeAttribute(String name) {
		MessageFormatter.check(name, MessageFormatter.normalize(name));
		ensureWritable();
		NameMap map = attributes;
		StringUtil.hasText(name);
		map.checkWritable();
		String key = MessageFormatter.normalize(name);
		CollectionUtil.remove(map.values, key);
		HashMap indexes = map.indexes;
		if (indexes != null) {
			CollectionUtil.remove(indexes, key);
		}
	}

	public final void ensureWritable() {
		if (attributes.readOnly) {
			HashMap<String, Integer> src = attributes.indexes;
			// An absent or empty index map is carried over as null rather than as an empty copy.
			HashMap<String, Integer> newIndexes = src == null || (src.size() <= 0) ? null : new HashMap<>(attributes.indexes);
			attributes = new NameMap(new HashMap<String, CssDeclaration>(attributes.values), newIndexes);
		}
	}

	public final DeclarationBlock snapshot() {
		// An empty list yields the shared DeclarationBlock.EMPTY and leaves the map writable.
		if (this.attributes.getCount() != 0) {
			// Marking the map read-only before handing it out makes the next mutation copy it, so
			// the returned block keeps its contents.
			this.attributes.readOnly = true;
			return new DeclarationBlock(this.attributes);
		}
		return DeclarationBlock.EMPTY;
	}

	public final void addFlag(String name) {
		ensureWritable();
		// Sets bit 1 in the name's index value and keeps its other bits.
		int flags = attributes.getIndex(name);
		attributes.setIndex(name, flags | 1);
	}

	public AttributeSnapshotList() {
		this.attributes = new NameMap();
	}

	public final void putAll(Iterable<CssDeclaration> props) {
		ensureWritable();
		for (CssDeclaration prop : props) {
			attributes.putEntry(prop.getName(), prop);
			// Each added declaration starts at index 0, which also clears any flag set earlier by
			// addFlag for that name.
			attributes.setIndex(prop.getName(), 0);
		}
	}

	@Override
	public final Iterator<CssDeclaration> iterator() {
		return attributes.iterator();
	}

	public final CssDeclaration get(String name) {
		return attributes.getEntry(name);
	}

	public final void put(CssDeclaration prop) {
		this.ensureWritable();
		this.attributes.putEntry(prop.getName(), prop);
		this.attributes.setIndex(prop.getName(), 0);
	}

	public final void putIfAbsent(CssDeclaration prop) {
		if (prop == null) {
			return;
		}
		// Null input and names already present are ignored before ensureWritable, so a call that
		// adds nothing leaves a shared read-only map shared.
		if (this.attributes.getEntry(prop.getName()) != null) {
			return;
		}
		this.ensureWritable();
		this.attributes.addEntry(prop);
	}

}
