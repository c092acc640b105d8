// Stand-in: the save format of a palette code (ImageConverter makes its save options from code 6); it maps nothing here (neutral results: the code passed through).
package app.layout;

public final class PaletteProvider {
    private PaletteProvider() {
    }

    public static int fromCode(int code) {
        return code;
    }
}
