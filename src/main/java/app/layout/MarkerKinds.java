// Stand-in: the kind of an operator token from its first character (OperatorToken); the kinds are not given here (neutral results: 0).
package app.layout;

public final class MarkerKinds {
    private MarkerKinds() {
    }

    public static int forChar(char c) {
        return 0;
    }
}
