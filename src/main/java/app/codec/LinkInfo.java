package app.codec;

/**
 * A hyperlink on rendered output: the area it covers (grown as linked runs are added), the address
 * it points to and the frame or window it opens in.
 */
public final class LinkInfo {
    public Rectangle bounds;
    public String address;
    public String target;

    public LinkInfo(Rectangle bounds, String address, String target) {
        this.bounds = bounds;
        this.address = address;
        this.target = target;
    }
}
