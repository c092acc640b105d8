// Stand-in: a block node whose element context takes the paragraphs read into it (BodyElementReader flushes pending nodes into it); no reader makes one, and it gives no context, type 0 and no visits.
package app.layout;

public class ContentBlockNode extends ParentNode<DocumentNode>
{
    public ContentBlockNode(BaseDocument document)
    {
        super(document);
    }

    public ElementContext getElementContext()
    {
        return null;
    }

    @Override
    public boolean canAcceptChild(DocumentNode node)
    {
        return false;
    }

    @Override
    public int beforeVisit(NodeVisitor visitor)
    {
        return 0;
    }

    @Override
    public int afterVisit(NodeVisitor visitor)
    {
        return 0;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor)
    {
        return false;
    }

    @Override
    public int getNodeType()
    {
        return 0;
    }
}
