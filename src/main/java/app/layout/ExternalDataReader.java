// Stand-in: reads a chart's external data part into its DocumentStyles (GraphicFrameParser); it reads nothing here (neutral results: read does nothing, tags is an empty table).
package app.layout;

import app.codec.ContentTypeTable;

public class ExternalDataReader {
    public static final ContentTypeTable tags = new ContentTypeTable();

    public DocumentContext context;

    public ExternalDataReader(DocumentContext context) {
        this.context = context;
    }

    public void read(DocumentStyles target) {
    }
}
