package app.layout;

/** A node of a styled document tree, as its neighbours and parent are handed out. */
public interface ElementRef {
}
