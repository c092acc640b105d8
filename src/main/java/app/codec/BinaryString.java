/*
 * Represents a primitive DER string whose content is the raw byte array. It is encoded with tag
 * 26, and it is compared, hashed and printed by those bytes.
 */
package app.codec;

import java.io.IOException;

public final class BinaryString extends Asn1Object implements Asn1Octets
{
    /**
     * Stored as given, not copied, so later changes to the caller's array change the encoding, the
     * hash and the text.
     */
    public final byte[] data;
    
    public BinaryString(final byte[] data) {

          super();
        this.data = data;
    }
    
    @Override
    public final String getString() {
        return TextBytes.decode(this.data);
    }
    
    @Override
    public final int hashCode() {
        return BitArrays.hashBytes(this.data);
    }
    
    @Override
    public final String toString() {
        return this.getString();
    }
    
    @Override
    public final boolean isConstructed() {
        return false;
    }
    
    @Override
    public final int encodedLength() {
        // The tag byte, then the length field, then the content; for 300 bytes this is 1 +
        // encodedLengthSize(300) + 300.
        return 1 + LengthEncoding.encodedLengthSize(this.data.length) + this.data.length;
    }
    
    @Override
    public final void encode(final DerWriter out) throws IOException {
        out.writeEncoded(26, this.data);
    }
    
    @Override
    public final boolean matches(final Asn1Object o) {
        // Only another BinaryString can match, and then only when its bytes are equal.
        if (!(o instanceof BinaryString)) {
            return false;
        }
        final BinaryString binaryString = (BinaryString)o;
        return BitArrays.arrayEquals(this.data, binaryString.data);
    }
}
