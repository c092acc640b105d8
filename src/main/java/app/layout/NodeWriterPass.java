package app.layout;

// Stand-in: the pass EditRange runs over a document once it is loaded, before the optional layout update; no caller shows what it writes (neutral results: run changes nothing).
public final class NodeWriterPass {
    public void run(EditRange document, StyleSettings options) {
    }
}
