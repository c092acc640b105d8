/*
 * Rebuilds a shape tree as it is visited, keeping a stack of group copies whose top receives new
 * children. Each shape is copied, given a default stroke scaled by scale with mode code 2, and
 * given the default fill if it had a fill. Text blocks become filled rectangles from their bounds.
 * A group is pushed without its children, and when it ends it is dropped if still empty, or else a
 * copy of its flag shape is inserted just before it. Every child goes in at position 0, so
 * children end up in reverse visit order.
 */
package app.layout;

import app.codec.BrushValue;
import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.ObjectList;
import app.codec.Reference;
import app.layout.core.ShapeTreeVisitor;
import app.codec.StrokeStyle;
import app.codec.TextBlock;
import java.util.Stack;

public final class TreeBuilder extends ShapeTreeVisitor {
    public ObjectList<DocumentSource> nodeStack;
    public float scale;

    @Override
    public final void endNode(DocumentSource node) {
        // The stack starts with a root node, so a pop matched with an earlier push leaves a parent
        // on top.
        DocumentSource top = this.nodeStack.pop();
        int index = topNode().indexOf(top);
        if (top.childCount() == 0) {
            topNode().removeAt(index);
        } else {
            if (top.flag != null) {
                attachLayer(top.flag.copy(), false, index);
            }
        }
    }

    @Override
    public final void beginNode(Flag shape) {
        Flag copy = shape.copy();
        attachLayer(copy, copy.fill != null, 0);
    }

    public final void attachLayer(Flag shape, boolean replaceFill, int index) {
        if (replaceFill) {
            shape.fill = new BrushValue(Color2.defaultFill);
        }
        shape.stroke = new StrokeStyle(Color2.defaultStroke, this.scale);
        shape.stroke.modeCode = 2;
        topNode().insert(index, shape);
    }

    @Override
    public final void pushNode(DocumentSource source) {
        Reference node = source.copy();
        node.children.clear();
        topNode().insert(0, node);
        this.nodeStack.push((DocumentSource) node);
    }

    /**
     * The root pushed here stays at the bottom of the stack and holds the finished tree.
     */
    public TreeBuilder(float scale) {
        this.nodeStack = new ObjectList<>();
        this.nodeStack.push(new DocumentSource());
        this.scale = scale;
    }

    @Override
    public final void handleText(TextBlock block) {
        attachLayer(Flag.fromBounds(block.getBounds()), true, 0);
    }

    public final DocumentSource topNode() {
        return this.nodeStack.peek();
    }

    // Stand-in: the tree of a fill format's shapes is not built here.
    public static app.codec.DocumentSource build(ShapeNode fillFormat, ShapeRenderContext rs) {
        return null;
    }
}
