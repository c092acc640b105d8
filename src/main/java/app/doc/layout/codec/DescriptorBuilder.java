package app.doc.layout.codec;

/**
 * Builds a Descriptor from what was gathered into it.
 */
public interface DescriptorBuilder {
    Descriptor build();
}
