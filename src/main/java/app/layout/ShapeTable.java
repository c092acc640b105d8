package app.layout;

/** The shape table one story buffer (TextRunBuffer) keeps beside its text. No file uses a member of it yet. */
public final class ShapeTable {
}
