package app.layout;

import app.codec.GeometryUtil;

/** One tab stop: its position in twips (the key of a TabStopList), its alignment and its leader. */
public class TabStop implements Cloneable {
    public int position;
    public int alignment;
    public int leader;

    public TabStop() {
    }

    /** The position is given in points and kept in twips. */
    public TabStop(double position, int alignment, int leader) {
        this.position = GeometryUtil.toTwips(position);
        this.alignment = alignment;
        this.leader = leader;
    }

    public final double getPositionPoints() {
        return GeometryUtil.toPoints(this.position);
    }

    /** A plain stop is left-aligned (0) and has no leader. */
    public final boolean isPlain() {
        return this.alignment == 0 && this.leader == 0;
    }

    /** A cleared stop (alignment 7) removes an inherited stop at its position. */
    public final boolean isCleared() {
        return this.alignment == 7;
    }

    public final boolean sameAs(TabStop other) {
        return other != null && this.position == other.position && this.alignment == other.alignment
                && this.leader == other.leader;
    }

    public final TabStop copy() {
        try {
            return (TabStop) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
