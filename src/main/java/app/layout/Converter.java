/*
 * Declares one conversion from an InputValue to an AbstractValue.
 */
package app.layout;

public interface Converter {
   AbstractValue convert(InputValue value);
}
