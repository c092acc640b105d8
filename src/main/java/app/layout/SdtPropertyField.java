/*
 * An update step that writes a value into the handler's view. execute reads text from the source
 * provider and either prints it, possibly as the run filled by the handler's result reader, or
 * wraps the provider's range in a selection action; then it refreshes the view. The constructors
 * differ in wrapping a string, a value or a provider, and in setting trusted, which decides
 * whether the reader is tried.
 */
package app.layout;

public final class SdtPropertyField extends UpdateResult {

	/**
	 * Passed to PrintAction only when text is printed from the caption run.
	 */
	public int offset;

	public SdtPropertyField(AlignmentHandlerBase handler, String sdtColor,
			boolean applyImmediately) {
		super(handler);
		// A string is wrapped as a NamedFont in a fixed provider; null leaves no source.
		ValueProvider source = sdtColor == null ? null
				: new FixedValueProvider(new NamedFont(sdtColor));
		this.source = source;
		this.trusted = applyImmediately;
	}

	public ValueProvider source;

	public boolean trusted;

	public SdtPropertyField(AlignmentHandlerBase handler, AbstractValue sdtColor) {
		super(handler);
		ValueProvider source = sdtColor == null ? null
				: new FixedValueProvider(sdtColor);
		this.source = source;
		this.trusted = true;
	}

	public SdtPropertyField(AlignmentHandlerBase handler, AbstractValue sdtColor,
			boolean applyImmediately) {
		super(handler);
		this.source = new FixedValueProvider(sdtColor);
		this.trusted = applyImmediately;
	}

	public SdtPropertyField(AlignmentHandlerBase handler, ValueProvider sdtColor,
			boolean applyImmediately) {
		super(handler);
		this.source = sdtColor;
		this.trusted = applyImmediately;
	}

	public SdtPropertyField(AlignmentHandlerBase handler, ValueProvider sdtColor) {
		super(handler);
		this.source = sdtColor;
		this.trusted = true;
	}

	@Override
	public final void execute() {
		EditAction item;
		ValueProvider source = this.source;
		// A missing source or missing text prints an empty string.
		if (source == null)
			item = new PrintAction(handler, "");
		else {

			AbstractValue ds = source.getValue();
			String value = ds == null ? null : ds.getText();
			if (value == null)
				item = new PrintAction(handler, "");
			else {

				// Starts as the plain text parsed into a run list and is handed to tryRead.
				app.layout.support.Holder<ResultPair> captionText = new app.layout.support.Holder<ResultPair>(
						new ResultPair(CharRunList.parseSimple(value), false));
				// The reader is consulted only for trusted fields; for the rest, useReader stays
				// false.
				boolean useReader = this.trusted
						&& handler.getResultReader().tryRead(ds, captionText);
				ReaderContext reader = this.source.getRange();
				// Text is printed when the provider has no range or the reader succeeded;
				// otherwise the range is wrapped in a SelectionWrapper.
				if (reader == null || useReader)
					item = new PrintAction(handler, captionText.value, offset);
				else
					item = new SelectionWrapper(handler, reader);
			}
		}

		item.run();
		handler.view.refresh();
	}
}
