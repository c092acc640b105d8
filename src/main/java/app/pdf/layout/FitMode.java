/*
 * Selects whether pages are scaled to fit width, height, or both bounds.
 */
package app.pdf.layout;

public enum FitMode {

    WIDTH,

    HEIGHT,

    BOTH
}
