/*
 * Hands out sequential int ids starting from 1, one per allocate call.
 */
package app.layout;

public final class IdAllocator {
    public TextRenderContext loader;
    public long offset = 0L;
    public int counter = 1;

    public final int allocate() {
        int i = this.counter;
        this.counter = i + 1;
        return i;
    }
}
