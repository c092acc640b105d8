package app.codec;

/**
 * Marks a crypto algorithm description (the bound of BlockSource and ContentVerifier); it has no
 * members of its own.
 */
public interface AlgorithmDescriptor {
}
