// Stand-in: the character tables of the Symbol and Wingdings fonts (codes, read from U+F020 on); here the tables are empty (neutral results: no character is mapped, HtmlRenderer keeps the text and font).
package app.codec;

/** A symbol font's character table, as HtmlRenderer maps a single private-use character. */
public final class SymbolSet {
    public static final SymbolSet SYMBOL = new SymbolSet(new int[0]);
    public static final SymbolSet WINGDINGS = new SymbolSet(new int[0]);

    public final int[] codes;

    public SymbolSet(int[] codes) {
        this.codes = codes;
    }
}
