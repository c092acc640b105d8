/*
 * A layout node with display type 4 that builds its root layout through buildLayout; its footer
 * style comes from its last child and its header style from its first.
 */
package app.layout;

public final class PageBreakSection extends LayoutNode {

	public PageBreakSection(DocumentLayouter context) {
		super(context);
	}

	@Override
	public final LayoutFrame layoutRoot(LayoutRequest context) {
		return buildLayout(context);
	}

	@Override
	public final int getDisplayType() {
		return 4;
	}

	@Override
	public final LayoutNode2 getFooterStyle() {
		return lastChild.getFooterStyle();
	}

	@Override
	public final LayoutNode2 getHeaderStyle() {
		return firstChild.getHeaderStyle();
	}

}
