// Stand-in: the math-layout span helper HyphenatedLineWrapper calls before it measures a math frame's text node from its bounds placeholder (not app.codec.MathUtil2, the rounding helpers); it does nothing here (neutral results: the spans are left as they are).
package app.layout;

public final class MathSpanHelper {
    private MathSpanHelper() {
    }

    public static void ensureReachable(Span2 from, Span2 to) {
    }
}
