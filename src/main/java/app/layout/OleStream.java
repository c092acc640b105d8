package app.layout;

import app.codec.DataWriter;

/** A named stream of an OLE storage ("\001Ole10Native", "\003OCXNAME" ...) that writes its own content. */
public abstract class OleStream {
    /** The stream's name in its storage. */
    public abstract String getName();

    public abstract void write(DataWriter writer);
}
