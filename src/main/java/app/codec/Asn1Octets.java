package app.codec;

/** An ASN.1 string type whose content reads as text. */
public interface Asn1Octets {
    String getString();
}
