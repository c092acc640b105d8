package app.layout;

import app.codec.NameTree;

/**
 * The common base of the line and shape holders; each kind reports its shape kind code (0 connector,
 * 1 graphic frame, 2 group, 3 picture, 4 shape, 5 content part) and carries its locks and extension list.
 */
public abstract class LineBase {
    /** The object's locks. */
    public LockFlags locks = new LockFlags();
    /** The element's extension list. */
    public NameTree<FileEntry> extLst;

    public abstract int getShapeKind();
}
