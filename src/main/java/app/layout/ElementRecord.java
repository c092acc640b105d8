// Stand-in: one 26-byte data item of the PLC ElementFactory reads; no file shows its fields, so it reads none (RecordList.load moves to each item itself).
package app.layout;

import app.codec.BinaryInput;

public final class ElementRecord
{
    public ElementRecord(BinaryInput stream)
    {
    }
}
