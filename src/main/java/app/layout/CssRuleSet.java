package app.layout;

import java.util.LinkedHashMap;

import app.codec.AlignmentUtil;

/** The declarations of one CSS rule, by property name, in the order they were first set. */
public class CssRuleSet {
    public final LinkedHashMap<String, Object> declarations = new LinkedHashMap<>();

    public final void setProperty(String name, String value) {
        declarations.put(name, value);
    }

    /** Keeps the value as given (a colour, a list), to be written later in its own form. */
    public final void setRawProperty(String name, Object value) {
        declarations.put(name, value);
    }

    /** A length in the unit of the code; the callers pass 4, points: 0.75 gives "0.75pt". */
    public final void setLength(String name, double value, int unit) {
        if (unit != 4) {
            throw new IllegalArgumentException("length unit " + unit);
        }
        declarations.put(name, AlignmentUtil.formatNumber(value) + "pt");
    }
}
