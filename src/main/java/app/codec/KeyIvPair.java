/*
 * Pairs a named key object with its IV bytes; both final.
 */
package app.codec;

public final class KeyIvPair {

    public final NamedObject key;
    public final byte[] iv;

    public KeyIvPair(NamedObject key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }
}
