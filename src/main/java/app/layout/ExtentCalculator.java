/*
 * Computes how far an offset may advance before it passes a limit set by the owning slot. The
 * slot's range ends at its position plus its content size, and the run starts at offset plus
 * extent. clampOffset picks the limit with isInsideRange and getEnd, then subtracts. When that
 * difference turns negative, it falls back to countFitting over the parent run's nodes.
 */
package app.layout;

import java.util.HashMap;

public final class ExtentCalculator {

    public int offset;
    public int extent;
    public SpaceRun parent;
    public HashMap<SpaceRun, Integer> sizeCache = new HashMap<>();
    public int spacing;
    public boolean overflowing;
    public FrameSlot owner;
    public boolean scrolling;

    /**
     * Example: offset 10, extent 5, slot position 12, content size 20 and enabled properties make
     * the start 15 and both the end and the limit 32. With per 30 and lo 5 the target 45 passes
     * the limit, and the start lies below it, so the result is 32 - 5 - 10 = 17.
     */
    public final int clampOffset(int per, int lo) {
        boolean in = this.owner.properties().isEnabled();
        if (this.isInsideRange() && per < 0 && !in) {
            return 0;
        }
        int t = this.isInsideRange() && in ? this.getEnd() : this.owner.position;
        if (((MathFrame) (Object) this.owner.content).metrics.size <= 0) {
            this.isInsideRange();
        }
        int s = this.offset + per + lo;
        if (s <= t) {
            return Math.max(per, 0);
        }
        int result = per;
        if (this.getStart() >= t) {
            if (in) {
                if (this.getEnd() >= this.getStart()) {
                    if (this.getEnd() < s) {
                        int k = this.getEnd() - lo;
                        result = k - this.offset;
                    }
                } else {
                    int k = t - lo;
                    result = k - this.offset;
                }
            }
        } else {
            int k = t - lo;
            result = k - this.offset;
        }
        if (result < 0) {
            int fitting = ExtentCalculator.countFitting(new SpanCursor((Span2) this.parent.nodes, null), t - this.offset);
            result = Math.max(t - this.offset - fitting, 0);
        }
        return result;
    }

    public final boolean isInsideRange() {
        FrameSlot owner = this.owner;
        if (((MathFrame) (Object) owner.content).metrics.size == 0) {
            return false;
        }
        return owner.position <= this.getStart() && this.getStart() <= this.getEnd();
    }

    public final int getEnd() {
        FrameSlot owner = this.owner;
        return owner.position + ((MathFrame) (Object) owner.content).metrics.size;
    }

    /**
     * Sums node sizes from the first node and returns the largest running total within size. Sizes
     * 4, 6, 3 with limit 12 give 10; with limit 20 all three fit and 13 is returned; a first node
     * above the limit gives 0.
     */
    public static int countFitting(SpanCursor nodeCursor, int size) {
        nodeCursor.reset();
        int sz = 0;
        int curSize;
        while (true) {
            curSize = nodeCursor.currentSize() + sz;
            if (curSize > size) {
                return sz;
            }
            if (!nodeCursor.moveNext()) {
                break;
            }
            sz = curSize;
        }
        // The last node is counted when the cursor runs out before the limit
        return curSize;
    }

    public final int getStart() {
        return this.offset + this.extent;
    }

    public final int getCachedSize(SpaceRun frameSet) {
        if (this.sizeCache.containsKey(frameSet)) {
            return this.sizeCache.get(frameSet).intValue();
        }
        return frameSet.measure(0);
    }

    public final void putCachedSize(SpaceRun frameSet, int size) {
        // Stored sizes exclude the run's leading and trailing space and are clamped at zero.
        // getCachedSize returns them; on a miss it measures with 0 and does not store the result.
        this.sizeCache.put(frameSet, Math.max(0, size - frameSet.leadingSpace() - frameSet.trailingSpace()));
    }

    // Stand-in: an element's extent is not measured here.
    public int measure(MarkupElement element) {
        return 0;
    }
}
