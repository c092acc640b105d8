package app.layout;
import app.util.BitmapUtils;

import app.codec.Rectangle;
import app.util.BitmapUtils;

/**
 * Node kind whose value is the packed size of its laid-out text block.
 */
public class NumericCellValue extends NodeKind {
	public MathTreeNode source;

	public LayoutNode2 layout;

	// Stand-in: no file sets what the kind keeps beside its packed size (ShapeRunNode.buildLayout reads its quinary slot's layout for a node of type 33); a fresh one, since that line reads it at once.
	public CellValueData data = new CellValueData();

	/**
	 * The block is built once here; packedValue holds its width and height combined by
	 * BitmapUtils.pack.
	 */
	public NumericCellValue(MathTreeNode sourceParent) {
		this.source = sourceParent;

		LayoutNode2 node = new TextTreeBuilder().buildBlock(this.source);
		this.layout = node;

		Rectangle bounds = node.bounds;
		this.packedValue = BitmapUtils.pack(bounds.width, bounds.height);
	}

	@Override
	public final void update(LayoutNode5 node) {
		// Repacks from the current bounds so later layout changes are seen; a null layout leaves
		// the previous packedValue.
		LayoutNode2 layout = this.layout;
		if (layout != null) {
			Rectangle bounds = layout.bounds;
			this.packedValue = BitmapUtils.pack(bounds.width, bounds.height);
		}
	}

	@Override
	public final String getLabel() {
		return "";
	}

	@Override
	public final double getValue() {
		return BitmapUtils.firstValue(this.packedValue);
	}

	@Override
	public final boolean isHidden() {
		return false;
	}

	@Override
	public final boolean isMerged() {
		return false;
	}

	@Override
	public final boolean isLocked() {
		return false;
	}

	@Override
	public final boolean isRepeating() {
		return false;
	}

	@Override
	public final boolean isVisible() {
		return false;
	}

	@Override
	public final DocumentNode getNode() {
		return this.source;
	}

	@Override
	public final double getFloatValue() {
		// Reinterprets the low 32 bits of packedValue as a float, while getValue reads it through
		// BitmapUtils.firstValue.
		return Float.intBitsToFloat((int) this.packedValue);
	}

	@Override
	public final boolean isNested() {
		return false;
	}

	@Override
	public final String getText() {
		return "";
	}

	@Override
	public final int getKindCode() {
		return 0;
	}

	@Override
	public final boolean isPresent() {
		return true;
	}

	@Override
	public final boolean isEmbedded() {
		return false;
	}

	@Override
	public final boolean isDirty() {
		return false;
	}

	// An equation block is set in the text as it is: none of the shape queries holds for it.
	@Override
	public final boolean isFlipHorizontal() {
		return false;
	}

	@Override
	public final int getLayoutMode() {
		return 0;
	}

	@Override
	public final boolean isSpecialType() {
		return false;
	}

	@Override
	public final boolean isInline() {
		return true;
	}

	@Override
	public final boolean isTextBox() {
		return false;
	}
}
