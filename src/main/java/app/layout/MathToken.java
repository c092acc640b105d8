package app.layout;

/** A token of a math expression; SeparatorFormatter keeps its math hint over lists of numbers, math tokens and min/max operators. No file uses a member of it yet; its members come when the files that use them land. */
public interface MathToken {
}
