/*
 * A document node that keeps a start index and an end index, set by its constructor or setters
 * without any check. It has no offset: setOffset ignores its value and getOffset always returns
 * -1.
 */
package app.layout;

/**
 * An IndexedNode stores start/end indexes for this node.
 *
 */
public abstract class IndexedElement extends DocumentNode implements IndexedNode, OffsetNode {
	public int startIndex;
	public int endIndex;

	public IndexedElement(BaseDocument d, int n0, int n1) {
		super(d);
		this.startIndex = n0;
		this.endIndex = n1;
	}

	@Override
	public int getStartIndex() {
		return this.startIndex;
	}

	@Override
	public void setStartIndex(int value) {
		this.startIndex = value;
	}

	@Override
	public int getEndIndex() {
		return this.endIndex;
	}

	@Override
	public void setEndIndex(int value) {
		this.endIndex = value;
	}

	@Override
	public void setOffset(int value) {
		return;
	}

	@Override
	public int getOffset() {
		return -1;
	}
}
