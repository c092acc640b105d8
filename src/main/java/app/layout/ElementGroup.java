/*
 * Sends one event and integer to each child sink in list order; a null child list means no sink is
 * called.
 */
package app.layout;

import java.util.ArrayList;

public final class ElementGroup {
    public ArrayList<RenderSink> children;

    public final void applyToAll(ViewContainer renderEvent, int i) {
        if (isNull()) {
            return;
        }
        for (RenderSink renderSink : this.children) {
            renderSink.handle(renderEvent, i);
        }
    }

    public final boolean isNull() {
        return this.children == null;
    }
}
