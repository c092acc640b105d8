package app.layout;

import app.codec.Vertex;
import app.codec.Polygon;
import app.codec.Contour;

public final class NodeFactory extends TriangleMesher {
    // Stand-in: the run properties in force for the key on a node with run formatting of its own (MathTreeNode, TextContainer), its own or inherited; the inheritance no file shows, so none (no file calls the holders' fetchRunProperties yet).
    public static ByteBuffer2 fetchRunProperties(RunPropertiesHolder holder, int key) {
        return null;
    }

    // Stand-in: the value in force for the key, looked up through the styles when the node has none (MathTreeNode, TextContainer); the lookup no file shows, so none (no file calls the holders' fetchInheritedRunAttr yet).
    public static Object fetchInheritedAttr(RunPropertiesHolder holder, int key) {
        return null;
    }

    // Stand-in: clears the per-paragraph state TextLineRenderer.begin is done with; no file keeps such state here, so there is nothing to clear.
    public static void reset() {
    }

    // Stand-in: the value in force for the key on a text node, looked up through its styles (AbstractChartSync.isUnchanged compares the run's own value with it, and drops the own value only when they match); the lookup no file shows, so none: nothing matches and the run keeps its own values.
    public static Object attributeValue(TextNode node, int key) {
        return null;
    }

    // Stand-in: the style a text node's run values come from (AbstractChartSync.isUnchanged reads its run value for the key); the lookup no file shows, so an empty style that holds no value.
    public static RtfElement attributesOf(TextNode node, boolean inherited) {
        return new RtfElement();
    }

    /**
     * A new markup node of the type (CandidateSearch tries the block types in order, InlineParagraph makes the span
     * for a closed delimiter): the node class whose getType gives that type.
     */
    public static MarkdownNode create(byte type) {
        switch (type) {
            case 2:
                return new StrongNode();
            case 3:
                return new MarkerNode();
            case 5:
                return new DelimitedNode();
            case 6:
                return new MailtoLink();
            case 7:
                return new LinkParser();
            case 9:
                return new BlankLineNode();
            case 10:
                return new FieldCodeState();
            case 11:
                return new ParagraphNode();
            case 12:
                return new ThematicBreak();
            case 13:
                return new TypedFilterCopy();
            case 14:
                return new SetextHeading();
            case 15:
                return new QuoteNode();
            case 18:
                return new MarkdownTableNode();
            case 19:
                return new IndentedCode();
            case 20:
                return new FencedCode();
            case 21:
                return new OperatorToken();
            case 22:
                return new OrderedListItem();
            default:
                // Stand-in: no node class gives the other types; none.
                return null;
        }
    }

    // The built-in identifier of a note type's reference style (OdfTextImporter fetches the note's run style by it): the
    // [MS-DOC] sti of footnote reference, 38 (ContentParser looks it up for a footnote's mark), for a footnote
    // (0), and of endnote reference, 42, for an endnote (1).
    public static int getStyleIdentifier(int noteType) {
        return noteType == 0 ? 38 : 42;
    }

    // Stand-in: the value the key has in a text node's context table (AbstractChartSync.matchesValue compares the model's run value with it); the lookup no file shows, so a fresh value equal to nothing: nothing matches, as with no model.
    public static Object keyFor(Object table, int key) {
        return new Object();
    }

    @Override
    public final Polygon bridgeTriangles(int index, Polygon edge, Polygon edge2) {
        return null;
    }

    @Override
    public final Contour buildEdgeFace(Vertex vertex1, Vertex vertex2, Vertex vertex3, Vertex vertex4) {
        Contour faceList = new Contour();
        faceList.addChild(vertex3);
        faceList.addChild(vertex1);
        faceList.addChild(vertex2);
        faceList.addChild(vertex4);
        return faceList;
    }
}
