// Stand-in: the store of the package parts a document save writes (DocumentSaver makes one with no source and hands it to the document writer); here it holds its source only (neutral results: nothing stored).
package app.codec;

public class PartStore {
    public Object source;

    public PartStore(Object source) {
        this.source = source;
    }

    // Stand-in: ends the store after the save (DocumentSaver); it stores nothing, so nothing is released.
    public void close() {
    }
}
