package app.layout;

import java.util.ArrayList;

/** The comma-separated selectors of a rule. */
public final class SelectorList {
    public ArrayList<DeclarationList> items = new ArrayList<>();
}
