/*
 * Writes a PDF Link annotation with a fixed zero-width border. An internal link resolves its
 * target name to a named destination and writes /Dest; an external link writes /A with an action
 * chosen at construction time. resolve must run before writeTo, or an internal link writes no
 * /Dest.
 */
package app.codec;

import java.util.Objects;

public final class LinkAnnotation extends PdfObject implements Annotatable {
    public Destination destination;
    public String target;
    public boolean internal;
    public Action action;
    public int structParent = -1;
    public Rectangle rect = Rectangle.EMPTY;

    @Override
    public final void writeTo(PdfWriter writer) {
        writer.write("<<");
        writer.writeEntry("/Type", "/Annot");
        writer.writeEntry("/Subtype", "/Link");
        // Throws NullPointerException if no profile is set, before /Rect is written.
        Objects.requireNonNull(this.context.settings.profile);
        writer.writeRect("/Rect", this.rect);
        Objects.requireNonNull(this.context.settings);
        writer.writeEntry("/BS", "<</Type/Border/S/S/W 0>>");
        // An internal link whose lookup found nothing writes no /Dest at all.
        if (this.internal) {
            Destination destination = this.destination;
            if (destination != null) {
                writer.write("/Dest");
                destination.writeDestination(writer);
            }
        } else {
            writer.write("/A");
            this.action.write(writer);
        }
        int i = this.structParent;
        // Written only when non-negative; the default -1 is omitted.
        if (i >= 0) {
            writer.writeIntEntry("/StructParent", i);
        }
        writer.write(">>");
    }

    public LinkAnnotation(DocumentContext documentContext, Rectangle rectangle, String str, boolean z) {
        super(documentContext);
        this.rect = rectangle;
        this.target = str;
        this.internal = z;
        // Only external links get an action. externalUris selects a URI action; otherwise a GoTo
        // action is built from the same string.
        if (!z) {
            DocumentSettings documentSettings = documentContext.settings;
            this.action = documentSettings.externalUris ? new UriAction(str, documentSettings.linkOptions) : new GotoAction(str, documentSettings.linkOptions);
        }
    }

    @Override
    public final void resolve(ResolveContext resolveContext, NameTree<Destination> nameTree) {
        // Tries the target as given and then with a "#" prefix. For example, "sec1" is looked up
        // first as "sec1" and then as "#sec1".
        if (this.internal && (this.destination = nameTree.lookup(this.target)) == null) {
            this.destination = nameTree.lookup("#" + this.target);
        }
        resolveChildren(resolveContext);
    }
}
