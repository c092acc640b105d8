/*
 * Produces a NamedFont from the text of the owning document's properties. It does so both as this
 * field's result and through DEFAULT_FACTORY, whose create ignores the viewport and builds the
 * same value for any document it is given.
 */
package app.layout;

public class DefaultLayoutObject extends AlignmentHandlerBase
{
    @Override
    public final SdtPropertyField updateResult()
    {
        EditRange document = nodes.start.parentNode.getOwnerDocument();
        NamedFont emptyValue = new NamedFont(document.properties.getText());
        return new SdtPropertyField(this, emptyValue);
    }

    public static PageRenderFactory DEFAULT_FACTORY = new DefaultFactory((byte) 0);

    public static final class DefaultFactory implements PageRenderFactory
    {
        public DefaultFactory(byte tag)
        {
        }

        @Override
        public final AbstractValue create(EditRange document, ViewportSpec viewport)
        {
            return new NamedFont(document.properties.getText());
        }
    }
}
