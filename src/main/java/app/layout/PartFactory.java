package app.layout;

/** Makes the parts of a story (RunFactory2 asks its host's factory for the first part, passing true). */
public interface PartFactory {
    ChildPart newPart(boolean flag);
}
