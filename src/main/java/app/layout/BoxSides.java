/*
 * Holds four side lengths, each with a flag saying whether it was given. The setters store a value
 * and raise its flag. swapSides builds a remapped copy through the subclass's createCopy. writeTo
 * emits only the flagged sides as lengths named by the prefix plus the side.
 */
package app.layout;

import app.codec.StringUtil;
import app.util.calc.TextMathUtils;

public abstract class BoxSides {
	public String prefix;
	public double top;
	public boolean hasTop;
	public double right;
	public boolean hasRight;
	public double bottom;
	public boolean hasBottom;
	public double left;
	public boolean hasLeft;

	public BoxSides(BoxSides sides) {
		this.prefix = sides.prefix;
		this.top = sides.top;
		this.hasTop = sides.hasTop;
		this.right = sides.right;
		this.hasRight = sides.hasRight;
		this.bottom = sides.bottom;
		this.hasBottom = sides.hasBottom;
		this.left = sides.left;
		this.hasLeft = sides.hasLeft;
	}

	public BoxSides(String prefix) {
		StringUtil.checkNotNull(prefix);
		this.prefix = prefix;
	}

	/**
	 * swapSides casts the result to BoxSides, so subclasses must return a BoxSides copy carrying
	 * the same values.
	 */
	public abstract Object createCopy();

	public final BoxSides swapSides(int swapping, boolean rtl) {
		BoxSides res = (BoxSides) this.createCopy();
		switch (swapping) {
		// Mode 0 only mirrors left and right when rtl is set; otherwise, and for any mode other
		// than 0, 1 or 2, the copy comes back unchanged.
		case 0:
			if (rtl) {
				// Each setter raises the side's flag, so the next line restores the source side's
				// flag and keeps an absent side absent.
				res.setRight(this.left);
				res.hasRight = this.hasLeft;
				res.setLeft(this.right);
				res.hasLeft = this.hasRight;
			}
			break;
		// Modes 1 and 2 rotate the sides: with top=1, right=2, bottom=3, left=4 and no rtl, the
		// copy has top=4, right=1, bottom=2, left=3; rtl takes top from right and bottom from left
		// instead.
		case 1:
		case 2:
			res.setTop(rtl ? this.right : this.left);
			res.hasTop = rtl ? this.hasRight : this.hasLeft;
			res.setRight(this.top);
			res.hasRight = this.hasTop;
			res.setBottom(rtl ? this.left : this.right);
			res.hasBottom = rtl ? this.hasLeft : this.hasRight;
			res.setLeft(this.bottom);
			res.hasLeft = this.hasBottom;
		}

		return res;
	}

	public final void setLeft(double value) {
		this.left = value;
		this.hasLeft = true;
	}

	public final void setTop(double value) {
		this.top = value;
		this.hasTop = true;
	}

	public final void setBottom(double value) {
		this.bottom = value;
		this.hasBottom = true;
	}

	public final void setRight(double value) {
		this.right = value;
		this.hasRight = true;
	}

	/**
	 * Unflagged sides are skipped, so a side counts as written only once it has been set; the
	 * property name joins the prefix and the side, e.g. prefix "p-" gives "p-top".
	 */
	public final void writeTo(CssRuleSet styleRes) {
		if (this.hasTop) {
			styleRes.setLength(TextMathUtils.appendTwoStringsGet(new StringBuilder(), this.prefix, "top"),
					this.top, 4);
		}

		if (this.hasRight) {
			styleRes.setLength(TextMathUtils.appendTwoStringsGet(new StringBuilder(), this.prefix, "right"),
					this.right, 4);
		}

		if (this.hasBottom) {
			styleRes.setLength(TextMathUtils.appendTwoStringsGet(new StringBuilder(), this.prefix, "bottom"),
					this.bottom, 4);
		}

		if (this.hasLeft) {
			styleRes.setLength(TextMathUtils.appendTwoStringsGet(new StringBuilder(), this.prefix, "left"),
					this.left, 4);
		}

	}
}
