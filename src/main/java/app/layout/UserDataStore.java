package app.layout;

/** User data attached to a document. */
public class UserDataStore {
}
