package app.layout;

public class FieldResultField extends AlignmentHandlerBase
{
	@Override
	public final ReaderContext getContent()
	{
		// Without an active form field there is nothing to render, so no context is built.
		FormField activeField = this.context.document.getActiveField();

		if (activeField == null)
		{
			return null;
		}

		DocumentRange range = this.context.document.getDocumentRange();

		FieldResultSource source = new FieldResultSource(this);

		return TextLineBuilder.buildLine(activeField.getValueText(), range, source, false);
	}
}
