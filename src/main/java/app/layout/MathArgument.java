package app.layout;

/**
 * A property's value as a declaration holds it: one CSS value or a list of them (e.g. a font-family
 * list), written out space-separated unless a subclass writes its items otherwise.
 */
public class MathArgument {
    public final DecorationSet values;
    /** The value is the lone keyword "unset". */
    public final boolean isUnset;

    public MathArgument(CssValue value) {
        this.values = new DecorationSet();
        this.values.add(value);
        this.isUnset = value.matchesValue(CssValue.UNSET);
    }

    public MathArgument(DecorationSet values) {
        this.values = new DecorationSet();
        this.values.entries.addAll(values.entries);
        this.isUnset = getCount() == 1 && getFirst().matchesValue(CssValue.UNSET);
    }

    public final int getCount() {
        return values.getCount();
    }

    public final CssValue get(int index) {
        return values.get(index);
    }

    /** The first value, or null for an empty list. */
    public final CssValue getFirst() {
        return getCount() != 0 ? get(0) : null;
    }

    /** True when the value is this one keyword alone. */
    public final boolean matches(CssValue value) {
        return getCount() == 1 && getFirst().matchesValue(value);
    }

    /** True when any of the values is the given one (e.g. underline within text-decoration). */
    public final boolean hasFlag(CssValue value) {
        for (int i = 0; i < getCount(); i++) {
            if (get(i).matchesValue(value)) return true;
        }
        return false;
    }

    /** Same values in the same order. */
    public final boolean sameAs(MathArgument other) {
        if (other == null || other.getCount() != getCount()) return false;
        for (int i = 0; i < getCount(); i++) {
            if (!get(i).matchesValue(other.get(i))) return false;
        }
        return true;
    }

    public final void appendTo(StringBuilder sb) {
        appendItems(sb);
    }

    public void appendItems(StringBuilder sb) {
        for (int i = 0; i < getCount(); i++) {
            if (i != 0) sb.append(' ');
            get(i).appendTo(sb);
        }
    }

    // Stand-in: the value list keeps no read position, so there is nothing to rewind (WidthOption rewinds before parsing).
    public void reset() { }

    // Stand-in: the values are checked by the CSS parser that built them; nothing is left to prepare here.
    public void prepare() { }

    // Stand-in: see prepare().
    public void validate() { }
}
