package app.codec;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;

/**
 * One relative distinguished name of a distinguished name (Asn1Sequence's elements): the set of its
 * attribute type/value pairs (Component), most often one.
 */
public final class Shape extends ASN1Object {
    public final ASN1Set values;

    public Shape(ASN1Set values) {
        this.values = values;
    }

    public boolean isMultiValued() {
        return values.size() > 1;
    }

    /** The first attribute, or null when the set is empty. */
    public Component getFirst() {
        return values.size() == 0 ? null : new Component(ASN1Sequence.getInstance(values.getObjectAt(0)));
    }

    public Component[] getComponents() {
        Component[] components = new Component[values.size()];
        for (int i = 0; i < components.length; i++) {
            components[i] = new Component(ASN1Sequence.getInstance(values.getObjectAt(i)));
        }
        return components;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return values;
    }
}
