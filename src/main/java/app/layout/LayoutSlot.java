/*
 * Lays out one frame against an available height and reports the height that results. layoutFrame
 * first runs the shared MatchState over the header and the footer and clears them. It then either
 * fits the body into the space left after the frame's base height or, when no space remains and
 * fitting is not required, moves every child into a new frame made by the container. getHeight and
 * hasLayout read the state left by the last layoutFrame call.
 */
package app.layout;

import java.util.Iterator;

public final class LayoutSlot {

	public BaseLayoutNode frame;
	public MatchState metrics;

	public LayoutSlot() {
		this.metrics = new MatchState();
	}

	public final void layoutFrame(BaseLayoutNode node, int height, boolean shouldFit,
			boolean autoNumber) {
		if (node != null) {
			node.invalidate();
		}

		this.frame = node;
		if (node == null) {
			return;
		}
		this.metrics.start(this.frame.getHeader(), 1073741823,
				true, false);
		this.frame.getHeader().clear();
		if (this.frame.getFooter() != null) {
			this.metrics.start(this.frame.getFooter(),
					1073741823, true, false);
			this.frame.getFooter().clear();
		}

		boolean done = false;
		// A height of 100 with a base of 120 gives 0, which without shouldFit takes the branch
		// that moves the children to a new frame.
		int fitHeight = Math.max(0, height - this.frame.getBaseHeight());
		if (fitHeight != 0 || shouldFit) {
			this.metrics.start(this.frame, fitHeight, shouldFit, autoNumber);
			if (this.frame.isComplete()) {
				this.frame.commit();
				done = true;
			} else {
				this.frame.invalidate();
			}
		} else {
			Class<LayoutNode4> nodeClass = LayoutNode4.class;
			StyleNode current = (StyleNode) this.frame
					.getStyleSource().current;
			LayoutNode4 layoutNode = nodeClass
					.isInstance(current)
					? (LayoutNode4) current : null;
			if (layoutNode == null) {
				layoutNode = (LayoutNode4) this.frame
						.getStyleSource().getDefault();
			}

			BaseLayoutNode created = ((LayoutContainer) this.frame.container)
					.createFrame(layoutNode, true);
			Iterator children = this.frame.getChildren(null, null)
					.iterator();

			while (children.hasNext()) {
				LayoutNode2 child = (LayoutNode2) children.next();
				child.attachTo(created);
			}

			this.frame.commit();
			done = true;
		}

		if (!done) {
			// Set only when the fitted body was incomplete and was invalidated.
			this.frame.pending = true;
		}
	}

	public final int getHeight() {
		if (this.frame == null) {
			return 0;
		} else {
			this.frame.invalidate();
			int overflow = 0;
			if (this.metrics != null) {
				this.frame.invalidate();
				overflow = this.metrics.getOverflow();
			}

			return this.frame.getBaseHeight() + overflow;
		}
	}

	public final boolean hasLayout() {
		return this.metrics != null && this.metrics.phase != 9
				&& this.metrics.matched;
	}
}
