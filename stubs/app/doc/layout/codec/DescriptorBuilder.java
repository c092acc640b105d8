package app.doc.layout.codec;

/**
 * Stand-in for the engine type DescriptorBuilder (issue 23): the members TextMathUtils uses, typed as it uses them;
 * build gives an empty descriptor. The real work belongs to the engine area that owns this type.
 */
public class DescriptorBuilder {
    public Descriptor build() {
        return new Descriptor();
    }
}
