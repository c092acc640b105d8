package app.layout;

// Stand-in: tells whether a stream token starts an element (ShapeElementSource; nonzero means yes); the token codes are not shown (neutral results: 0).
public final class TokenTypes {
    private TokenTypes() {
    }

    public static int isStartToken(int token) {
        return 0;
    }
}
