/*
 * Represents a group shape that accepts only shape types 3, 4, 9 and 12, with opacity starting at
 * 0xFF. isNested walks up through enclosing group shapes, and copy gives the copy its own layer.
 */
package app.layout;

public class Group extends MathNode {
    public LayerInfo layer;
    public int opacity;
    public int shapeType;

    public Group(int shapeTypeConst) {
        this.opacity = 0xFF;
        // Any other shape type throws, so shapeType is always one of the four allowed values.
        if(shapeTypeConst != 3 && shapeTypeConst != 9 && shapeTypeConst != 4 && shapeTypeConst != 12) {
            throw new IllegalArgumentException("Unexpected group shape type.");
        }
        this.shapeType = shapeTypeConst;
    }

    public final boolean isNested(Group group) {
        Frame owner;
        // Walks up while the owner parent has node type 17. The walk stops with false at a null
        // owner or at an owner type other than 3 or 5, and with true at an owner of type 5; an
        // owner of type 3 becomes the next group to test.
        while(group.getOwnerParent() != null && group.getOwnerParent().getNodeType() == 17) {
            owner = ((GroupShape)group.getOwnerParent()).owner;
            if(owner == null) {
                return false;
            }
            if(owner.getShapeType() == 5) {
                return true;
            }
            if(owner.getShapeType() != 3) {
                return false;
            }
            group = (Group)owner;
        }
        return false;
    }

    @Override
    public final Frame copy(boolean z, MergeListener listener) {
        Group copy = (Group)super.copy(z, listener);
        LayerInfo layer = this.layer;
        if(layer != null) {
            // The copy gets its own copy of the layer instead of sharing this one. A null layer
            // stays null.
            copy.layer = layer.copy();
        }
        return copy;
    }

    @Override
    public final int getShapeType() {
        return this.shapeType;
    }
}
