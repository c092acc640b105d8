package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;

/**
 * An id selector ("#id"): the element whose id attribute is the id. Mode 2 compares without
 * regard to case.
 */
public final class IdSelector extends Selector {
    public static Version specificity = new Version(1, 0, 0);
    public String id;

    public IdSelector(String id) {
        StringUtil.requireValue(id);
        this.id = id;
    }

    @Override
    public final Version getVersion() {
        return specificity;
    }

    @Override
    public final String toCss(boolean pad) {
        return "#" + LabelUtil.escapeName(this.id);
    }

    @Override
    public final boolean matches(Element3 element, int mode) {
        String value = element.getAttributeOrNull("id");
        if (value == null) {
            return false;
        }
        return mode == 2 ? StringUtil.matchesIgnoreCase(value, this.id) : MessageFormatter.matchesExact(value, this.id);
    }
}
