package app.layout;

import java.util.ArrayList;

/** The style rules inside an @media or @page block. */
public final class RuleSetList {
    public ArrayList<NestedRuleList> items = new ArrayList<>();
}
