/*
 * Matches elements by tag name within a namespace and prints the selector back as CSS, with one
 * static specificity shared by every instance.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;

/**
 * A type selector: elements of one name in a namespace. Mode 2 compares the name without regard
 * to case.
 */
public final class TypeSelector extends Selector {
    public static Version specificity = new Version(0, 0, 1);
    public NamespacePrefix namespace;
    public String name;

    public TypeSelector(NamespacePrefix namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    @Override
    public final Version getVersion() {
        return specificity;
    }

    @Override
    public final String toCss(boolean pad) {
        return this.namespace.prefixed(LabelUtil.escapeName(this.name));
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        String tag = element.getTagName();
        // Mode 2 ignores case and every other mode compares exactly, so a "DIV" tag matches the
        // name div only in mode 2.
        boolean sameName = mode == 2 ? StringUtil.matchesIgnoreCase(tag, this.name) : MessageFormatter.matchesExact(tag, this.name);
        // The namespace is checked only when the names agree.
        return sameName && this.namespace.matches(element.getNamespace());
    }
}
