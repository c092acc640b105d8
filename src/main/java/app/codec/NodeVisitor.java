package app.codec;

/**
 * Visits a path: visitNode walks each figure (Label) of a path node (Flag) in order, announcing
 * the figure with markNextMove, then its polylines, curves, arcs and lines, then visitClose. A group (GroupNode)
 * is walked child by child. Subclasses override what they need; the other steps do nothing.
 */
public abstract class NodeVisitor {
    public void visitGroup(GroupNode group) {
        for (DocumentStream2 child : group.children) {
            child.accept(this);
        }
    }

    public void visitText(TextElement text) {}

    /** A drawn block that is not a text run (TextBlock.accept hands itself here). */
    public void visitText(DocumentStream2 block) {}

    public void visitPoint(Section point) {}

    public void visitScalar(ChildNode anchor) {}

    public void visitImage(DocumentSource image) {}

    public void visitNode(Flag g) {
        for (int i = 0; i < (Integer) g.getCount(); i++) {
            Label figure = (Label) g.get(i);
            markNextMove(figure);
            for (Object segment : figure.children) {
                if (segment instanceof PathOutline)
                    visitPolyline((PathOutline) segment);
                else if (segment instanceof BezierCurve)
                    visitCurve((BezierCurve) segment);
                else if (segment instanceof RayCast)
                    visitArc((RayCast) segment);
                else if (segment instanceof long[])
                    visitLine((long[]) segment);
            }
            visitClose(figure);
        }
    }

    public void markNextMove(Label figure) {}

    public void visitCurve(BezierCurve curve) {}

    public void visitPolyline(PathOutline polyline) {}

    /** An arc of a figure (Label.addArc, as GeometryUtil's and PictDrawState's ovals, arcs and round corners add it). */
    public void visitArc(RayCast arc) {}

    /** A straight line of a figure (Label.addLine: its two points). */
    public void visitLine(long[] line) {}

    public void visitClose(Label figure) {}

    /** A group's start and end around its children (DocumentSource.accept); the visitors that do not override them take no step. */
    public void startNode(DocumentSource node) {}

    public void endNode(DocumentSource node) {}

    // Stand-in: a comment and a rule around their children (RunMergingBuilder overrides them to open and close
    // its containers); the other visitors take no step here.
    public void visitComment(Comment node) {}

    public void endComment(Comment node) {}

    public void visitRule(Rule node) {}

    public void endRule(Rule node) {}
}
