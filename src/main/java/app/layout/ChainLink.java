/*
 * Records a character position in a span and its visibility; linked is true when lineBottom lies
 * in an earlier node or at or before this offset in the same span.
 */
package app.layout;

public final class ChainLink {
	public boolean linked;

	public CharPosition layoutInfo;

	public boolean visible;

	public ChainLink(Span2 span, int offset, boolean visible, CharPosition lineBottom) {
		this.layoutInfo = new CharPosition(span, offset);
		this.visible = visible;
		this.linked = lineBottom != null && (BaseLayoutNode.isBefore(lineBottom.getNode(), span)
				|| lineBottom.getNode() == span && lineBottom.getIndex() <= offset);
	}
}
