package app.layout;

import app.codec.NameTree;

/**
 * An owner of an extension list: entries keyed by their URI (LabelUtil.registerRelation keeps the
 * first entry registered for a URI).
 */
public interface ExtensionTarget {
    NameTree<ExtensionEntry> getExtensions();

    void setExtensions(NameTree<ExtensionEntry> extensions);
}
