package app.layout;

/** A CSS transform function term, a value of kind 9 (TableBorderResolver reads a "rotate" function's name and its arguments). */
public class TransformValue extends CssValue {
    public String name;
    public MathArgument arguments;

    public TransformValue(String name, MathArgument arguments) {
        super(9, arguments);
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public void appendTo(StringBuilder s) {
        s.append(name).append('(');
        arguments.appendTo(s);
        s.append(')');
    }
}
