package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of an HTML frameset as FrameSetLayout fills it: a frameset's orientation (1 cols, 0 rows),
 * an entry's size (type 1 fixed, 2 percent, 3 any other) and a frame's attributes. Child entries go
 * into the owner's settings list. Not FrameProps (the diagram drawable).
 */
public final class FrameSetEntry {
    public FrameSetEntry owner;
    public List<FrameSetEntry> settings = new ArrayList<>();
    public int orientation;
    public int sizeType;
    public int sizeValue;
    public String title;
    public String name;
    public int marginWidth;
    public int marginHeight;
    public int borderEnabled;
    public int borderWidth;
    public boolean noResize;
    public int scrolling;
    public String src;
    public byte[] data;

    public final void setName(String name) {
        this.name = name;
    }

    /** Called before src and data are set; no caller shows more than that, so nothing is readied here. */
    public final void prepare() {
    }
}
