/*
 * Builds names through BouncyCastle's X500Name and wraps them as Asn1Sequence. Equal names must
 * also hash alike, and toString must keep the original spelling.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.junit.Test;

/** A certificate's distinguished name, as DigitalSignatureInfo reads the signer's issuer. */
public class Asn1SequenceTest {
    static Asn1Sequence name(String dn) {
        return Asn1Sequence.getInstance(ASN1Sequence.getInstance(new X500Name(dn).toASN1Primitive()));
    }

    @Test
    public void namesCompareIgnoringCaseAndSpacing() {
        Asn1Sequence a = name("CN=Alice Smith,O=Acme");
        // Differs only in letter case and a doubled space, so it must equal a.
        Asn1Sequence b = name("CN=alice  smith,O=ACME");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, name("CN=Alice Smith,O=Other"));
        assertEquals("CN=Alice Smith,O=Acme", a.toString());
    }
}
