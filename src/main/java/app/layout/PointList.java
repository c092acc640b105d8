/*
 * A copyable list of PointValue entries. equals accepts only another object of exact class
 * PointList, of the same length, whose points match one by one. It compares xValue() and y divided
 * by 20 through MathUtil.areEqual. hashCode folds the raw int x and y of every point in order.
 * copy returns a clone that holds its own list of duplicated points.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.BitArrays;
import app.codec.MathUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;

public class PointList implements Copyable, Cloneable {
	public ArrayList<app.layout.PointValue> points = new ArrayList<app.layout.PointValue>();

	@Override
	public boolean equals(Object obj) {
		if (BitArrays.isSameRef(null, obj)) return false;
		if (BitArrays.isSameRef(this, obj)) return true;
		if (obj.getClass() != PointList.class) return false;

		var b = (PointList) obj;
		if (points.size() != b.points.size()) return false;
		for (int i = 0; i < points.size(); i++) {
			if (!(MathUtil.areEqual(getPoint(i).xValue(), b.getPoint(i).xValue())
					&& MathUtil.areEqual(getPoint(i).y / 20.0, b.getPoint(i).y / 20.0))) return false;
		}
		return true;
	}

	@Override
	@Deprecated
	public boolean isFrozen() { return false; }

	public final app.layout.PointValue getPoint(int index) { return points.get(index); }

	public final int size() { return points.size(); }



	@Override
	public int hashCode() {

		int r = 0;
		for (int i = 0; i < points.size(); i++) {
			r = getPoint(i).x * 397 + r;
			r = getPoint(i).y ^ r;
		}
		return r;
	}

	@Override
	public Copyable copy() {

		PointList r;
		try {
			r = (PointList) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}

		// Object.clone leaves the same list in the copy, so a new list is built here; this keeps
		// edits to the copy's list away from this one.
		r.points = new ArrayList<app.layout.PointValue>();
		for (var p : points) {
			var pt = p.duplicate();
			BitmapUtils.addTo(r.points, pt);
		}

		return r;
	}
}
