// Stand-in: result type of PropertySet2.getFontSize(), written from its caller DataLabel (getFontSize().getPoints(), read as a double); no file gives which property holds it.
package app.layout;

public final class FontSizeValue {
    // Stand-in: the size is not given; 0.
    public double getPoints() {
        return 0.0;
    }
}
