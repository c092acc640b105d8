/*
 * Cloneable record with an enabled flag, level, raw data and index; copy returns a shallow
 * Object.clone, sharing the data array.
 */
package app.layout;

public class RecordBase implements Cloneable {
	public boolean enabled = true;
	public int level = 0;
	public byte[] data = null;
	public int index;

	public RecordBase copy() {
		try {
			return (RecordBase) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e); // Should never reach here.
		}
	}
}
