package app.layout;

// Result type of ContainerShape.getInsets(), written from its caller MathTextElement: an insets kind and four sides it sets.
public final class ShapeInsets {
    private int type;
    private double left;
    private double right;
    private double top;
    private double bottom;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public double getLeft() { return left; }
    public void setLeft(double left) { this.left = left; }
    public double getRight() { return right; }
    public void setRight(double right) { this.right = right; }
    public double getTop() { return top; }
    public void setTop(double top) { this.top = top; }
    public double getBottom() { return bottom; }
    public void setBottom(double bottom) { this.bottom = bottom; }
}
