/*
 * Lays out a base with an upper and a lower script stacked in a VerticalStack beside it. The stack
 * goes before the base for layout type 26 and after it otherwise. Children added later are routed
 * by layout type into the body, upper or lower part. layoutChildren sizes all three parts first,
 * then derives the stack spacing and center offset from their heights before aligning the stack
 * and the body.
 */
package app.layout;

import app.codec.MathUtil;

public final class SubSupLayout extends LayoutNode3 {
	public LayoutNode3 bodyPart;
	public LayoutNode3 upperPart;
	public LayoutNode3 lowerPart;
	public VerticalStack barPart;

	public SubSupLayout(RunContext layoutParent, MathTreeNode element) {
		super(layoutParent, element);

		boolean sub = element.getLayoutType() == 26;

		this.bodyPart = new LayoutNode3(layoutParent, element);
		this.barPart = new VerticalStack(layoutParent, element);
		this.lowerPart = new LayoutNode3(layoutParent, element);
		this.upperPart = new LayoutNode3(layoutParent, element);
		this.barPart.addItem(this.upperPart, 2);
		this.barPart.addItem(this.lowerPart, 2);

		if (sub) {
			// super.addChild is called directly so that these two parts become this node's own
			// children instead of being routed by the override below.
			super.addChild((LayoutNode3) this.barPart);
			super.addChild(this.bodyPart);
		} else {
			super.addChild(this.bodyPart);
			super.addChild((LayoutNode3) this.barPart);
		}
	}

	@Override
	public final void addChild(LayoutNode3 item) {
		int type = item.element.getLayoutType();
		LayoutNode3 layout = null;
		// Type 24 goes to the lower script, 25 to the upper script, and anything else to the base.
		switch (type) {
		case 24: {
			layout = this.lowerPart;
			break;
		}
		case 25: {
			layout = this.upperPart;
			break;
		}
		default: {
			layout = this.bodyPart;
			break;
		}
		}
		layout.addChild(item);
	}

	@Override
	public final void layoutChildren() {
		// All parts are laid out first because every height used below comes from their bounds.
		this.lowerPart.layout();
		this.upperPart.layout();
		this.bodyPart.layout();

		float BODY = this.bodyPart.bounds.height;
		float LOWER = this.lowerPart.bounds.height;
		float UPPER = this.upperPart.bounds.height;
		float scale = 4.0f;

		// The scale drops to 2 when the body's first grandchild has type 10 and the body is at
		// most twice its scaled size; otherwise the scripts move by a quarter of the extra body
		// height.
		if (bodyPart.children.size() > 0 && bodyPart.children.get(0).children.size() > 0) {
			MathTreeNode child = bodyPart.children.get(0).children.get(0).element;
			if (child != null && child.getLayoutType() == 10) {
				float val = BODY;
				float sval = bodyPart.getLayoutBox().getScaledSize() * 2;
				if (!(val > sval)) {
					scale = 2.0f;
				}
			}
		}

		// BAR is the body height beyond its layout box size, divided by the scale; height 20, size
		// 12 and scale 4 give 2.
		float BAR = (BODY - this.bodyPart.getLayoutBox().size) / scale;

		float upperMove = 0.0f;
		// An empty upper or lower part contributes no move, and each move is then floored at minus
		// that part's descent.
		if (!(MathUtil.isNearZero(UPPER))) {
			upperMove = (this.bodyPart.getCenterOffset() - (UPPER - this.upperPart.getCenterOffset()) + BAR);
		}
		float lowerMove = 0.0f;
		if (!(MathUtil.isNearZero(LOWER))) {
			lowerMove = (BODY - this.bodyPart.getCenterOffset() - this.lowerPart.getLayoutBox().getDescent()
					- this.lowerPart.getCenterOffset() + BAR);
		}
		float plusUpperMove = Math.max(upperMove, -this.upperPart.getLayoutBox().getDescent());
		float plusLowerMove = Math.max(lowerMove, -this.lowerPart.getLayoutBox().getDescent());

		// When the upper script is taller than the body, a quarter of this node's layout box size
		// is added to the spacing.
		float plusW = (BODY < UPPER) ? (getLayoutBox().size * 0.25f) : 0.0f;

		this.barPart.spacing = plusUpperMove + plusLowerMove + plusW;
		this.barPart.layout();
		this.barPart.centerOffset = UPPER + plusUpperMove;

		// Inside a matching owner element, with types 12, 11, 24 or 25 for a nested element or 24
		// or 25 otherwise, the stack is translated by 0.72 in both directions.
		if (MathContentUtil.isNested(element) ? this.findOwnerElement(12, 11, 24, 25) != null : this.findOwnerElement(24, 25) != null) {
			barPart.translate(0.72f, 0.72f);
		}

		super.alignWithChild((LayoutNode3) this.barPart);
		super.alignWithChild(this.bodyPart);
	}
}
