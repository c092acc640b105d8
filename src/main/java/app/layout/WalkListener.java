package app.layout;

/** The listener of a walk state (RefAddHandler takes it as a DefaultWalkListener). No file uses a member of it yet; its members come when the files that use them land. */
public interface WalkListener {
}
