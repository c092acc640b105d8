package app.layout;

import static org.junit.Assert.*;

import app.codec.AppEnvironment;
import app.codec.FontLogger;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;

public class FormattedNumberValueTest {
    @Before
    public void usCulture() {
        AppEnvironment.setLocale(new FontLogger(Locale.US));
    }

    @Test
    public void parsesGroupedPercentAndSignedText() {
        FormattedNumberValue n = FormattedNumberValue.parse("1,234.50");
        assertEquals(1234.5, n.value, 0);
        assertTrue(n.grouping);
        assertEquals(2, n.decimals);
        FormattedNumberValue p = FormattedNumberValue.parse("-12.5%");
        assertEquals(-0.125, p.value, 1e-12);
        assertEquals(3, p.decimals);
        assertNull(FormattedNumberValue.parse("1,23,456"));
        assertNull(FormattedNumberValue.parse("5%3"));
        assertEquals("1,234.5", FormattedNumberValue.ofPair(n, n, 1234.5, 1).getText());
    }

    @Test
    public void formatsWithNumericPictures() {
        assertEquals("1,234.50", text(1234.5, "#,##0.00"));
        assertEquals("(3.5)", text(-3.5, "0.0;(0.0)"));
        assertEquals("-007", text(-7, "000"));
        assertEquals("$ 42", text(42, "'$ '0"));
        assertEquals("12", text(12, ""));
    }

    private static String text(double v, String picture) {
        return FormattedNumberValue.formatValue(v, CharRunList.parseSimple(picture), false, true, null).target.toText();
    }

    @Test
    public void aggregatesKeepTheMostDecimals() {
        FunctionArguments values = new FunctionArguments();
        values.items.add(new FormattedNumberValue(1.5));
        values.items.add(new FormattedNumberValue(4.25));
        values.items.add(NoValue.INSTANCE);
        FormattedNumberValue avg = (FormattedNumberValue) new ScalarLengthOps().evaluate(values);
        assertEquals(2.875, avg.value, 0);
        assertEquals(2, avg.decimals);
        assertEquals(1.5, ((FormattedNumberValue) new ValueOps().evaluate(values)).value, 0);
        values.items.add(new IntSize(3));
        assertTrue(new ValueOps().evaluate(values).isError());
        FormattedNumberValue sum = (FormattedNumberValue) new WidthSumMerger().evaluate(new FormattedNumberValue(1.5), new FormattedNumberValue(2.25));
        assertEquals(3.75, sum.value, 0);
        assertEquals(-0.75, ((FormattedNumberValue) new MinMaxOperator().evaluate(new FormattedNumberValue(1.5), new FormattedNumberValue(2.25))).value, 0);
    }
}
