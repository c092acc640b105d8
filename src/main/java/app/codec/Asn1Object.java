package app.codec;

import java.io.IOException;

/**
 * An ASN.1 value that can write itself in DER. Two objects are equal when matches says so.
 */
public abstract class Asn1Object {
    public abstract boolean isConstructed();

    /** The size of the whole encoding: tag, length field and content. */
    public abstract int encodedLength();

    public abstract void encode(DerWriter out) throws IOException;

    public abstract boolean matches(Asn1Object o);

    @Override
    public abstract int hashCode();

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof Asn1Object && matches((Asn1Object) o));
    }
}
