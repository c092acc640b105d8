package app.layout;

import app.codec.OleStorage2;
import java.util.ArrayList;

/**
 * A document's macro project: its OLE storage (root), the bytes kept with it (data), the signature
 * over it (signatureData) and the names of its macro commands (mcdNames, made on first use).
 */
public class ExtensionList {
    public OleStorage2 root;
    public byte[] data;
    public byte[] signatureData;
    public ArrayList<String> mcdNames;

    public ExtensionList(OleStorage2 root) {
        this.root = root;
    }

    /** A copy with its own root storage (same class id), arrays and name list (the storage's entries are shared). */
    public ExtensionList copy() {
        OleStorage2 rootCopy = null;
        if (this.root != null) {
            rootCopy = new OleStorage2(this.root.clsid);
            rootCopy.content.putAll(this.root.content);
        }
        ExtensionList copy = new ExtensionList(rootCopy);
        copy.data = this.data == null ? null : this.data.clone();
        copy.signatureData = this.signatureData == null ? null : this.signatureData.clone();
        copy.mcdNames = this.mcdNames == null ? null : new ArrayList<>(this.mcdNames);
        return copy;
    }
}
