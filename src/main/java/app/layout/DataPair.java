/*
 * Pairs a text format with a layout, read through two getters.
 */
package app.layout;

public interface DataPair {

    TextFormat getFirst();

    Layout getSecond();
}
