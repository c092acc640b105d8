/*
 * Tab stops kept in a SortedIntMap keyed by position, plus a defaultTabs flag. Every mutator calls
 * beforeChange before touching the map. Index-based accessors read the map in key order, which
 * coalesce and equals rely on. copy and deepCopy rebuild the map with copied stops, so copies
 * share no TabStop objects. copyTo and mergeFrom combine two lists: copyTo adds this list's stops
 * to a copy of the target, and mergeFrom toggles stops by position.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.GeometryUtil;
import app.codec.SortedIntMap;
import java.util.Objects;

/** A tab stop collection. */
public class TabStopList extends Measure implements MergeableProperty, Cloneable {
	/**
	 * The key is each stop's own position field, so a stop's position and its key match.
	 */
	public SortedIntMap<TabStop> tabStops;
	public boolean defaultTabs;

	public TabStopList() {
		this.tabStops = new SortedIntMap<>();
	}

	public void addTabStop(double position, int alignment, int leader) {
		TabStop ts = new TabStop(position, alignment, leader);
		this.beforeChange();
		this.tabStops.put(ts.position, ts);
	}

	public void addStop(TabStop tabStop) {
		this.beforeChange();
		Objects.requireNonNull(tabStop, "tabStop");
		this.tabStops.put(tabStop.position, tabStop);
	}

	@Deprecated
	@Override
	public MergeableProperty copyTo(MergeableProperty target) {
		// Starts from a copy of the target, or an empty list, adds copies of this list's stops,
		// and then coalesces close plain stops.
		TabStopList res = target != null ? (TabStopList) target.copy() : new TabStopList();

		for (int index = 0; index < this.tabStops.count; ++index) {
			TabStop ts = this.getTabStop(index);
			res.addStop(ts.copy());
		}

		res.coalesce();
		return res;
	}

	@Override
	public boolean equals(Object obj) {
		if (BitArrays.isSameRef(null, obj)) {
			return false;
		} else if (BitArrays.isSameRef(this, obj)) {
			return true;
		} else if (obj.getClass() != TabStopList.class) {
			return false;
		} else {
			TabStopList other = (TabStopList) obj;
			if (BitArrays.isSameRef(null, other))
				return false;
			else if (BitArrays.isSameRef(this, other))
				return true;
			else if (this.defaultTabs != other.defaultTabs)
				return false;
			else if (this.tabStops.count != other.tabStops.count)
				return false;
			else {
				// Stops are compared pairwise in index order once the flags and counts match.
				for (int index = 0; index < this.tabStops.count; ++index) {
					TabStop ts1 = this.getTabStop(index);
					TabStop ts2 = other.getTabStop(index);
					if (!ts1.sameAs(ts2))
						return false;
				}

				return true;
			}
		}
	}

	/** Gets the tab stop at the specified zero-based index.
	 * @param index Zero-based index of the tab stop.
	 * @return Tab stop at the specified index. */
	public TabStop getTabStop(int index) {
		return this.tabStops.valueAt(index);
	}

	/** Gets the position of a stop located at the specified zero-based index.
	 * @param index Index of the stop.
	 * @return Position of the stop. */
	public final int getStopPosition(int index) {
		return this.tabStops.keyAt(index);
	}

	/**
	 * Unlike getTabStop, this looks the argument up through get instead of valueAt.
	 */
	public final TabStop getStopAt(int index) {
		return this.tabStops.get(index);
	}

	@Deprecated
	@Override
	public boolean isEmpty() {
		// Reports false even when the list holds no stops.
		return false;
	}

	@Override
	public int hashCode() {
		return this.tabStops.hashCode() * 397 ^ BooleanHash.hashOf(this.defaultTabs);
	}

	/** Removes the tab stop at the specified zero-based index.
	 * @param index Zero-based index of the tab stop. */
	public void removeTabStop(int index) {
		this.beforeChange();
		this.tabStops.removeAt(index);
	}

	public void clear() {
		this.beforeChange();
		this.tabStops.clear();
	}

	/** Removes a stop lying within 25 units after a preceding stop when both are plain stops. */
	public final void coalesce() {
		// The early return matters: with no stops, count - 1 is -1, which the index never reaches.
		if (this.tabStops.count == 0)
			return;

		this.beforeChange();
		int index = 0;

		// Each stop is compared with the last kept one: plain stops at 100, 120 and 140 lose 120
		// (gap 20), then keep 140 (gap 40 from 100).
		while (index != this.tabStops.count - 1) {
			TabStop ts1 = this.getTabStop(index);
			TabStop ts2 = this.getTabStop(index + 1);
			if (ts1.isPlain() && ts2.isPlain() && ts2.position - ts1.position <= 25)
				this.removeTabStop(index + 1);
			else
				++index;
		}

	}

	public final TabStopList deepCopy() {
		TabStopList copy;
		try {
			// clone copies the fields shallowly, so the map is replaced next to stop sharing it
			// with the original.
			copy = (TabStopList) this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e); // should never reach here
		}

		copy.tabStops = new SortedIntMap<>();

		for (int index = 0; index < this.tabStops.count; ++index) {
			// append is enough because the source map is already in key order.
			copy.tabStops.append(this.tabStops.keyAt(index), this.tabStops.valueAt(index).copy());
		}

		return copy;
	}

	public final boolean hasCustomTabs() {
		// A set defaultTabs flag, or any stop with nonzero alignment, counts as custom.
		if (this.defaultTabs) {
			return true;
		} else {
			for (int index = 0; index < this.tabStops.count; ++index) {
				TabStop stop = this.tabStops.valueAt(index);
				if (stop.alignment != 0) {
					return true;
				}
			}

			return false;
		}
	}

	@Deprecated
	@Override
	public void mergeFrom(MergeableProperty source) {
		if (source == null)
			return;

		TabStopList srcList = (TabStopList) source;

		for (int index = 0; index < srcList.tabStops.count; ++index) {

			TabStop ts = srcList.getTabStop(index);
			// Source positions are converted from points with toTwips before the lookup, so keys
			// must be in the same units.
			int position = GeometryUtil.toTwips(ts.getPositionPoints());
			int idx = this.tabStops.indexOfKey(position);

			// An identical stop at the same position is removed, a differing one is left alone,
			// and a missing position gets a new stop with alignment 7 and leader 0.
			if (idx >= 0) {
				TabStop old = this.getTabStop(idx);
				if (old.sameAs(ts)) {
					this.removeTabStop(idx);
				}
			} else {
				this.addTabStop(ts.getPositionPoints(), 7, 0);
			}
		}
	}

	@Deprecated
	@Override
	public Copyable copy() {
		TabStopList res;
		try {
			res = (TabStopList) this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e); // should never reach here
		}
		// The copy gets its own map of copied stops, the same as deepCopy, but returned as
		// Copyable.
		res.tabStops = new SortedIntMap<>();

		for (int index = 0; index < this.tabStops.count; ++index) {
			res.tabStops.append(this.getStopPosition(index), this.getTabStop(index).copy());
		}

		return res;
	}
}
