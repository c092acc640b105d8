package app.layout;

/**
 * Stand-in for the engine type LayoutPass: the pass EditRange runs over a document before it saves it
 * (beforeSave) and after a load whose options ask for the layout to be brought up to date (afterLoad): a Walker
 * visits the document, then run goes through the pass's stages and finish closes it. Done for real it is an
 * update engine larger than its one caller, so it stays a stand-in: nothing is updated.
 */
public class LayoutPass {
    public EditRange document;
    public boolean beforeSave;
    public boolean afterLoad;

    public LayoutPass(EditRange document, Object p1, Object p2) {
        this.document = document;
    }

    /** Runs the stages from first to last; the stand-in has none. */
    public void run(int first, int last) {
    }

    public void finish() {
    }

    /** Walks a document for the pass; the stand-in collects nothing. */
    public static class Walker {
        public LayoutPass pass;

        public Walker(LayoutPass pass) {
            this.pass = pass;
        }

        public void visit(BaseDocument document) {
        }
    }
}
