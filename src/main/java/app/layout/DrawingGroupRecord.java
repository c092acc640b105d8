/*
 * Holds a drawing-group record body: a maximum shape id, shape and drawing counts, and a list of
 * cluster entries, each with a group id and a count. read parses the fields in stream order and
 * write emits them in the same order, so the two must stay in step.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.BitArrays;
import app.util.Helpers;
import java.util.ArrayList;

public class DrawingGroupRecord extends ElementBase {

	public int spidMax;
	public int shapeCount;
	public int drawingCount;
	public ArrayList<ClusterEntry> clusters;

	public DrawingGroupRecord() {
		super(61446, 0);
		this.clusters = new ArrayList<ClusterEntry>();
	}

	@Override
	public final void read(BinaryInput reader) {
		this.spidMax = reader.readInt();
		// the stored cluster count is one more than the number of entries
		int clusterCount = reader.readInt() - 1;
		this.shapeCount = reader.readInt();
		this.drawingCount = reader.readInt();

		for (int i = 0; i < clusterCount; ++i) {
			// A stored count of 1 gives 0 here and no entries are read; a stored 0 gives -1, which
			// also reads none.
			Helpers.addItem(this.clusters, new ClusterEntry(reader));
		}
	}

	@Override
	public final void write(RecordWriter writer) {
		writer.output.writeInt(this.spidMax);
		// Mirrors read: two clusters are written as a count of 3.
		int storedCount = this.clusters.size() + 1;
		writer.output.writeInt(storedCount);
		writer.output.writeInt(this.shapeCount);
		writer.output.writeInt(this.drawingCount);

		for (int i = 0; i < this.clusters
				.size(); ++i) {
			ClusterEntry entry = this.clusters.get(i);
			writer.output.writeInt(entry.groupId);
			writer.output.writeInt(entry.count);
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		BitArrays.appendFormat(builder, "{0}\n", super.toString());
		// Reports the list size, not the stored count, which is one larger.
		BitArrays.appendFormat(builder,
				"SpidMax:{0:X}, FidclCount:{1}, ShapeCount:{2}, DrawingCount:{3}\n",
				this.spidMax, this.clusters.size(), this.shapeCount, this.drawingCount);

		for (int i = 0; i < this.clusters
				.size(); ++i) {
			BitArrays.appendFormat(builder, "{0}\n",
					this.clusters.get(i).toString());
		}

		return builder.toString();
	}
}
