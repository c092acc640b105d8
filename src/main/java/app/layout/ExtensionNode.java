package app.layout;

/** The node an extension element (ext) of a drawing is read into (ExtensionReader.readNode; DrawingReader keeps the last one read). No caller uses a member of it. */
public class ExtensionNode {
}
