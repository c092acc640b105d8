package app.layout;

/** A field update handler of a session (TocField picks the PageNumberTracker among them). No file uses a member of it yet; its members come when the files that use them land. */
public interface UpdateHandler {
}
