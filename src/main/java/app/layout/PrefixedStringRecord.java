/*
 * Writes a string as encoded bytes after a length prefix, ending with two zero bytes.
 */
package app.layout;

import app.codec.CodePageEncoding;
import app.codec.DataWriter;

public final class PrefixedStringRecord extends RecordBase
{
    public String text;

    public PrefixedStringRecord(String s)
    {
        this.text = s;
    }

    public final void writeTo(DataWriter dataWriter0)
    {
        CodePageEncoding encoding = CodePageEncoding.getUnicode();
        String s = text;
        if (s == null)
        {
            s = "";
        }
        byte[] buffer = encoding.encode(s);
        // The prefix counts the two trailing zero bytes, so null or empty text gives 2.
        dataWriter0.writeInt(buffer.length + 2);
        dataWriter0.output.write(buffer, 0, buffer.length);
        dataWriter0.writeByte((byte)0);
        dataWriter0.writeByte((byte)0);
    }
}
