package app.codec;

/**
 * How a distinguished name's attribute types are written as text (Asn1Sequence's {@code type};
 * StandardNameStyle is the one style its toString takes).
 */
public interface NameStyle {
}
