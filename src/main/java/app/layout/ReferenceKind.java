package app.layout;

/** The kind of a NamedReference, stored with it. No file uses a member of it yet. */
public final class ReferenceKind {
}
