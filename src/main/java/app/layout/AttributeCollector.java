package app.layout;

import java.util.ArrayList;
import java.util.Map;

/** Collects the attributes met while inner markup is read as text (DrawingReader hands one to readText and then copies the collected prefix/namespace pairs to the nested reader). */
public class AttributeCollector {
    /** What the collector was made with (DrawingReader passes null). */
    public Object owner;
    public ArrayList<Map.Entry<String, String>> attributes = new ArrayList<>();

    public AttributeCollector(Object owner) {
        this.owner = owner;
    }
}
