package app.layout;

/** State a loaded document carries over from its reader. */
public class DocState {
}
