// Stand-in: the indent strings the RTF font table writer puts before an entry (LabelUtil.writeFontEntry writes IndentCache.INSTANCE.indent(indent) as a keyword); no file shows what an indent is written as (neutral result: empty).
package app.layout.engine;

public class IndentCache {
    public static final IndentCache INSTANCE = new IndentCache();

    // Stand-in: no file shows the indent text.
    public String indent(int level) {
        return "";
    }
}
