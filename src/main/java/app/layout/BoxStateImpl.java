package app.layout;

/** The state a box factory makes (BoxFactory.createState). No file uses a member of it yet. */
public final class BoxStateImpl implements BoxState {
}
