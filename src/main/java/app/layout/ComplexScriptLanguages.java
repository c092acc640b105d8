// Stand-in: whether a language id is a complex-script language (DrawingWriter2's border test); it decides nothing here (neutral results: false).
package app.layout;

public final class ComplexScriptLanguages {
    private ComplexScriptLanguages() {
    }

    public static boolean isComplex(int language) {
        return false;
    }
}
