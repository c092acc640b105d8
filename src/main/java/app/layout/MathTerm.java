package app.layout;

/** A term of a math expression that SeparatorFormatter joins a following number to. No file uses a member of it yet; its members come when the files that use them land. */
public interface MathTerm {
}
