package app.layout;

/** Where a colour (Point.createNode) takes its value from. No file uses a member of it yet. */
public interface ColorSource {
}
