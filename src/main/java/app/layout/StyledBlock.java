/*
 * Holds a list of path segments with visibility, width, bold, italic, underline, line-height and
 * order settings; maxWidth and lineHeight start at -1.
 */
package app.layout;

import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Iterator;

public final class StyledBlock implements Cloneable {
    public ArrayList<PathSegment> children = new ArrayList<>();
    public boolean visible = true;
    public double maxWidth = -1.0d;
    public boolean bold = false;
    public boolean italic = false;
    public boolean underlined = false;
    public double lineHeight = -1.0d;
    public int order;

    public final StyledBlock deepCopy() {
        try {
            // clone shares the children list, so the copy gets a new list holding a copy of each
            // segment; all other fields come straight from clone.
            StyledBlock replacement = (StyledBlock) clone();
            if (replacement.children != null) {
                replacement.children = new ArrayList<>();
                Iterator<PathSegment> it = this.children.iterator();
                while (it.hasNext()) {
                    PathSegment sm = it.next();
                    BitmapUtils.addItem(replacement.children, sm.copy());
                }
            }
            return replacement;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void addChild(PathSegment segment) {
        BitmapUtils.addItem(this.children, segment);
    }
}
