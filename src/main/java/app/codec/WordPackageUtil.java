// Stand-in: the word package updater run on a saved package (save formats 20-23); here it changes nothing (neutral results: the package is left as handed in).
package app.codec;

public final class WordPackageUtil {
    private WordPackageUtil() {
    }

    public static void update(OoxmlPackage ooxmlPackage, boolean flag) {
    }
}
