/*
 * An XmlPullReader built on an output sink, with the base flag always true.
 */
package app.layout;

import app.codec.OutputSink;
import app.codec.XmlPullReader;

public final class XmlReader2 extends XmlPullReader {
	public XmlReader2(OutputSink writerFactory) {
		super(writerFactory, true);
	}
}
