package app.layout;

/**
 * Stand-in for the engine type MathFrame (issue 23): the members TextMathUtils uses, typed as it uses them;
 * prepare and update change nothing. The real work belongs to the engine area that owns this type.
 */
public class MathFrame {
    public void prepare() {
    }

    public void update(boolean value, int index) {
    }
}
