package app.layout;

/**
 * A chart part's colour-map override (c:clrMapOvr): for each theme colour slot, the name of the
 * theme colour it maps to.
 */
public class ColorMap {
    public String bg1;
    public String tx1;
    public String bg2;
    public String tx2;
    public String accent1;
    public String accent2;
    public String accent3;
    public String accent4;
    public String accent5;
    public String accent6;
    public String hlink;
    public String folHlink;
}
