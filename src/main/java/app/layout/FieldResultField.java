/*
 * Shows the value text of the form field matched by the start node as a text line in the owner
 * document, or returns null when no field matches.
 */
package app.layout;

public class FieldResultField extends AlignmentHandlerBase
{
	@Override
	public final ReaderContext getContent()
	{
		FormField activeField = this.nodes.start.findMatchingEnd();

		if (activeField == null)
		{
			return null;
		}

		EditRange range = this.nodes.start.getOwnerDocument();

		FieldResultSource source = new FieldResultSource(this);

		return TextLineBuilder.buildLine(activeField.getValueText(), range, source, false);
	}
}
