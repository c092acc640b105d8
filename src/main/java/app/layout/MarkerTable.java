package app.layout;

/** The bookmark table one story buffer (TextRunBuffer) keeps beside its text. No file uses a member of it yet. */
public final class MarkerTable {
}
