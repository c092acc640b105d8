// Result type of ContainerNode.getConditionalStyles(), written from its caller: TableStyleApplier walks
// toList() as the style's conditional styles (ConditionalStyle: type) along the base chain.
package app.layout;

import java.util.ArrayList;

public class ConditionalStyleList {
    private final ArrayList<ConditionalStyle> items = new ArrayList<>();

    public ArrayList<ConditionalStyle> toList() { return items; }
}
