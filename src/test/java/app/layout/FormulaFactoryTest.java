package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormulaFactoryTest {
    private static final ExpressionParser GUIDES = name -> name.equals("w") ? 200 : 50;

    private static double eval(String formula) {
        ReferenceEntry e = new FormulaFactory().createFormula(formula, "g", false);
        assertEquals("g", e.name);
        assertEquals(formula, e.target.label);
        return e.target.computeValue(GUIDES);
    }

    @Test
    public void guideFormulasEvaluateTheirOperands() {
        assertEquals(100, eval("*/ w 1  2"), 0);
        assertEquals(25, eval("+/ w h 10"), 0);
        assertEquals(50, eval("pin 0 h 100"), 0);
        assertEquals(-3, eval("?: -1 7 -3"), 0);
        assertEquals(200, eval("cos w 0"), 1e-9);
        assertEquals(5400000, eval("at2 0 1"), 1e-6);
        assertEquals(13, eval("mod 3 4 12"), 1e-9);
        assertEquals(50, eval("val h"), 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownTypeIsRejected() {
        new FormulaFactory().createFormula("pow 2 3", "g", false);
    }
}
