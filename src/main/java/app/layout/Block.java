package app.layout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A block SegmentPainter opens for a table span: appended to the walk context's current block and made
 * the current one, it takes the span's column width and style and one setting a cell pair (name and value
 * by the span's keys and values), keyed by the setting's name.
 */
public class Block {
    public Object document;
    public final List<Block> children = new ArrayList<>();
    public final Attributes attributes = new Attributes();
    public double columnWidth;
    public Object columnStyle;

    /** The block's settings, by name. */
    public static final class Attributes {
        public final Map<String, SettingEntry> map = new LinkedHashMap<>();
    }

    public Block(Object document) {
        this.document = document;
    }

    public void appendChild(Block child) {
        children.add(child);
    }

    public void setColumnWidth(double width) {
        this.columnWidth = width;
    }

    public void setColumnStyle(Object style) {
        this.columnStyle = style;
    }
}
