package app.codec;

/**
 * A node of a text source's tree (its callers read no members of it).
 */
public abstract class Node {
}
