// Stand-in: creates the OLE storage of an embedded object from its prog id, owner, storage name and link flag (ShapeConverter, "Package" for literal embeddings); it creates none here (neutral results: null).
package app.layout;

import app.codec.OleStorage2;
import app.codec.OutputSink;

public final class OleUtil {
    private OleUtil() {
    }

    public static OleStorage2 createStorage(String progId, OutputSink owner, String name, boolean linked) {
        return null;
    }
}
