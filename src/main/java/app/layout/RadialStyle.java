package app.layout;

/**
 * Its style code is always 15, and it adds nothing else to StyleBase.
 */
public final class RadialStyle extends StyleBase {
    /**
     * Gets code of this style.
     **/
    public final int getStyleCode() {
        return 15;
    }

}
