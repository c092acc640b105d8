package app.layout;

/** A CSS transform function term (TableBorderResolver reads a "rotate" function's name and its arguments). */
public class TransformValue {
    public String name;
    public MathArgument arguments;
}
