// Stand-in: the namespaces the WordprocessingML reader understands, in three groups (ContentParser.isIgnorableElement tests an mc:Choice's Requires namespace against each, and reads the Choice only when one holds it); no file gives the namespaces, so the groups are empty and every Choice is passed over for its Fallback (neutral result: no alternate content understood).
package app.layout;

import app.codec.ContentTypeTable;

public final class KnownNamespaces {
    public static final ContentTypeTable MAIN = new ContentTypeTable();
    public static final ContentTypeTable DRAWING_ML = new ContentTypeTable();
    public static final ContentTypeTable EXTENSIONS = new ContentTypeTable();
}
