package app.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The w:styleId of a WordML export's styles by style id, which the parts that name a style write (the settings writer's
 * w:clickAndTypeStyle and w:defaultTableStyle, a paragraph's w:pStyle): the styles part's writer puts each style's in
 * (OoxmlDocumentWriter.writeStyles); a style not written has none (null, which writeValAttr writes nothing for).
 */
public class StyleIdNames {
    private final Map<Integer, String> names = new HashMap<>();

    public String nameOf(int styleId) {
        return names.get(styleId);
    }

    public void put(int styleId, String name) {
        names.put(styleId, name);
    }

    public Map<Integer, String> snapshot() {
        return Collections.unmodifiableMap(names);
    }
}
