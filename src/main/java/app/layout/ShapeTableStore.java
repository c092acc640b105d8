package app.layout;

/** The shape table a document keeps beside its nodes (a document starts with an empty one). */
public class ShapeTableStore {
}
