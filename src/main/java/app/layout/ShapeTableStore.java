package app.layout;

/**
 * The shape table a document keeps beside its nodes (a document starts with an empty one): the
 * collection DocumentSaver reads as the document's task panes, under the name EditRange gives it.
 */
public class ShapeTableStore extends ItemCollection {
}
