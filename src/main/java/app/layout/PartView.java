// Stand-in: the drawing view of a laid-out part of kind 32 (DrawingWriter2.collectFragments: its border style (a ContentBorder, as Span2.getBorderStyle gives) and border rectangles, strikeout lines, background box and side borders); working these out from the layout is a renderer no caller shows (neutral results: a border style that is not visible, no border rectangles, no strikeouts, no background, null bounds and borders; the owner is the part's own).
package app.layout;

import app.codec.RectList;
import app.codec.Rectangle;
import java.util.ArrayList;
import java.util.List;

public final class PartView {
    public final Part part;

    public PartView(Part part) {
        this.part = part;
    }

    public ContentBorder getBorderStyle() {
        return new ContentBorder();
    }

    public RectList getBorderRects() {
        return new RectList();
    }

    public List<RectInfo> getStrikeouts() {
        return new ArrayList<>();
    }

    public boolean hasBackground() {
        return false;
    }

    public Rectangle getBounds() {
        return null;
    }

    public BorderLine getLeftBorder() {
        return null;
    }

    public BorderLine getTopBorder() {
        return null;
    }

    public BorderLine getRightBorder() {
        return null;
    }

    public BorderLine getBottomBorder() {
        return null;
    }

    public FrameNode getOwner() {
        return this.part.getOwner();
    }
}
