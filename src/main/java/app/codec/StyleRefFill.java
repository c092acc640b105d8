/*
 * Holds a DataInput together with offset, length and flags fields that callers set after
 * construction.
 */
package app.codec;

import java.io.DataInput;

public final class StyleRefFill {
    public int flags;
    public long length;
    public DataInput owner;
    public long offset;

    public StyleRefFill(DataInput dataInput) {
        this.owner = dataInput;
    }
}
