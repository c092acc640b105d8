// Stand-in: the reader of a chart's user-shapes drawing part (the anchored shapes drawn over a chart); it reads no anchor here (neutral results: no tag names, so every child is skipped; readPosition gives 0).
package app.layout;

import app.codec.ContentTypeTable;

/**
 * Made by BaseCodec with the reading context when a chart names its user-shapes part; BaseCodec
 * walks the anchors with it, matching child tags against tagNames and reading the from and to
 * positions. The tag table's names are not shown by its callers (only indexes), so it is empty.
 */
public final class UserShapesCodec {
    public static final ContentTypeTable tagNames = new ContentTypeTable();

    public final DocumentContext context;

    public UserShapesCodec(DocumentContext context) {
        this.context = context;
    }

    public long readPosition() {
        return 0L;
    }
}
