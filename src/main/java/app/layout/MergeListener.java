/*
 * Callback that receives a previous and a next document node to merge.
 */
package app.layout;

public interface MergeListener {
    void merge(DocumentNode prevNode, DocumentNode nextNode);
}
