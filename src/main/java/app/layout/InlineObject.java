package app.layout;

/** An inline object that TreeBuilderVisitor hands to its node editor (writeInlineObject). No file uses a member of it yet; its members come when the files that use them land. */
public class InlineObject {
}
