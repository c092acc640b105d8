package app.codec;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class XmlPullReaderTest {
    @Test
    public void readNextElementWalksTheStartTagsInsideTheNamedElement() {
        // As XmlSignatureImporter.verifySignature reads it: the first call leaves the cursor on SignedInfo, and the
        // loop ends at Signature's end tag.
        XmlPullReader reader = new XmlPullReader("<Signature><SignedInfo><SignatureMethod Algorithm=\"a\"/></SignedInfo>"
                + "<SignatureValue>v</SignatureValue></Signature>", null);
        List<String> names = new ArrayList<>();
        while (names.size() < 10 && reader.readNextElement("Signature", 0)) {
            names.add(reader.getLocalName());
        }
        assertEquals(List.of("SignedInfo", "SignatureMethod", "SignatureValue"), names);
    }
}
