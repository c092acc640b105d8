package app.layout;

import app.codec.BinaryInput;
import app.codec.CodePageEncoding;
import app.codec.DataWriter;
import app.codec.MessageFormatter;
import app.codec.StringUtil;

public final class LinkInfoRecord extends OleStream
{
    public String source;
    public String item;

    public LinkInfoRecord(BinaryInput reader)
    {
        int n = reader.readInt16();

        source = CodePageEncoding.forCodePage(1251).decodeOrNull(reader.readBytes(n));
        source = MessageFormatter.trimChar(source, '\0');

        n = reader.readInt16();
        item = CodePageEncoding.forCodePage(1251).decodeOrNull(reader.readBytes(n));
        item = MessageFormatter.trimChar(item, '\0');
    }

    public final void write(DataWriter writer)
    {
        DrawingWriter2.writeEncodedString(writer, StringUtil.hasText(source) ? source : "", 1251, true);
        DrawingWriter2.writeEncodedString(writer, StringUtil.hasText(item) ? item : "", 1251, true);
    }

    public final String getName()
    {
        return "\u0003LinkInfo";
    }
}
