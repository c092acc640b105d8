package app.layout;

/**
 * A path point (a:pt): each coordinate is a number in path units or the name of a shape guide.
 */
public final class EndPoint implements Cloneable {
    public String x = "0";
    public String y = "0";

    public EndPoint() {
    }

    public EndPoint(String x, String y) {
        this.x = x;
        this.y = y;
    }

    public final EndPoint copy() {
        try {
            return (EndPoint) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
