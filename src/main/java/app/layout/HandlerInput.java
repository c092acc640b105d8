// Stand-in: the input of a handler's token stream as ShapeElementSource reads it (AlignmentHandlerBase.input): its reader, which the style elements keep untyped; no file sets one, so none.
package app.layout;

public class HandlerInput {
    public Object reader;
}
