/*
 * Holds a list of rule entries; measure always returns 7.
 */
package app.layout;

import java.util.ArrayList;

public final class DiagramRuleList extends Drawable implements Cloneable {
    public ArrayList<RuleEntry> items;

    @Override
    public final int measure() { return 7; }

}
