package app.layout;

/**
 * One layer of shaped text labels a field converter walks through: the labels of the current
 * paragraph range and the position of the next one (FieldConverter moves position and the
 * labels' reader one step after each shaped run).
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
}
