package app.layout;

/**
 * An entry of a ChildBuffer.
 */
public class BufferItem {
}
