/*
 * Shape item that holds an ordered list of child items. copy rebuilds that list from copies of
 * every child, and accept visits the group before its children in list order.
 */
package app.layout;

import app.util.BitmapUtils;
import java.util.ArrayList;

public class ShapeGroup extends ShapeItem
{
    public boolean grouped;
    public ArrayList<ShapeItem> children = new ArrayList<>();

    public DrawingWriterBase owner;

    /** The group's run properties (LabelUtil.convertRuns applies them to the group's node). */
    public ShapeModel runProperties;

    public ShapeModel getRunProperties()
    {
        return this.runProperties;
    }

    public ShapeGroup(DrawingWriterBase owner)
    {
        // Without a property set argument, the group starts with an empty PropertySet2.
        properties = new PropertySet2();
        this.owner = owner;
    }

    public ShapeGroup(DrawingWriterBase owner, PropertySet2 properties)
    {
        this.properties = properties;
        this.owner = owner;
    }

    @Override
    public final ShapeItem copy()
    {
        ShapeGroup dup = (ShapeGroup) super.copy();

        // With a null list, the duplicate keeps whatever children super.copy gave it; accept has
        // no such null check.
        if(children != null) {
            dup.children = new ArrayList<>(children.size());

            for(ShapeItem child : children) {
                BitmapUtils.addItem(dup.children, child.copy());
            }
        }

        return dup;
    }

    @Override
    public final void accept(ShapeVisitor visitor)
    {
        super.accept(visitor);

        for(ShapeItem obj : children) {
            obj.accept(visitor);
        }
    }
}
