/*
 * Holds a single mutable list of NodeRef items.
 */
package app.layout;

import app.codec.ObjectList;

public final class TemplateStore {
    public ObjectList<NodeRef> items = new ObjectList<>();
}
