package app.layout;

import app.codec.OrderedCounter;
import java.util.Set;
import java.util.Stack;

/**
 * The state an Expression tree is written out with (Expression.render, Item.appendTo): the attribute
 * sets the open elements hand down, and which tag and attribute names are written.
 */
public class MarkupContext {
    /** The expression render started from. */
    public Expression root;
    /** One attribute set for each open element, the innermost on top. */
    public Stack<OrderedCounter<String>> stack = new Stack<>();
    /** The attributes in force outside every element. */
    public OrderedCounter<String> base = new OrderedCounter<>(false);
    /** The tag and attribute names written; null writes every name. */
    public Set<String> allowed;

    public MarkupContext(Expression root) {
        this.root = root;
    }

    public boolean allows(String name) {
        return allowed == null || allowed.contains(name);
    }

    /**
     * Adds the attributes to target. With replace, a name already in target takes the new value;
     * without it, the value already there stays.
     */
    public static void addAttributes(OrderedCounter<String> target, Attributes attributes, boolean replace) {
        for (KeyPair pair : attributes.pairs.asIterable()) {
            if (replace || !target.containsKey(pair.first)) {
                target.put(pair.first, pair.second);
            }
        }
    }
}
