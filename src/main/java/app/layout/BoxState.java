package app.layout;

/** The state a box factory makes (BoxFactory.createState gives a BoxStateImpl). No file uses a member of it yet; its members come when the files that use them land. */
public interface BoxState {
}
