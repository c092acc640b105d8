package app.layout;

/** Marks a math layout node that is not boxed: isBoxed() answers false, so a line breaker places it whole. */
public interface UnboxedNode {
}
