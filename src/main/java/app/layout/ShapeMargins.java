// Result type of ContainerShape.getMargins(), written from LabelUtil's callers (the column shapes of a text frame get half the column spacing on each side, the outer sides from the cell properties, in points: setLeft(double), setRight(double)).
package app.layout;

public class ShapeMargins {
    private double left;
    private double right;

    public void setLeft(double left) {
        this.left = left;
    }

    public void setRight(double right) {
        this.right = right;
    }
}
