package app.codec;

/** A form field of the document's interactive form, indexed by its name. */
public class FieldNode {
}
