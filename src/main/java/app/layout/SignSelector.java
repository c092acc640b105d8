/*
 * Returns positive only when value is above zero; zero, negatives and NaN all return other.
 */
package app.layout;

public final class SignSelector implements DoubleSelector {

      @Override
      public final double select(double value, double positive, double other) {
            double result;
            if (value > 0.0D) {
                  result = positive;
            } else {
                  result = other;
            }

            return result;
      }
}
