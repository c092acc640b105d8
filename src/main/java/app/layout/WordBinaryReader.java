// Stand-in: the binary word-document reader (the compound file's streams into the document tree); here it keeps what it is given and reads nothing (neutral results: the output document is left as handed in).
package app.layout;

import app.codec.CompoundFile;

public final class WordBinaryReader {
    public CompoundFile compoundFile;
    public Document2 output;
    public StyleSettings request;
    public boolean reported;

    public WordBinaryReader(CompoundFile compoundFile, Document2 output, StyleSettings request, boolean reported) {
        this.compoundFile = compoundFile;
        this.output = output;
        this.request = request;
        this.reported = reported;
    }

    public void read() {
    }
}
