/*
 * Wraps a growable list of byte arrays; size() reports how many chunks it holds.
 */
package app.layout;

import java.util.ArrayList;

public final class ByteChunkList {
    public ArrayList<byte[]> chunks;

    public ByteChunkList() {
        this.chunks = new ArrayList<>();
    }

    public final int size() {
        return this.chunks.size();
    }
}
