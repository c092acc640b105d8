/*
 * Writes a BlueModifier with value 0.5 through an XmlWriter into an in-memory part and checks that
 * the output is an a:blueMod element with val 50000, the fraction scaled to thousandths of a
 * percent.
 */
package app.layout;

import static org.junit.Assert.assertTrue;

import app.codec.ByteAccumulator;
import app.codec.XmlNode;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class BlueModifierTest {
    @Test
    public void writesTheScaleAsTheValNotThePrefix() {
        BlueModifier mod = new BlueModifier();
        mod.value = 0.5;
        XmlNode part = new XmlNode("/word/document.xml", "application/xml");
        ByteAccumulator bytes = new ByteAccumulator(64);
        // The part's stream is replaced by a ByteAccumulator so the written bytes can be read back
        // after close.
        part.stream = bytes;
        XmlWriter writer = new XmlWriter(part, false, 0, null);
        mod.setProperty("a", writer);
        writer.close();
        String xml = new String(bytes.toArray(), StandardCharsets.UTF_8);
        // 0.5 is 50%, written in thousandths of a percent as GreenChannel and LumModTransform write theirs.
        assertTrue(xml, xml.contains("<a:blueMod val=\"50000\""));
    }
}
