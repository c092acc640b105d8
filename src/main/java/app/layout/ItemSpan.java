/*
 * Offsets startOffset to endOffset, paired with a Color2 stored in range; the empty constructor
 * leaves zeros and null.
 */
package app.layout;

import app.codec.Color2;

public final class ItemSpan {
    public int endOffset;
    public Color2 range;
    public int startOffset;

    public ItemSpan() {
    }

    public ItemSpan(int start, int end, Color2 color) {
        this.startOffset = start;
        this.endOffset = end;
        this.range = color;
    }
}
