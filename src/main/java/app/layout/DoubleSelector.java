package app.layout;

/**
 * A formula operator on three numbers (SignSelector: the second when the first is positive, else the third).
 */
public interface DoubleSelector {
    double select(double value, double positive, double other);
}
