package app.layout;

import app.codec.BinaryInput;

/**
 * One cluster of shape ids in a drawing-group record: the drawing (group) that owns it and how many
 * of its ids are used, stored as two ints in that order.
 */
public final class ClusterEntry {
    public int groupId;
    public int count;

    public ClusterEntry(int groupId, int count) {
        this.groupId = groupId;
        this.count = count;
    }

    public ClusterEntry(BinaryInput reader) {
        this.groupId = reader.readInt();
        this.count = reader.readInt();
    }

    @Override
    public String toString() {
        return "Dgid:" + groupId + ", CspidCur:" + count;
    }
}
