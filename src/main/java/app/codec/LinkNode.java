package app.codec;

/**
 * A named link target in drawn output: the packed point (GeometryUtil.pack) a bookmark of that name
 * points at. It draws nothing.
 */
public class LinkNode extends DocumentStream2 {
    public long position;
    public String name;

    public LinkNode(long position, String name) {
        this.position = position;
        this.name = name;
    }
}
