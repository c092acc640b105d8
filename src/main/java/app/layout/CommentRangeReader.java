package app.layout;

import app.codec.AlignmentUtil;
import app.codec.StringUtil;
import app.codec.XmlPullReader;

/**
 * Reads the marks of a comment's range (w:commentRangeStart, w:commentRangeEnd) as SectionContentHandler
 * meets them, as ElementReaders reads the bookmark marks: the comment's w:id, parsed as an int, goes on
 * a CommentRangeStart or CommentRangeEnd node that is appended at the reader's position.
 */
public final class CommentRangeReader {

    public static void readStart(ReadContext context) {
        XmlPullReader xmlPullReader = context.getReader();
        String id = xmlPullReader.getAttribute("id", null);
        // A mark without an id produces no node, as for the bookmark marks.
        if (!StringUtil.isNotEmpty(id)) {
            return;
        }
        CommentRangeStart start = new CommentRangeStart(context.getDocument());
        start.id = AlignmentUtil.parseInt(id);
        context.appendNode(start);
    }

    public static void readEnd(ReadContext context) {
        XmlPullReader xmlPullReader = context.getReader();
        String id = xmlPullReader.getAttribute("id", null);
        if (!StringUtil.isNotEmpty(id)) {
            return;
        }
        CommentRangeEnd end = new CommentRangeEnd(context.getDocument());
        end.id = AlignmentUtil.parseInt(id);
        context.appendNode(end);
    }
}
