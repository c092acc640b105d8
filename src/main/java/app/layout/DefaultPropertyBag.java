// Stand-in: the property bag of a shape outside a graphic frame (Shape.getPropertyBag builds it once), which reads and writes the shape's own geometry and descriptive properties; it holds no values here (neutral results: 0, false, null; setters keep nothing) except the rotation, which the shape reads itself (Shape.getRotation, property 138), the shape type, which Shape.setStackLevel/setShapeType store under 4155 (0 while none is stored), and the width and height, which go to the shape's properties 4131 and 4132 that Shape.getWidth/getHeight read (as Shape.setLeft/setTop write 4129/4130 and GroupShapeWriter.applyBounds stores the final width and height).
package app.layout;

public class DefaultPropertyBag implements ShapePropertyBag {
    public Shape shape;

    public DefaultPropertyBag(Shape shape) {
        this.shape = shape;
    }

    @Override
    public int getCoordWidth() {
        return 0;
    }

    @Override
    public int getCoordHeight() {
        return 0;
    }

    @Override
    public void setCoordWidth(int width) {
    }

    @Override
    public void setCoordHeight(int height) {
    }

    @Override
    public int getCoordOriginX() {
        return 0;
    }

    @Override
    public int getCoordOriginY() {
        return 0;
    }

    @Override
    public void setCoordOriginX(int x) {
    }

    @Override
    public void setCoordOriginY(int y) {
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public void setWidth(double width, boolean adjust) {
        shape.propertyMap.set(4131, width);
    }

    @Override
    public void setHeight(double height, boolean adjust) {
        shape.propertyMap.set(4132, height);
    }

    @Override
    public double getRotation() {
        return shape.getRotation();
    }

    @Override
    public boolean isFlipHorizontal() {
        return false;
    }

    @Override
    public boolean isFlipVertical() {
        return false;
    }

    @Override
    public void setFlipHorizontal(boolean flip) {
    }

    @Override
    public void setDepth(int depth) {
    }

    @Override
    public int getShapeType() {
        Object type = shape.propertyMap.get(4155);
        return type == null ? 0 : (Integer) type;
    }

    @Override
    public int getSlideIndex() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean isAspectLocked() {
        return false;
    }

    @Override
    public void setAspectLocked(boolean locked) {
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public boolean isShadowed() {
        return false;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
