package app.layout;

import app.codec.BinaryInput;

/**
 * Takes one property of a property stream (PropertyReader): the property id and the slot its value goes in;
 * the value is read from the input. EscherConverter's nested PropertyHandler is another type.
 */
public interface PropertyHandler {
    void handle(BinaryInput in, int id, int slot);
}
