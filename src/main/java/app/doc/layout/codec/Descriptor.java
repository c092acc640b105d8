package app.doc.layout.codec;

/**
 * What a DescriptorBuilder builds: the description of a style once its names are registered.
 */
public interface Descriptor {
}
