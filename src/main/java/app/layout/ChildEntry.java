package app.layout;

/** A special character (Child) that TreeBuilderVisitor.visitChildEntry hands on to visitChild after starting a child entry. No file uses a member of its own yet; its members come when the files that use them land. */
public class ChildEntry extends Child {
}
