package app.layout;

import app.codec.JsonFormattable;

/** A document's channel (DrawingWriter2.markInvalidNodes): its name and info, which go into the run set on a mismatched channel node. */
public final class WordChannel {
    public String name;
    public JsonFormattable info;
}
