// Stand-in: the word XML document writer (the document's parts written into the package); here it keeps the saver and the part store and adds nothing of its own (neutral results: whatever its base writer does).
package app.layout;

import app.codec.PartStore;

public final class WordDocumentWriter extends OoxmlDocumentWriter {
    public DocumentSaver saver;
    public PartStore partStore;

    public WordDocumentWriter(DocumentSaver saver, PartStore partStore) {
        this.saver = saver;
        this.partStore = partStore;
    }

    /** The saver's save request (DocumentSaver.save sets it and assigns its z positions before it makes this writer). */
    @Override
    public PlotState getDocumentInfo() {
        return this.saver.saveRequest;
    }
}
