/*
 * Builds this handler's field node by handing the handler itself to a new BlankFieldBuilder.
 */
package app.layout;

public class BlankNode extends AlignmentHandlerBase {
    @Override
    public final FieldNode createNode() {
        return new BlankFieldBuilder(this).build();
    }
}
