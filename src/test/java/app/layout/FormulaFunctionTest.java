package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class FormulaFunctionTest {
    private static FunctionArguments args(AbstractValue... values) {
        FunctionArguments a = new FunctionArguments();
        a.items.addAll(Arrays.asList(values));
        return a;
    }

    @Test
    public void andStopsAtAFalseFirstArgument() {
        LogicalAndFunction and = new LogicalAndFunction();
        // IntSize cannot be read as a boolean, so reaching it would throw.
        assertFalse(and.evaluate(args(new BooleanValue(false), new IntSize(1))).asBoolean());
        assertTrue(and.evaluate(args(new BooleanValue(true), new BooleanValue(true))).asBoolean());
        assertFalse(and.evaluate(args(new BooleanValue(true), new BooleanValue(false))).asBoolean());
    }

    @Test
    public void ifPicksTheThirdArgumentOnlyForFalse() {
        IntSize yes = new IntSize(1);
        IntSize no = new IntSize(2);
        ArgumentSelector select = new ArgumentSelector();
        assertSame(no, select.evaluate(args(new BooleanValue(false), yes, no)));
        assertSame(yes, select.evaluate(args(new BooleanValue(true), yes, no)));
        assertSame(yes, select.evaluate(args(new IntSize(0), yes, no)));
    }

    @Test
    public void absKeepsTheDecimalsAndComparisonsDifferOnEquality() {
        FormattedNumberValue abs = (FormattedNumberValue) new LabelSizer().evaluate(args(new FormattedNumberValue(-2.5, true, false, 3)));
        assertEquals(2.5, abs.value, 0);
        assertEquals(3, abs.decimals);
        assertTrue(abs.currency);
        FormattedNumberValue two = new FormattedNumberValue(2);
        assertTrue(new LessEqualOperator().evaluate(two, two).asBoolean());
        assertFalse(new LessThanComparator().evaluate(two, two).asBoolean());
        assertTrue(new LessThanComparator().evaluate(new FormattedNumberValue(1), two).asBoolean());
    }
}
