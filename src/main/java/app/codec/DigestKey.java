/*
 * Key pairing a byte array, copied through BitArrays.cloneBytes, with an int tag and a cached int.
 * It gives value-based equality and a hash that is consistent with it, so the key can be used in
 * hashed collections.
 */
package app.codec;

public final class DigestKey {
    public byte[] data;
    public int tag;
    public int hashCache;

    public DigestKey(byte[] data, int index) {
        this.data = BitArrays.cloneBytes(data);
        this.tag = index;
        this.hashCache = -1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DigestKey)) {
            return false;
        } else {
            DigestKey other = (DigestKey) o;
            // The cheap int fields are compared before the byte contents. Equal keys share tag,
            // hashCache and bytes, so they also get equal hashCode results.
            if (other.tag != this.tag) {
                return false;
            } else if (other.hashCache != this.hashCache) {
                return false;
            } else {
                return BitArrays.arrayEquals(this.data, other.data);
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: if hashBytes gives 5 and tag is 2, hash is 5*37+2 = 187; with hashCache at its
        // initial -1 the method returns -37+187 = 150.
        int hash = BitArrays.hashBytes(this.data) * 37 + this.tag;
        return this.hashCache * 37 + hash;
    }
}
