package app.layout;

import java.util.HashMap;
import java.util.Map;

// Result type of SvgNode.computedStyle, written from its caller SvgDocumentBuilder: the node's computed style values by property name (it reads "width", "min-width", "height" and "min-height").
public class SvgComputedStyle {
    public final Map<String, StyleValue> declarations = new HashMap<>();
}
