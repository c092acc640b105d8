package app.layout;

// Stand-in: the builder of a blank field's whole field node (BlankNode.createNode); it keeps the handler and builds nothing here (neutral results: build returns null).
public final class BlankFieldBuilder {
    public BlankNode handler;

    public BlankFieldBuilder(BlankNode handler) {
        this.handler = handler;
    }

    public FieldNode build() {
        return null;
    }
}
