// Stand-in: runs an Office Math reader over its element (ContentParser, oMath); it runs nothing here (neutral results: nothing read).
package app.layout;

public final class MathRunner {
    private MathRunner() {
    }

    public static void execute(MathReader reader) {
    }
}
