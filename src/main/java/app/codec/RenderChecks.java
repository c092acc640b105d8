// Stand-in: the checks run on a finished render result; it checks nothing here (neutral results: the result passes).
package app.codec;

/** PieLabelLayout.render verifies its result with RenderChecks.verify before returning it. */
public final class RenderChecks {
    private RenderChecks() {
    }

    public static void verify(DocumentStream2 result) {
    }
}
