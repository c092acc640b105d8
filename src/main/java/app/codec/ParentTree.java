package app.codec;

import java.util.Map;
import java.util.TreeMap;

/**
 * The parent tree of a tagged PDF (the structure tree root's /ParentTree): a number tree from each
 * page's /StructParents key to the structure elements of its marked content (a ParentTreeEntry), and from
 * each annotation's /StructParent key to its structure element (an ElementReference). nextKey is the
 * first key no page or annotation uses.
 */
public class ParentTree extends PdfObject {
    public int nextKey;
    public final TreeMap<Integer, Object> entries = new TreeMap<>();

    public ParentTree(DocumentContext context) {
        super(context);
    }

    @Override
    public void writeTo(PdfWriter writer) {
        StringBuilder nums = new StringBuilder("[");
        for (Map.Entry<Integer, Object> entry : entries.entrySet()) {
            nums.append(nums.length() > 1 ? " " : "").append(entry.getKey()).append(' ');
            Object value = entry.getValue();
            if (value instanceof ParentTreeEntry) {
                nums.append(((ParentTreeEntry) value).toArray());
            } else {
                nums.append(((ElementReference) value).element.getReference());
            }
        }
        writer.write("<<");
        writer.writeEntry("/Nums", nums.append("]").toString());
        writer.write(">>");
    }
}
