// Stand-in: the context of a page-to-markup export (ids and class names, font classes, a pending title, drawers for raster parts, saved resources); here it keeps its tables and counters (neutral results: no class name, no drawer, a resource's name passed through as its path).
package app.codec;

import java.util.HashMap;
import java.util.Map;

/**
 * The export context shared by the visitors that write a page's content as markup
 * (DocumentVisitor, HtmlRenderer). Its options member (classPrefix, inlineSvg, renderOptions,
 * getFonts) is not written here: its type is not known yet.
 */
public class ExportContext {
    /** The class name given to each font family and style already written. */
    public final Map<FontKey, String> fontClasses = new HashMap<>();
    /** Saved resources by their content, so the same bytes are saved once. */
    public final KeyedCache resourceCache = new KeyedCache();
    /** A title to write on the next element; cleared once written. */
    public String pendingTitle = "";
    private final Map<Integer, Integer> counters = new HashMap<>();

    public static FontKey createFontKey(String family, int style) {
        return new FontKey(family, style);
    }

    /** The next number of the given kind of id (1, 2, 3, ... per kind). */
    public int nextId(int kind) {
        int next = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, next);
        return next;
    }

    public String nextClassName() {
        return null;
    }

    public BitmapDrawer createDrawer(ByteAccumulator buffer) {
        return null;
    }

    public String saveResource(String name, byte[] data, boolean flag) {
        return name;
    }

    /** The export options HtmlRenderer reads (class prefix, inline SVG, render options, fonts). */
    public MarkupExportOptions options;
}
