// Stand-in: the line-break class of a character under a line format (TextLineWrapper takes class 1 as a break rule); it classifies nothing here (neutral results: 0).
package app.layout;

public final class LineRules {
    private LineRules() {
    }

    public static int classify(char c, LineFormat format) {
        return 0;
    }
}
