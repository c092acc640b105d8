/*
 * Tab character node (code 9) that starts with position 0, kind 3 and index 0, and is dispatched
 * to visitTabField.
 */
package app.layout;

public class TabField extends Child {
	public int position;
	public int kind;
	public int index;

	public TabField(BaseDocument e, ByteBuffer2 buffer) {
		super(e, (char) 9, buffer);
		this.position = 0;
		this.kind = 3;
		this.index = 0;
	}

	@Override
	public boolean acceptVisitor(NodeVisitor nodeVisitor) {
		return DocumentNode.shouldContinue(nodeVisitor.visitTabField(this));
	}
}
