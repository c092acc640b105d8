/*
 * Writes the PDF document catalog dictionary and registers the objects it refers to. The
 * constructor creates the page tree and the outline builder, plus a metadata stream when
 * metadataMode is 2. resolveChildren registers viewer preferences, the AcroForm, pages, outlines,
 * metadata and, for tagged documents, the structure tree. writeTo relies on resolveChildren having
 * run first, because the outline root it references is assigned there. Each optional entry is
 * written only when its object exists or its setting enables it.
 */
package app.codec;

import java.util.Objects;

public final class DocumentCatalog extends PdfObject {
    public String lang;
    public PageTree pages;
    public OutlineTreeBuilder outlines;
    public ViewerPreferences viewerPrefs;
    public StructTreeRoot structTree;
    public MetadataStream metadata;
    public AcroForm acroForm;

    public DocumentCatalog(DocumentContext context) {
        super(context);
        // Starts empty; /Lang is written only once StringUtil.hasText accepts the value.
        this.lang = "";
        this.pages = new PageTree(context);
        this.outlines = new OutlineTreeBuilder(context);
        Objects.requireNonNull(this.context.settings.profile);
        DocumentContext documentContext = this.context;
        // The metadata stream exists only in metadata mode 2; otherwise it stays null, so no
        // /Metadata entry is written and nothing is registered.
        if (documentContext.settings.metadataMode == 2) {
            this.metadata = new MetadataStream(documentContext, true, true);
        }

    }

    @Override
    public final void writeTo(PdfWriter writer) {
        writer.write("<<");
        writer.writeEntry("/Type", "/Catalog");
        writer.writeEntry("/Pages", this.pages.getReference());
        if (!outlines.isEmpty()) {
            writer.writeEntry("/Outlines", outlines.root.getReference());
        }

        if (this.viewerPrefs != null) {
            writer.writeEntry("/ViewerPreferences", this.viewerPrefs.getReference());
        }

        int pageMode = this.context.settings.pageMode;
        // Outline page mode (1) with no outlines falls back to 0, so /PageMode is omitted instead
        // of naming an empty outline.
        boolean outlinesModeWithoutOutlines = pageMode == 1 && outlines.isEmpty();
        if (outlinesModeWithoutOutlines) {
            pageMode = 0;
        }

        if (pageMode != 0) {
            writer.writeEntry("/PageMode", CharUtil.pageModeName(pageMode));
        }

        // Page mode 3 sets full screen on an existing preferences object only; none is created for
        // it.
        if (pageMode == 3 && this.viewerPrefs != null) {
            this.viewerPrefs.fullScreen = true;
        }

        boolean hasAcroForm = this.acroForm != null;
        if (hasAcroForm) {
            // getAcroForm is reached only when a form already exists, so writing never creates one
            // as a side effect.
            writer.writeEntry("/AcroForm", this.getAcroForm().getReference());
        }

        if (StringUtil.hasText(this.lang)) {
            writer.writeTextEntry("/Lang", this.lang, true);
        }

        // Tagged output expects structTree to have been assigned by other code; this class never
        // creates it.
        if (this.context.settings.tagged) {
            writer.writeEntry("/StructTreeRoot", this.structTree.getReference());
            writer.write("/MarkInfo");
            writer.write(" ");
            writer.write("<<");
            writer.writeEntry("/Marked", "true");
            writer.write(">>");
        }

        if (this.metadata != null) {
            writer.writeEntry("/Metadata", this.metadata.getReference());
        }

        Objects.requireNonNull(this.context.settings.profile);
        if (this.context.settings.openAction) {
            writer.write("/OpenAction ");
            Destination destination;
            String firstPage;
            DocumentContext documentContext;
            // Fit type 0 selects an XYZ destination at the page height of the first page with the
            // configured zoom; any other value is passed on as the fit type.
            if (this.context.settings.openActionFit == 0) {
                firstPage = this.pages.firstPageReference();
                documentContext = this.context;
                destination = Destination.createXyz(firstPage, 0.0F, documentContext.pageHeight, documentContext.settings.openActionZoom);
            } else {
                firstPage = this.pages.firstPageReference();
                documentContext = this.context;
                destination = new Destination(firstPage, documentContext.settings.openActionFit, documentContext.pageHeight);
            }

            DestinationAction action = new DestinationAction(destination);
            action.write(writer);
        }

        writer.write(">>");
    }

    @Override
    public final void resolveChildren(ResolveContext resolveContext) {
        if (this.viewerPrefs != null) {
            this.viewerPrefs.register(resolveContext);
        }

        boolean hasAcroForm = this.acroForm != null;
        if (hasAcroForm) {
            this.getAcroForm().register(resolveContext);
        }

        this.pages.register(resolveContext);
        if (!outlines.isEmpty()) {
            // The outline tree is built here, before it is registered and written.
            outlines.root = outlines.buildTree(outlines.cursor.first, true);
            outlines.root.register(resolveContext);
        }

        if (this.metadata != null) {
            this.metadata.register(resolveContext);
        }

        DocumentSettings settings = this.context.settings;
        if (settings.tagged) {
            Objects.requireNonNull(settings.profile);
            TaggedResolveContext taggedContext = new TaggedResolveContext(this.context, resolveContext);
            this.structTree.register(taggedContext);
            // After the structure tree registers, the pending object is registered against the
            // tagged context's parent and then cleared.
            taggedContext.pendingObject.register(taggedContext.parent);
            taggedContext.pendingObject = null;
        }
    }

    /**
     * Lazily creates the form on first call, which is why writeTo and resolveChildren test the
     * field directly before calling this.
     */
    public final AcroForm getAcroForm() {
        if (this.acroForm == null) {
            this.acroForm = new AcroForm(this.context);
        }

        return this.acroForm;
    }
}
