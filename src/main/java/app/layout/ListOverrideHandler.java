// Stand-in: the handler of the RTF list override table (token 68), which shares the document controls' element buffer as ListRtfHandler does; here it ignores what it reads, as RtfHandlerBase does (neutral results: no override is stored).
package app.layout;

import app.codec.LruCache;

/** Reads the RTF list override table (RtfDocumentControls.createHandler). */
public final class ListOverrideHandler extends RtfHandlerBase {
    public ParseContext document;
    public LruCache<Run> elementSink;

    public ListOverrideHandler(ParseContext document, LruCache<Run> elementSink) {
        super(document);
        this.document = document;
        this.elementSink = elementSink;
    }
}
