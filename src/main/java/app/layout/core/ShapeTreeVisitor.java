package app.layout.core;

import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.TextBlock;

/**
 * Visits a tree of drawn shapes (TreeBuilder copies one): a group is announced by pushNode and closed by
 * endNode, a path shape comes to beginNode and an embedded text block to handleText. Subclasses override
 * what they need; the other steps do nothing.
 */
public abstract class ShapeTreeVisitor {
    public void pushNode(DocumentSource source) {}

    public void endNode(DocumentSource node) {}

    public void beginNode(Flag shape) {}

    public void handleText(TextBlock block) {}
}
