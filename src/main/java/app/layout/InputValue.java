package app.layout;

/** What a Converter is applied to: it hands over the value computed so far. */
public interface InputValue {
    AbstractValue getValue();
}
