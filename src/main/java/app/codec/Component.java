package app.codec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * One attribute of a relative distinguished name (Shape): its type, by object identifier (the key
 * StandardNameStyle.defaultSymbols gives the short name under), and its value as encoded.
 */
public final class Component {
    public final ObjectId type;
    public final ASN1Encodable value;

    /** From the attribute's sequence: the type's identifier, then the value. */
    public Component(ASN1Sequence seq) {
        this.type = new ObjectId(ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0)).getId());
        this.value = seq.getObjectAt(1);
    }
}
