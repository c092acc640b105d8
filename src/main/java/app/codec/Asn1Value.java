package app.codec;

/**
 * A type that stands for an ASN.1 object (getObjectValue); two such values are equal when their objects are.
 */
public abstract class Asn1Value {
    public abstract Asn1Object getObjectValue();

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof Asn1Value && getObjectValue().equals(((Asn1Value) o).getObjectValue()));
    }

    @Override
    public int hashCode() {
        return getObjectValue().hashCode();
    }
}
