package app.layout;

import java.util.Objects;

/**
 * A layout node wrapping a span.
 */
public final class KinsokuNode extends LaidOutTextNode {
	public KinsokuNode(Part parent) {
		super(parent, null);
	}

	@Override
	public final void accept(LayoutVisitor visitor) {
		// The wrapped node must be a Span2, or this cast throws.
		Span2 span = (Span2) source;
		// A type 21577 span whose owning frame is suppressed is not visited at all.
		if (21577 == span.getNodeType()
				&& ((Frameable) span.getParent()).isSuppressed()) {
			return;
		}
		visitor.visitKinsoku(this);
	}

	/**
	 * Maps the node type of the first span to a line-break class.
	 */
	public final int getLineBreakClass() {
		int nodeType = getSpan().getNodeType();
		// Type 21857 keeps class 5 only inside a ContainerLayoutNode. Elsewhere it becomes 21537, which
		// is unlisted and falls through to 3.
		if (nodeType == 21857) {
			LayoutNode container = ((Frameable) source.getParent()).getFrame().getContainer();
			Objects.requireNonNull(container);
			if (!(container instanceof ContainerLayoutNode)) {
				nodeType = 21537;
			}
		}
		switch (nodeType) {
			case 10528:
			case 21788:
				return 1;
			case 21779:
				return 2;
			case 21577:
			case 21586:
			case 21595:
				return 4;
			case 21639:
				return 10;
			case 21513:
			case 21514:
				return 0;
			case 21858:
				return 6;
			case 21860:
				return 7;
			case 21857:
				return 5;
			case 21859:
				return 8;
			case 21861:
				return 9;
		}
		// Any type not listed maps to class 3.
		return 3;
	}
}
