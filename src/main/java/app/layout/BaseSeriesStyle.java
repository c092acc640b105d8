package app.layout;

/**
 * The common base of the series styles; each kind reports its series type code.
 */
public abstract class BaseSeriesStyle {
    public abstract int getSeriesType();
}
