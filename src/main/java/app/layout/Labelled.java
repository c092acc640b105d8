/*
 * Declares one accessor that returns an item's text.
 */
package app.layout;

public interface Labelled {
    String getText();
}
