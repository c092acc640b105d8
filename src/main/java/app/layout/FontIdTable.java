// Stand-in: result type of CopyContext.fonts, written from its caller: RunFactory asks hasFont(id) and
// getFontName(id) to put a registered font's name in place of its id. No file fills the table, so no id is
// registered and the ids are left as they are.
package app.layout;

public class FontIdTable {
    public boolean hasFont(int fontId) { return false; }

    public String getFontName(int fontId) { return null; }
}
