package app.codec;

import java.util.Hashtable;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;

/**
 * The standard name style: attribute types of a distinguished name are written by their usual short
 * names (RFC 4514/4519), looked up by object identifier in {@link #defaultSymbols}.
 */
public class StandardNameStyle implements NameStyle {
    public static final NameStyle INSTANCE = new StandardNameStyle();

    /** The short name of each known attribute type, by its object identifier. */
    public static final Hashtable<ObjectId, String> defaultSymbols = new Hashtable<>();

    static {
        String[][] symbols = {
            {"2.5.4.3", "CN"}, {"2.5.4.4", "SURNAME"}, {"2.5.4.5", "SERIALNUMBER"}, {"2.5.4.6", "C"},
            {"2.5.4.7", "L"}, {"2.5.4.8", "ST"}, {"2.5.4.9", "STREET"}, {"2.5.4.10", "O"},
            {"2.5.4.11", "OU"}, {"2.5.4.12", "T"}, {"2.5.4.15", "BusinessCategory"},
            {"2.5.4.17", "PostalCode"}, {"2.5.4.42", "GIVENNAME"}, {"2.5.4.43", "INITIALS"},
            {"2.5.4.44", "GENERATION"}, {"2.5.4.46", "DN"}, {"2.5.4.65", "Pseudonym"},
            {"1.2.840.113549.1.9.1", "E"}, {"0.9.2342.19200300.100.1.1", "UID"},
            {"0.9.2342.19200300.100.1.25", "DC"},
        };
        for (String[] s : symbols) {
            defaultSymbols.put(new ObjectId(s[0]), s[1]);
        }
    }

    /** Compared as the library's standard style (BCStyle, whose short names defaultSymbols copies) compares names. */
    @Override
    public boolean areEqual(Asn1Sequence name1, Asn1Sequence name2) {
        return BCStyle.INSTANCE.areEqual(X500Name.getInstance(name1.toASN1Primitive()), X500Name.getInstance(name2.toASN1Primitive()));
    }
}
