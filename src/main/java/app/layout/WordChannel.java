package app.layout;

import app.codec.JsonFormattable;

/** A document's channel (DrawingWriter2.markInvalidNodes, addRange): its name and info, which go into the run set on a mismatched channel node and the insertion run DrawingWriter2.addRange sets. */
public final class WordChannel {
    public String name;
    public JsonFormattable info;
}
