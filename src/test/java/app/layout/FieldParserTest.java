package app.layout;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class FieldParserTest {
    private static final class Recorder extends FieldParser {
        final List<String> events = new ArrayList<>();
        @Override public void handleField(String type, String bookmark, String target, String tip) { events.add("field " + type); }
        @Override public void handleText(FieldRun field, String label) { events.add(label + (isInField() ? "+" : "-")); }
        @Override public void endField() { events.add("endField"); }
    }

    @Test
    public void fieldCharsOfNonLinkFieldsArePassedOnAsTextAndTrackTheCodeDepth() {
        EditRange doc = new EditRange(false);
        Recorder parser = new Recorder();
        // PAGE field (type 33) with a result, holding a nested field without a separator in its code
        parser.processChar(new BlockFinder(doc, new TextFormat(), 33));
        parser.processChar(new BlockFinder(doc, new TextFormat(), 29));
        assertEquals(2, parser.depth);
        parser.processChar(new FieldEnd(doc, new TextFormat(), 29, false));
        parser.processChar(new FieldSeparator(doc, new TextFormat(), 33));
        assertTrue(parser.hasFields());
        parser.processChar(new FieldEnd(doc, new TextFormat(), 33, true));
        assertEquals(List.of("begin+", "begin+", "end+", "separate-", "end-"), parser.events);
        assertEquals(0, parser.depth);
        assertFalse(parser.hasFields());
        assertNull(parser.peekTop());
        try {
            parser.processChar(new FieldEnd(doc, new TextFormat(), 33, false) {
                @Override public int getNodeType() { return 21; }
            });
            fail("a run that is no field char is refused");
        } catch (IllegalStateException expected) {
            assertEquals("Field delimiter expected.", expected.getMessage());
        }
    }
}
