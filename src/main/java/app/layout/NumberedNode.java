package app.layout;

/**
 * Marks the inline nodes that carry a number of their own (LayoutNode5, ReferenceField,
 * PageNumberField). No caller asks anything through it, so it declares no members.
 */
public interface NumberedNode {
}
