/*
 * Keeps seven TextRunBuffers, indexes 0 to 6, created in the constructor, plus a stack of them.
 * push(index) puts one of these buffers on the stack. The top-based getters and applyTop read the
 * buffer most recently pushed, so they need a push first. totalLength instead sums text lengths
 * over all seven buffers, stacked or not.
 */
package app.layout;

import app.codec.ObjectList;

import java.util.ArrayList;
import java.util.Iterator;

public final class EditHistoryList extends ArrayList<TextRunBuffer> {
    public BookmarkTable ruler;
    public TrackingState tracker;
    public PointerState pointer;
    public MetricsState metrics;
    public ObjectList<TextRunBuffer> stack;

    public final TextRunBuffer top() {
        return stack.peek();
    }

    public EditHistoryList() {
        stack = new ObjectList<>();
        ruler = new BookmarkTable();
        tracker = new TrackingState();
        pointer = new PointerState();
        metrics = new MetricsState();

        for (int index = 0; index <= 6; ++index) {
            add(new TextRunBuffer(index));
            size();
        }
    }

    public final TextRunBuffer getAt(int index) {
        return get(index);
    }

    public final int totalLength() {
        Iterator<TextRunBuffer> iterator = iterator();
        int count = 0;
        while (iterator.hasNext()) {
            TextRunBuffer item = iterator.next();
            count += item.text.length();
        }
        return count;
    }

    public final int getTopLevel() {
        return this.top().position;
    }

    public final int getTopOffset() {
        return this.top().capacity;
    }

    public final void applyTop(RenderTarget drawer) {
        this.top().paragraphTable.apply(this.top().address(), drawer);
    }

    public final int getTopCount() {
        return this.top().address();
    }

    public final void push(int index) {
        stack.push(this.getAt(index));
    }
}
