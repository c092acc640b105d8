package app.layout;

/**
 * One layer of shaped text labels a field converter walks through: the labels of the current
 * paragraph range and the position of the next one (FieldConverter moves position and the
 * labels' reader one step after each shaped run); its static shape shapes a single text token.
 */
public final class TokenShaper {
    public CategoryLabels labels;
    public int position;

    public TokenShaper(CategoryLabels labels) {
        this.labels = labels;
    }

    /**
     * Stand-in: the label text at position lies behind the labels' entries, whose reading members no
     * caller shows; neutral result null (FieldConverter then keeps the run's own text).
     */
    public String currentText() {
        return null;
    }

    /**
     * Stand-in: shapes a text token in place (RunLayoutNode and TextLineWrapper read the token's text
     * after it); the shaping engine would outgrow its callers, so the token is left as it is.
     */
    public static void shape(TextToken token) {
    }
}
