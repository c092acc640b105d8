/*
 * A plain holder for a document's footer, header and notes parts; each stays null until assigned.
 */
package app.layout;

public final class DocumentParts {
	public FrameProperties footerPart;
	public SymbolMap headerPart;
	public ShapeDictionary notesPart;

	public DocumentParts() {
	}
}
