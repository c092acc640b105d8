package app.codec;

import java.util.ArrayList;

/**
 * The structure tree root of a tagged PDF (/Type /StructTreeRoot): its top structure elements (/K) and the
 * parent tree that maps marked content back to them (/ParentTree), added after the elements.
 */
public class StructTreeRoot extends PdfObject {
    public final ArrayList<PdfObject> kids = new ArrayList<>();
    public PdfObject parentTree;

    public StructTreeRoot(DocumentContext context) {
        super(context);
    }

    @Override
    public void writeTo(PdfWriter writer) {
        StringBuilder k = new StringBuilder("[");
        for (PdfObject kid : kids) {
            k.append(k.length() > 1 ? " " : "").append(kid.getReference());
        }
        writer.write("<<");
        writer.writeEntry("/Type", "/StructTreeRoot");
        writer.writeEntry("/K", k.append("]").toString());
        writer.writeEntry("/ParentTree", parentTree.getReference());
        writer.write(">>");
    }

    @Override
    public void resolveChildren(ResolveContext context) {
        for (PdfObject kid : kids) {
            kid.register(context);
        }
        ((TaggedResolveContext) context).pendingObject = parentTree;
    }
}
