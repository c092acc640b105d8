package app.codec;

/**
 * How a distinguished name's attribute types are written as text (Asn1Sequence's {@code type};
 * StandardNameStyle is the one style its toString takes).
 */
public interface NameStyle {
    /** Whether the two names are the same name under this style (Asn1Sequence.equals asks when the encodings differ). */
    boolean areEqual(Asn1Sequence name1, Asn1Sequence name2);
}
