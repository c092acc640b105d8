// Stand-in: a check run on a field's parent node before BlockFinder scans for the matching end; no check here (neutral result: no effect).
package app.layout;

public final class Checks {
    private Checks() {
    }

    public static void verify(DocumentNode node) {
    }
}
