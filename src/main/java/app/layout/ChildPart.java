package app.layout;

/** The part a story's part factory makes (RunFactory2 makes one its next and current node and owns it). */
public abstract class ChildPart extends ParentPart {
}
