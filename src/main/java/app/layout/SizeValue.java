package app.layout;

/** A size value a SizeBehavior hands out. */
public abstract class SizeValue {
}
