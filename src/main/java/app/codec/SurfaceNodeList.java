/*
 * Ordered list of child SurfaceNode elements that is itself a node. A visitor passed to accept
 * visits each child in index order.
 */
package app.codec;

import app.util.BitmapUtils;

import java.util.ArrayList;

public abstract class SurfaceNodeList<TElement extends SurfaceNode> extends SurfaceNode implements Cloneable {
    public ArrayList<TElement> children = new ArrayList<>();

    @Override
    public void accept(Visitor visitor) {
        for (int i = 0; i < this.children.size(); i++) {
            getChild(i).accept(visitor);
        }
    }

    public final int size() {
        return this.children.size();
    }

    public final TElement getChild(int index) {
        return this.children.get(index);
    }

    public int addChild(TElement element) {
        // A null element is rejected with -1. Otherwise the result is the last index after the
        // add, which is the new element's position.
        if (element == null) {
            return -1;
        }
        BitmapUtils.addToList(this.children, element);
        return this.children.size() - 1;
    }
}
