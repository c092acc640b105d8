package app.codec;

/**
 * Marks an ASN.1 CHOICE type: it encodes as the alternative it holds, with no tag of its own.
 */
public interface Asn1Choice {
}
