// The kind of an operator token from its first character (OperatorToken): its marker code, as MarkerCodes gives it.
package app.layout;

public final class MarkerKinds {
    private MarkerKinds() {
    }

    public static int forChar(char c) {
        return MarkerCodes.markerCode(c);
    }
}
