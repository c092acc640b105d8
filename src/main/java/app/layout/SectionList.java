package app.layout;

public class SectionList extends ChildList<ShapeContainer> {

	@Override
	public DocumentNode getNode(int index) {
		return (ShapeContainer) super.getNode(index);
	}

	@Override
	public DocumentNode[] toNodeArray() {
		// The array is typed ShapeContainer[], so callers may cast it back to ShapeContainer[].
		return this.toList().toArray(new ShapeContainer[0]);
	}

	public SectionList(ParentNode parent) {
		super(parent, 2, false);
	}

	public ShapeContainer getItem(int index) {
		return (ShapeContainer) super.getNode(index);
	}

}
