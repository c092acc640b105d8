// Stand-in: the page a style link leads to (ChainWidget.getLayoutState: styleLink.getPage()), written from that caller: getHost().getSectionProps() gives the page's section properties.
package app.layout;

public class PageBox {
    // Stand-in: which host holds the page is given by no file (neutral: none).
    public Host getHost() {
        return null;
    }

    /** What getHost gives: the holder of the page's section properties (ChainWidget.getLayoutState). */
    public interface Host {
        SectionProps getSectionProps();
    }
}
