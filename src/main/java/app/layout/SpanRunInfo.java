// Stand-in: result type of Span2.getRunInfo(), written from its caller: TextLineRenderer asks getShaping() and its isActive() (a shaped run's active shaping keeps it whole under letter spacing); no file sets either.
package app.layout;

public class SpanRunInfo {

    // Stand-in: the run's shaping state; none is kept, so the caller sees no active shaping.
    public Shaping getShaping() {
        return null;
    }

    /** The shaping state of a run (TextLineRenderer asks only whether it is active). */
    public static class Shaping {
        // Stand-in: no shaping state is kept, so it is never active.
        public boolean isActive() {
            return false;
        }
    }
}
