package app.layout;

public final class SpanLayout extends SpanLayoutBase {

	@Override
	public final int getStart(int start) {
		int limit = this.extent.start;

		// Searches from the smaller of extent.start and start, so a later start still finds
		// regions from the extent's own start.
		Span span = this.findOverlap(limit < start ? limit : start);

		return span.start == Integer.MIN_VALUE ? Integer.MIN_VALUE : span.start - this.extent.length;
	}

	@Override
	public final int getEnd(int start) {
		Span span = this.findOverlap(start);
		return span.end;
	}

	@Override
	public final Span getClip(Section children) {
		if (owner.getType() != '\u6404') {
			return null;
		}
		if (owner.isCollapsed()) {
			return null;
		}
		if (getMode() == 1) {
			return new Span(0, children.getBottom() - children.top);
		}
		if (!owner.isExpandable()) {
			return null;
		}
		boolean stacked = getMode() == 3 || getMode() == 2;
		boolean vertical = VerticalLineComponent.isVertical(owner.style.direction);
		if (stacked && vertical) {
			return null;
		}
		return new Span(0, children.getBottom() - children.top);
	}

	@Override
	public final boolean canStretch(int a, int b) {
		if (!isBounded()) {
			return false;
		}
		return b >= this.range.start;
	}

	@Override
	public final boolean canFit(int a, int b) {
		if (a < this.extent.start) {
			return false;
		}
		// An unbounded layout accepts any a at or after extent.start.
		return !isBounded() || b + this.extent.length <= this.range.end;
	}

	@Override
	public final Span getBounds(Section children) {
		return owner.getType() == '\u6404' && owner.isCollapsed() == false
				? new Span(children.left, children.getRightEdge())
				: owner.getBounds();
	}

	@Override
	public final long getDuration(long previousEnd) {
		return this.extent.getDuration();
	}

	public SpanLayout(Metrics subGrids, SpanExtent extent) {
		super(subGrids, extent);
	}

	/**
	 * Finds regions that overlap the window [target, target + extent.length) and narrows to the
	 * latest start and earliest end among them. For example, target 10 with length 5 and regions
	 * [8,12) and [11,20) gives Span(11, 12). If nothing overlaps, the result is
	 * Span(Integer.MIN_VALUE, Integer.MAX_VALUE).
	 */
	public final Span findOverlap(int target) {
		int end = this.extent.length + target;
		int l = Integer.MIN_VALUE;
		int r = Integer.MAX_VALUE;
		for (SpanExtent e : this.regions) {
			// Does the region overlap [target, end)?
			if (target < e.getEnd() && e.start < end) {
				r = Math.min(r, e.getEnd());
				l = Math.max(l, e.start);
			}
		}

		return new Span(l, r);
	}

	// Stand-in: the layout mode (getClip tests 1, 2 and 3) is not kept.
	public int getMode() { return 0; }

	// Stand-in: whether the layout has a bounding range (canStretch, canFit) is not kept.
	public boolean isBounded() { return false; }


	// Stand-in: the bounding range canStretch and canFit test against is not kept (read only when isBounded).
	public Span range;
}
