/*
 * Holds name strings plus settings and a parent; hasNames is true when at least one name is
 * stored.
 */
package app.layout;

import app.codec.ObjectList;

public final class NameListHolder {
    public ObjectList<String> names = new ObjectList<>();
    public ContextParams settings = new ContextParams();
    public AlignmentHandlerBase parent;

    public final boolean hasNames() {
        return this.names.size() > 0;
    }
}
