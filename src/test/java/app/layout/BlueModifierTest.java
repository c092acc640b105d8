package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BlueModifierTest {
    /** Keeps the val attribute BaseTransform.writeValue writes. */
    static final class CapturingWriter extends XmlWriter {
        String element;
        String val;

        @Override
        public void startElement(String name) {
            element = name;
        }

        @Override
        public void writeAttribute(String name, String value) {
            if ("val".equals(name)) {
                val = value;
            }
        }
    }

    @Test
    public void writesTheScaleAsTheValNotThePrefix() {
        BlueModifier mod = new BlueModifier();
        mod.value = 0.5;
        CapturingWriter writer = new CapturingWriter();
        mod.setProperty("a", writer);
        assertEquals("a:blueMod", writer.element);
        // 0.5 is 50%, written in thousandths of a percent as GreenChannel and LumModTransform write theirs.
        assertEquals("50000", writer.val);
    }
}
