package app.layout;

// Stand-in: the filter that tells ExpressionWalker which text nodes and field markers it accepts (an update's settings may hand one; a null one becomes this default); no caller shows the default's rule (neutral results: accepts nothing).
public class NodeFilter {
    public boolean accepts(TextNode node) {
        return false;
    }
}
