package app.layout;

/**
 * What a NodeVisitor2 writes into: the text gathered so far.
 */
public final class OutputContext {
    public final StringBuilder builder = new StringBuilder();
}
