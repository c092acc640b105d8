/*
 * Tracks a character index and the current text span for its owner; reset writes a closing span
 * tag and a new line, then clears both.
 */
package app.layout;

import app.codec.MessageFormatter;

public final class SpanBuilder
{
	public int charIndex;
	public TextContainer owner;
	public TextNode textSpan;

	public final void reset()
	{
		// reset requires the owner to be a BlockList; with any other owner the cast throws.
		BoxWriter boxWriter = (((BlockList)owner).boxWriter);
		MessageFormatter.writeEndTag(boxWriter.output.xmlWriter, "span");
		boxWriter.newLine();
		charIndex = 0;
		textSpan = null;
	}

	public SpanBuilder(TextContainer op)
	{
    this.owner = op;
  }

}
