package app.layout;

import app.codec.Rectangle;
import java.util.ArrayList;

/**
 * The visible region of one referenced content (PathCollector): it starts as the content's bounds
 * and loses the parts that later-drawn elements cover.
 */
public final class RegionEntry {
    public final int id;
    public final ArrayList<Rectangle> rects = new ArrayList<>();

    public RegionEntry(int id, Rectangle bounds) {
        this.id = id;
        this.rects.add(bounds);
    }
}
