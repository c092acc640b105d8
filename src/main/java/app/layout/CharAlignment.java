// Stand-in: alignment of a list label by its first character (RunLayoutNode, when the level gives none and no labels are set); no table here (neutral result: 0).
package app.layout;

public final class CharAlignment {
    private CharAlignment() {
    }

    public static int forChar(char first) {
        return 0;
    }
}
