package app.layout;

public class ItemList3 extends NodeIterator<ItemNode> {

	@Override
	public DocumentNode getNode(int index) {
		return (ItemNode) super.getNode(index);
	}

	@Override
	public DocumentNode[] toNodeArray() {
		// The array is typed ItemNode[], so callers may cast it back to ItemNode[].
		return (ItemNode[]) this.asList().toArray(new ItemNode[0]);
	}

	public ItemList3(ParentNode parent) {
		super(parent, 2, false);
	}

	public ItemNode getItem(int index) {
		return (ItemNode) super.getNode(index);
	}

}
