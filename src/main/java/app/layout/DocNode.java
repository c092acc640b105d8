package app.layout;

/**
 * A node of the text tree as a caret boundary sees it (LabelUtil.resolveBoundary): whether it is a
 * container, its node type, its level and its start and end offsets.
 */
public interface DocNode {
    boolean isContainer();

    int getNodeType();

    int getLevel();

    int getStartOffset();

    int getEndOffset();
}
