package app.layout;

/** The properties of a plain text element: TextTreeBuilder gives an invalid start node an empty one to build its root layout node from. Its kind and properties come when the files that use them land. */
public class TextProperties extends DrawingWriterBase {
}
