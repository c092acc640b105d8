package app.layout;

public class NextRecordIfField extends AlignmentHandlerBase
{

    @Override
    public final RenderNode createRenderNode()
    {
	// Rendered as a field node with a fixed display label.
	return NodeFactory.createFieldNode(this, "«Next Record If»");
    }
}
