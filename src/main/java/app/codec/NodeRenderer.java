package app.codec;

/**
 * A renderer of a node tree. The nodes accept {@link #visitor}, which walks the tree and calls the
 * draw steps in order: a group (GroupNode or DocumentSource) opens (drawDocumentNode), its children, it closes (drawGroupNode); a
 * path node opens (drawPathNode), each figure is marked (markLayerDirty), its polylines, curves, arcs
 * and lines follow, the figure ends (endLayer), and the path is drawn (drawShape).
 */
public abstract class NodeRenderer extends BaseNode {
    public final Walker visitor = new Walker();
    public TransformTracker transformTracker;

    /** The tracker that follows the transform of the groups walked. */
    public final void setTransformTracker(TransformTracker tracker) {
        this.transformTracker = tracker;
    }

    public abstract void drawDocumentNode(GroupNode node);

    public abstract void drawGroupNode(GroupNode node);

    /** A DocumentSource group opens and closes as a GroupNode does. */
    public abstract void drawDocumentNode(DocumentSource node);

    public abstract void drawGroupNode(DocumentSource node);

    public abstract void drawPathNode(Flag node);

    public abstract void markLayerDirty(Label level);

    public abstract void drawLinkNode(PathOutline link);

    public abstract void drawRasterNode(BezierCurve curve);

    /** An arc and a straight line of a figure, as its polylines and curves. */
    public abstract void drawArcNode(RayCast arc);

    public abstract void drawLineNode(long[] line);

    public abstract void endLayer(Label level);

    public abstract void drawShape(Flag node);

    public abstract void drawTextRun(TextElement run);

    /** A picture block (TextBlock), handed on by its accept's step, visitText. */
    public abstract void drawEmbeddedNode(TextBlock node);

    public class Walker extends NodeVisitor {
        public void visitGroup(GroupNode group) {
            drawDocumentNode(group);
            transformTracker.push(group.transform);
            try {
                for (DocumentStream2 child : group.children) {
                    child.accept(this);
                }
            } finally {
                transformTracker.pop();
            }
            drawGroupNode(group);
        }

        /** A DocumentSource group: opened, its transform tracked while its children are walked (its accept), closed. */
        @Override
        public void startNode(DocumentSource group) {
            drawDocumentNode(group);
            transformTracker.push(group.transform);
        }

        @Override
        public void endNode(DocumentSource group) {
            transformTracker.pop();
            drawGroupNode(group);
        }

        public void visitText(TextElement text) {
            drawTextRun(text);
        }

        @Override
        public void visitText(DocumentStream2 block) {
            drawEmbeddedNode((TextBlock) block);
        }

        @Override
        public void visitNode(Flag g) {
            drawPathNode(g);
            super.visitNode(g);
            drawShape(g);
        }

        @Override
        public void markNextMove(Label figure) {
            markLayerDirty(figure);
        }

        @Override
        public void visitPolyline(PathOutline polyline) {
            drawLinkNode(polyline);
        }

        @Override
        public void visitCurve(BezierCurve curve) {
            drawRasterNode(curve);
        }

        @Override
        public void visitArc(RayCast arc) {
            drawArcNode(arc);
        }

        @Override
        public void visitLine(long[] line) {
            drawLineNode(line);
        }

        @Override
        public void visitClose(Label figure) {
            endLayer(figure);
        }
    }
}
