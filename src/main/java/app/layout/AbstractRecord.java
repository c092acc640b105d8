/*
 * Base for records that report a kind and serialize themselves to a DataWriter.
 */
package app.layout;

import app.codec.DataWriter;

public abstract class AbstractRecord {
	public String label;

	public abstract int getKind();

	public abstract void write(DataWriter res);
}
