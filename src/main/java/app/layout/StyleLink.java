// Stand-in: type of LayoutRequest.styleLink, written from its caller ChainWidget.getLayoutState (:304, styleLink.getPage()): the link from a shape's parent style to its page.
package app.layout;

/**
 * The page a layout request's style is linked to. ChainWidget returns no section properties when
 * there is no page; no file gives how the link is made.
 */
public class StyleLink {
    // Stand-in: no file gives the linked page; null is the caller's no-page case.
    public PageBox getPage() {
        return null;
    }
}
