package app.layout;

/**
 * The render information a frame carries (getRenderInfo); a floating frame's is Frameable, which
 * LabelUtil tests for. No caller reads a member of its own.
 */
public interface RenderObject {
}
