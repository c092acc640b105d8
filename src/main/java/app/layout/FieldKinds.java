// Stand-in: the key of the run a field kind is stored under in a paragraph (FieldDestinationHandler removes that run before appending the field); no key table here (neutral result: 0).
package app.layout;

public final class FieldKinds {
    private FieldKinds() {
    }

    public static int runKey(int fieldKind) {
        return 0;
    }
}
