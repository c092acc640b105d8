package app.codec;

/**
 * The root node that a text source attaches.
 */
public class RootNode extends Node {
}
