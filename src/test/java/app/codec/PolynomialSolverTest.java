package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PolynomialSolverTest {

    // x^3 - 2, constant term first: its real root is the cube root of 2.
    private static final double[] CUBIC = {-2, 0, 0, 1};

    @Test
    public void bisectionAndNewtonFindTheCubeRootOfTwo() {
        double root = PolynomialSolver.bisectRoot(CUBIC, 1.0, 2.0, 1.3);
        assertEquals(Math.cbrt(2), root, 1e-12);
        double near = Math.cbrt(2) + 200 * Math.ulp(Math.cbrt(2));
        assertEquals(Math.cbrt(2), PolynomialSolver.newtonRefine(CUBIC, 1.0, 2.0, near), 4 * Math.ulp(1.0));
        // A step of more than 1000 ulps is not taken: the previous value stays.
        assertEquals(1.2599, PolynomialSolver.newtonRefine(CUBIC, 1.0, 2.0, 1.2599), 0);
        assertEquals(49.0, PolynomialSolver.evaluatePolynomial(new double[] {1, 2, 3, 4}, 3, 2), 0);
    }

    @Test
    public void newtonKeepsThePreviousValueOutsideTheBoundsAndZeroHasNoSign() {
        assertEquals(3.0, PolynomialSolver.newtonRefine(CUBIC, 1.0, 2.0, 3.0), 0);
        assertFalse(PolynomialSolver.hasOppositeSigns(0.0, -1.0));
    }
}
