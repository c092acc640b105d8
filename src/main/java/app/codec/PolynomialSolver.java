/*
 * Finds and refines a real root of a cubic whose four coefficients come lowest power first.
 * bisectRoot narrows a bracket around a hint and then bisects. newtonRefine polishes a found root
 * with at most three Newton steps and keeps the result only if it stays close. Both evaluate the
 * cubic through evaluatePolynomial.
 */
package app.codec;

public abstract class PolynomialSolver {
    public static double bisectRoot(double[] coefficients, double lowerBound, double upperBound, double rootHint) {
        // The starting steps are a 64th of the distance to each bound, capped at 0.0625; with hint
        // 1 and bounds 0 and 2 the first bracket runs from 0.984375 to 1.015625.
        double step = Math.min(Math.abs(rootHint - lowerBound) / 64.0, 0.0625);
        double stepUp = Math.min(Math.abs(rootHint - upperBound) / 64.0, 0.0625);
        double downBoundary = rootHint - step;
        double upBoundary = rootHint + stepUp;
        double downValue = evaluatePolynomial(coefficients, 3, downBoundary);
        double upValue = evaluatePolynomial(coefficients, 3, upBoundary);
        // While the small bracket still straddles a sign change, it becomes the new bounds and
        // both steps shrink 64-fold, so bisection starts from the tightest bracket seen to change
        // sign.
        for (; hasOppositeSigns(downValue, upValue); downValue = evaluatePolynomial(coefficients, 3, downBoundary)) {
            if (downBoundary >= upBoundary) {
                return downBoundary;
            }
            step /= 64.0;
            stepUp /= 64.0;
            lowerBound = downBoundary;
            upperBound = upBoundary;
            downBoundary = rootHint - step;
            upBoundary = rootHint + stepUp;
            upValue = evaluatePolynomial(coefficients, 3, upBoundary);
        }

        if (downValue == 0.0) {
            return downBoundary;
        } else if (upValue == 0.0) {
            return upBoundary;
        }

        double left = lowerBound;
        double right = upperBound;
        double current = evaluatePolynomial(coefficients, 3, lowerBound);

        while (true) {
            // Bisection stops when the midpoint rounds onto an end, so the interval can no longer
            // shrink in doubles.
            double mid = (right - left) / 2.0 + left;
            if (mid == left || mid == right) {
                return mid;
            }
            double midValue = evaluatePolynomial(coefficients, 3, mid);
            if (midValue == 0.0) {
                return mid;
            }
            // current always holds the value at left, so the sign change stays between left and
            // right.
            if (hasOppositeSigns(current, midValue)) {
                right = mid;
            } else {
                left = mid;
                current = midValue;
            }
        }
    }

    public static boolean hasOppositeSigns(double a, double b) {
        if (a < 0.0 && b > 0.0) {
            return true;
        }
        if (a > 0.0 && b < 0.0) {
            return true;
        }
        return false;
    }

    public static boolean isWithinTolerance(double value, double target, double tolerance) {
        double difference = target - value;
        return difference <= tolerance && difference >= -tolerance;
    }

    public static double newtonRefine(double[] coefficients, double lowerBound, double upperBound, double previous) {
        if (lowerBound <= previous && previous <= upperBound) {
            // These are the coefficients of the first derivative, so each step divides f by f'.
            double[] deriv2 = new double[]{coefficients[1], 2.0 * coefficients[2], 3.0 * coefficients[3]};
            double guess = previous;
            for (int i = 0; i < 3; i++) {
                double deriv2Value = evaluatePolynomial(deriv2, 2, guess);
                double funcValue = evaluatePolynomial(coefficients, 3, guess);
                double newGuess = guess - funcValue / deriv2Value;
                // newGuess may be infinite when the derivative is zero, but this test exits the
                // loop before that value is kept.
                if (deriv2Value == 0.0 || funcValue == 0.0 || guess == newGuess) {
                    break;
                }
                guess = newGuess;
            }
            // The refined value is kept only within 1000 ulps of the start and inside the bounds;
            // otherwise the start is returned unchanged.
            if (isWithinTolerance(guess, previous, Math.ulp(previous) * 1000.0) && lowerBound <= guess && guess <= upperBound) {
                return guess;
            }
        }
        return previous;
    }

    /**
     * Horner's rule from the top coefficient down; {1,2,3,4} at x=2 gives 4, then 11, 24 and 49.
     */
    public static double evaluatePolynomial(double[] coefficients, int degree, double x) {
        double result = coefficients[degree];
        while (--degree >= 0) {
            result = result * x + coefficients[degree];
        }
        return result;
    }
}
