/*
 * Named piece of text tied to a TextOwner; subclasses supply its name and text.
 */
package app.layout;

public abstract class TextPart {
	public TextOwner owner;

	public TextPart(TextOwner owner) {
		this.owner = owner;
	}

	public abstract String getName();

	public abstract String getText(boolean includeMeta);
}
