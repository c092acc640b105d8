/*
 * Gives the document's Subject property as a field update result or, through the shared factory,
 * wrapped in a NamedFont; both paths go through buildSubject.
 */
package app.layout;

public class SubjectField extends AlignmentHandlerBase
{
    @Override
    public final UpdateResult updateResult()
    {
	return new SdtPropertyField(this, buildSubject(nodes.start.parentNode.getOwnerDocument(), getArguments()), true);
    }
	
    public static String buildSubject(EditRange doc, ViewportSpec viewport)
    {
	// The document's Subject property; argument 0, when given, replaces it first.
	BuiltInDocumentProperties props = doc.docProps;
	String subject = viewport.getArgument(0);
	if (subject != null) {
	    // Because the argument is written back, the new subject stays in the document properties
	    // after this call, not only in the returned value.
	    props.get("Subject").setValue(subject);
	}
	return props.getSubject();
    }

    public static PageRenderFactory factory = new SubjectFactory();

    public static final class SubjectFactory implements PageRenderFactory
    {
	@Override
	public final AbstractValue create(EditRange doc, ViewportSpec arguments)
	{
	    return new NamedFont(buildSubject(doc, arguments));
	}

    }
}
