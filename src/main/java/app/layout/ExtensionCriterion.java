/*
 * A class-style selector criterion: it holds one required name, renders it as a CSS class
 * selector, and matches an element when any of the element's classes equals that name. The
 * comparison rule depends on the mode passed to matches.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;

public class ExtensionCriterion extends Selector {
    public static Version DEFAULT_VERSION = new Version(0, 1, 0);
    public String extension;

    public ExtensionCriterion(String extension) {
        super();
        // The name must pass StringUtil.requireValue before it is stored, so later rendering and
        // matching always have a value to work with.
        StringUtil.requireValue(extension);
        this.extension = extension;
    }

    @Override
    public final Version getVersion() {
        return DEFAULT_VERSION;
    }

    @Override
    public final String getExtensionName() {
        return this.extension;
    }

    @Override
    public final String toCss(boolean flag) {
        // The name is escaped before the dot is prefixed, so characters that are special in CSS
        // selectors come out as valid selector text.
        String escaped = LabelUtil.escapeName(this.extension);
        return "." + escaped;
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        String[] names = element.getClasses();
        // An element with no classes can never match, whatever the mode.
        if (names.length == 0) {
            return false;
        }

        for (String name : names) {
            // Mode 2 compares each class with StringUtil.matchesIgnoreCase; every other mode uses
            // MessageFormatter.matchesExact. The first class that matches ends the loop with true.
            if (mode == 2) {
                if (StringUtil.matchesIgnoreCase(name, this.extension)) {
                    return true;
                }
            } else if (MessageFormatter.matchesExact(name, this.extension)) {
                return true;
            }
        }

        return false;
    }
}
