package app.layout;

/**
 * An element of a math tree (a fraction, a script, a run); lists of them make up a math zone.
 */
public interface MathElement {
}
