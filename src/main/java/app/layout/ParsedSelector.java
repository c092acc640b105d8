package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed CSS selector as SelectorChain compiles it: the selector of its element and the steps
 * that follow it, in order.
 */
public final class ParsedSelector {
    public Selector element;
    public final List<SelectorStep> stepList = new ArrayList<>();
}
