// Stand-in: the names of a WordML export's styles by style id (the settings writer's w:clickAndTypeStyle, w:defaultTableStyle); no name is given, so writeValAttr writes nothing, and the snapshot is an empty map.
package app.layout;

import java.util.Collections;
import java.util.Map;

public class StyleIdNames {
    public String nameOf(int styleId) {
        return null;
    }

    public Map<Integer, String> snapshot() {
        return Collections.emptyMap();
    }
}
