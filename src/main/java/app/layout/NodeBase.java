package app.layout;

/**
 * The common base of the engine's small model nodes (a text node, a picture's references).
 */
public abstract class NodeBase {
}
