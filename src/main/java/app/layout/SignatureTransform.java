/*
 * Abstract transform: subclasses create a ByteAccumulator reader over an OutputSink and write from
 * an XmlPullReader; transformUris holds two identifiers.
 */
package app.layout;

import app.codec.ByteAccumulator;
import app.codec.ContentTypeTable;
import app.codec.OutputSink;
import app.codec.XmlPullReader;

public abstract class SignatureTransform {
    public static final ContentTypeTable transformUris = new ContentTypeTable(
        "http://www.w3.org/TR/2001/REC-xml-c14n-20010315",
        "http://schemas.openxmlformats.org/package/2006/RelationshipTransform");

    public abstract ByteAccumulator createReader(OutputSink sink);

    public abstract void writeTo(XmlPullReader parser);
}
