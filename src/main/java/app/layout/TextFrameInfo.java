package app.layout;

/** The text frame of a page shape as LabelUtil.buildPage sets it: its inset box, wrap style and the shape that owns it. */
public class TextFrameInfo {
    public ContainerShape owner;
    public double x;
    public double y;
    public double width;
    public double height;
    public Object wrapStyle;

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setWrapStyle(Object wrapStyle) {
        this.wrapStyle = wrapStyle;
    }
}
