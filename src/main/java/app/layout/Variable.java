package app.layout;

/**
 * A document variable: a name and its string value (FieldEvaluator looks a field's key up by name
 * and takes the value).
 */
public class Variable {
    public String name;
    public String value;
}
