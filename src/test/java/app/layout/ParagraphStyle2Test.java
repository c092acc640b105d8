package app.layout;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ParagraphStyle2Test {
    private static final class Attributes implements ParagraphAttributeSource {
        final Map<Integer, Object> values = new HashMap<>();
        @Override public Object getDirectAttribute(int key) { return values.get(key); }
        @Override public Object getEffectiveAttribute(int key) { return values.get(key); }
        @Override public void setProperty(int key, Object value) { values.put(key, value); }
        @Override public void removeProperty(int key) { values.remove(key); }
    }

    /** The alignment a paragraph is given (under 1020, as CssStyleBuilder reads it) is the one it gives back. */
    @Test
    public void readsBackTheAlignmentItWasGiven() {
        ParagraphStyle2 style = new ParagraphStyle2(new Attributes(), null);
        style.setAlignment(1);
        assertEquals(1, style.getAlignment());
    }
}
