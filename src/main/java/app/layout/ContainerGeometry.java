package app.layout;

// Result type of ContainerShape.getGeometry(), written from its callers: GeometryWrapper reads and sets the
// shape's x, y, width, height and column count, and reads its row count.
public class ContainerGeometry {
    private double x;
    private double y;
    private double width;
    private double height;
    private int columnCount;
    private int rowCount;

    public double getX() { return this.x; }
    public void setX(double x) { this.x = x; }
    public double getY() { return this.y; }
    public void setY(double y) { this.y = y; }
    public double getWidth() { return this.width; }
    public void setWidth(double width) { this.width = width; }
    public double getHeight() { return this.height; }
    public void setHeight(double height) { this.height = height; }
    public int getColumnCount() { return this.columnCount; }
    public void setColumnCount(int columnCount) { this.columnCount = columnCount; }
    public int getRowCount() { return this.rowCount; }
}
