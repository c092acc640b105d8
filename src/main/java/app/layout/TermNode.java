package app.layout;

/** A term of an expression that can print itself. */
public interface TermNode {
    String getText();

    String getText(boolean flag);
}
