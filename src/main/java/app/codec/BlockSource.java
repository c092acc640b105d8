/*
 * Marks an algorithm descriptor that can also produce successive byte blocks on request.
 */
package app.codec;

public interface BlockSource<T extends AlgorithmDescriptor> extends AlgorithmDescriptor {
    byte[] nextBlock();
}
