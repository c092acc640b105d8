// Stand-in: tells whether a math run character is displayed or hidden (TextTreeBuilder splits the run into displayed and hidden pieces); no character table here (neutral result: false).
package app.layout;

public final class CharClassifier {
    private CharClassifier() {
    }

    public static boolean isDisplayed(char ch) {
        return false;
    }
}
