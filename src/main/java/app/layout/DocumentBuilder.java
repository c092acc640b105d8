// Stand-in: the builder of the document an RTF read makes (ParseContext.builder): it keeps the open node and run, opens, closes and inserts nodes and fields, and keeps the document's field scopes. Done for real it is the RTF document builder, which no file in the project shows or drives (FieldDestinationHandler, its one caller, only opens and closes field nodes through it); here nothing is open and nothing is built (neutral results: null, false, nothing done).
package app.layout;

public class DocumentBuilder {
    /** Set while FieldDestinationHandler closes the nodes still open inside a field. */
    public boolean closingField;
    /** The document being built. */
    public BuiltDocument document = new BuiltDocument();

    /** Closes the innermost open node; false once none is left to close. */
    public boolean closeInnermost() {
        return false;
    }

    /** The node being built into (null: none). */
    public BuilderNode currentNode() {
        return null;
    }

    /** The run being built (null: none). */
    public BuilderRun currentRun() {
        return null;
    }

    public void insertFieldSeparator() {
    }

    public void closeField() {
    }

    public void startParagraph() {
    }

    public void openNode(FieldNode node) {
    }

    /** A node as the builder hands it out: its type (2 a paragraph, 4 a field, as FieldDestinationHandler reads them) and its nearest ancestor of a type. */
    public interface BuilderNode {
        int nodeType();

        BuilderNode ancestorOfType(int type);
    }

    /** A run as the builder hands it out, with its properties. */
    public interface BuilderRun {
        RunProperties properties();
    }

    /** A run's properties: which part of a field the run is (FieldDestinationHandler sets 0 before a separator it inserts). */
    public interface RunProperties {
        void setFieldPart(int part);
    }

    /** The built document: its node context (new nodes are made with it) and the nesting of its fields. */
    public static class BuiltDocument {
        public Object nodeContext;
        public final FieldScopes fieldScopes = new FieldScopes();
    }

    /** The scopes of the fields being read (FieldDestinationHandler enters one as it opens a field and exits it as it closes). */
    public static class FieldScopes {
        // Stand-in: what a field scope keeps no file shows; nothing.
        public void enter() {
        }

        // Stand-in: as enter.
        public void exit() {
        }
    }
}
