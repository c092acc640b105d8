package app.layout;

import static org.junit.Assert.*;

import app.codec.JsonFormattable;
import org.junit.Test;

public class DateFieldFormatterTest {
    private static final JsonFormattable DATE = new JsonFormattable(2024, 5, 6, 14, 7, 9);

    @Test
    public void aDateIsFormattedByItsPicture() {
        DateFieldFormatter value = new DateFieldFormatter(DATE);
        assertEquals(4, value.getCode());
        assertEquals("Monday, May 6, 2024 2:07 PM", value.formatText("dddd, MMMM d, yyyy h:mm AM/PM", 1033, null));
        assertEquals("Mon 06.05.24 14h07 at pm", value.formatText("ddd dd.MM.yy HH'h'mm 'at' am/pm", 1033, null));
    }

    @Test
    public void aResolverAnswerWinsAndNullFallsBack() {
        FieldPictureFormatter resolver = new FieldPictureFormatter() {
            public String resolve(double v, String f) { return null; }
            public String resolve(JsonFormattable d, String f, int calendar) {
                return f.equals("x") ? d.getYear() + "/" + calendar : null;
            }
        };
        assertEquals("2024/1", new DateFieldFormatter(DATE, 1).formatText("x", 1033, resolver));
        assertEquals("May", new DateFieldFormatter(DATE, 1).formatText("MMM", 1033, resolver));
    }
}
