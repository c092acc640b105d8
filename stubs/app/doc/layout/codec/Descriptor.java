package app.doc.layout.codec;

/**
 * Stand-in for the engine type Descriptor (issue 23): the members TextMathUtils uses, typed as it uses them;
 * a descriptor with no content. The real work belongs to the engine area that owns this type.
 */
public class Descriptor {
}
