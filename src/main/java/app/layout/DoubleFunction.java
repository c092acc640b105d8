package app.layout;

/**
 * A function from one double to another.
 */
public interface DoubleFunction {
    double apply(double value);
}
