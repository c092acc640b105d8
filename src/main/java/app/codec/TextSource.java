/*
 * Supplies a root Node and accepts a RootNode to attach.
 */
package app.codec;

public interface TextSource {
    Node getRoot();

    void attach(RootNode root);
}
