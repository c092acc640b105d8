package app.layout;

import java.util.LinkedHashMap;

/**
 * A diagram layout node's variable list (varLst): each child element's name with its val attribute,
 * in document order.
 */
public class Shading {
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public static Shading read(XmlReader reader) {
        Shading list = new Shading();
        while (reader.nextElement("varLst")) {
            list.values.put(reader.getName(), reader.getAttribute("val", ""));
            reader.skip();
        }
        return list;
    }
}
