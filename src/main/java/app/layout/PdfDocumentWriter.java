/*
 * Converts a laid-out document to PDF through two pieces of shared state, the renderer and the
 * writer. createHandler makes the PdfRenderer that drawing goes through. initialize checks the
 * save options, builds DocumentSettings and creates the Child writer, whose PdfContext targets the
 * output. finish renders the content and then writes the optional structure tree, the resources,
 * the objects, the catalog, the cross-reference section and the file end. Both createHandler and
 * initialize must run before finish and writeTo, because those read the renderer and writer
 * fields.
 */
package app.layout;

import app.codec.Child;
import app.codec.ContentTree;
import app.codec.CrossReferenceSection;
import app.codec.DocumentCatalog;
import app.codec.DocumentContext;
import app.codec.DocumentSettings;
import app.codec.DownsampleOptions;
import app.codec.ElementEntry;
import app.codec.ElementReference;
import app.codec.EmbeddedFile;
import app.codec.Encryption;
import app.codec.ExtGStateResource;
import app.codec.GraphicsState;
import app.codec.Font;
import app.codec.IdGenerator;
import app.codec.MarkedContent;
import app.codec.NamedDestination;
import app.codec.NamedPattern;
import app.codec.PdfWriter;
import app.codec.ObjectTable;
import app.codec.OutputTarget;
import app.codec.PackedPoint;
import app.codec.PageStructure;
import app.codec.ParentTree;
import app.codec.ParentTreeEntry;
import app.codec.PdfContext;
import app.codec.ResourceSet;
import app.codec.StringUtil;
import app.codec.StructureElement;
import app.codec.StructureInfo;
import app.codec.StructureTreeBuilder;
import app.codec.StructTreeRoot;
import app.codec.TrailerDictionary;
import java.util.Iterator;
import java.util.Objects;

/**
* the converter to PDF.
*/
public final class PdfDocumentWriter
    extends DocumentConverter
{

    //========
    // fields
    //========

    public Child writer;

    /** the renderer of this document. */
    public PdfRenderer renderer;

    //===========
    // functions
    //===========

    /** creates the handler of a document.
    * @param context the context of a document.
    * @return an initialized handler of a document.
    */
    @Override
    public final LineBuilder createHandler(PlotState context) {
        // The cast throws ClassCastException if the element is not a PdfSaveOptions. A null outline
        // fails here, before any renderer is made.
        Objects.requireNonNull(((PdfSaveOptions)context.element).outline);

        // create the document composite adapter.
        PdfRenderer pdf_renderer = this.renderer = new PdfRenderer();
        // The same renderer is also kept in this.renderer, which finish later renders into the
        // content tree.
        return new LineBuilder(
            pdf_renderer,
            false);
    }

    @Override
    public final boolean accepts(SaveOptionsBase this_format) {
        // A value that is not PdfSaveOptions fails the cast, and a null fails requireNonNull; any
        // other value leads to false.
        Objects.requireNonNull((PdfSaveOptions)this_format);
        return false;
    }

    @Override
    public final void initialize(PlotState context, OutputTarget output) {
        // The same cast rule as in accepts applies to the context element.
        PdfSaveOptions document_format = (PdfSaveOptions)context.element;
        EditRange this_document = context.context;
        Objects.requireNonNull(document_format);

        // create the pdf format settings.
        DocumentSettings pdf_settings = new DocumentSettings(
            this_document.getCompatOptions());

        // initialize writer arguments.
        pdf_settings.metadata
            = document_format.metadata.build();

        // Compliance 0 maps to level 0 and 1 maps to level 3; any other value throws. page_mode
        // starts at 3 so that page mode 3 below keeps it.
        int compliance = document_format.compliance;
        int page_mode = 3;
        int compliance_level;
        if (compliance != 0) {
            if (compliance != 1) {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
            }
            compliance_level = 3;
        } else {
            compliance_level = 0;
        }
        pdf_settings.compliance = compliance_level;

        pdf_settings.outline
            = document_format.outline;

        // The accepted range is 0 to 100 inclusive, so 101 or -1 throws before any writer exists.
        int jpeg_quality = document_format.jpegQuality;
        if (jpeg_quality < 0 || jpeg_quality > 100) {
            throw new IllegalArgumentException("value");
        }
        pdf_settings.jpegQuality = jpeg_quality;

        // A null encryption object fails here, before the writer is created.
        Objects.requireNonNull(document_format.encryption);

        // image downsampling.
        DownsampleOptions downsampling = new DownsampleOptions();
        // Downsampling is fixed at 220 with method 0, whatever the options hold.
        downsampling.enabled = true;
        downsampling.resolution = 220;
        downsampling.method = 0;
        pdf_settings.downsampling = downsampling;

        // Encryption, permissions and stream compression are always set off here, whatever the
        // options hold.
        pdf_settings.encrypt = false;
        pdf_settings.permissions = 0;
        pdf_settings.compressStreams = false;
        pdf_settings.compressionLevel = 0;

        // document parameters.
        pdf_settings.fontEmbedding
            = document_format.fontEmbedding.resolve(
                this_document, false);

        pdf_settings.displayDocTitle = false;

        // The page mode maps 0 to 0, 1 to 1, 2 to 2, 3 to 3 (from the start value) and 4 to 4; for
        // example, mode 3 passes the first three tests, skips the inner block and keeps 3. Any
        // other value throws.
        int mode = document_format.pageMode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        // The value is set to 4 before the last test, and the throw path leaves it
                        // unused.
                        page_mode = 4;
                        if (mode != 4) {
                            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
                        }
                    }
                } else {
                    page_mode = 2;
                }
            } else {
                page_mode = 1;
            }
        } else {
            page_mode = 0;
        }
        pdf_settings.pageMode = page_mode;

        Objects.requireNonNull(document_format.outline);
        // Tagged output is set off here, and the structure-tree branch in finish depends on the
        // tagged setting of the model.
        pdf_settings.tagged = false;
        pdf_settings.pageLayout = 0;
        pdf_settings.hideToolbar = false;
        pdf_settings.hideMenubar = false;
        pdf_settings.exportFormFields
            = document_format.exportFormFields;
        pdf_settings.hideWindowUI = false;
        pdf_settings.fitWindow = false;
        pdf_settings.imageCompression = 0;

        // error report.
        pdf_settings.warningCallback = new ErrorListener(
            this_document.warningCallback);

        // create the context of writing.
        this.writer = new Child(
            context.drawer,
            pdf_settings);

        PdfContext pdf_context
            = this.writer.context;

        // output to specified document.
        pdf_context.target = output;

        // build an document locale name.
        String language = LocaleTable.languageCode(
            context.context.styles.defaultRunFormat
                .getLanguageId(),
            true);
        // The language comes from the default run format's language id, and "en-US" is used when
        // that gives no text.
        pdf_context.catalog.lang = language;

        if (!StringUtil.hasText(this.writer.context.catalog.lang))
            this.writer.context.catalog.lang = "en-US";
    }

    /**
     * Completes the output; the writer and renderer must already exist.
     */
    public final SaveResult finish() {

        // Rendering runs on every call, even when the output has already finished.
        this.writer.context.content
            = this.renderer.render();

        PdfContext pdf_context
            = this.writer.context;

        // unless it already finished output.
        if (!pdf_context.finished) {

            DocumentContext model = pdf_context.model;

            // output the structure tree of a tagged document.
            if (model.settings.tagged) {

                /*
                * OUTPUT STRUCTURE TREE.
                */

                // build an structure tree.
                StructureTreeBuilder tree_adapter = new StructureTreeBuilder(
                    model);

                DocumentCatalog js_table
                    = pdf_context.catalog;
                ContentTree js_output
                    = pdf_context.content;

                // The root is pushed before traversal so that the builder's stack starts with it;
                // the root is read back from the builder afterwards.
                StructTreeRoot tree_root
                    = tree_adapter.root = new StructTreeRoot(tree_adapter.model);
                tree_adapter.stack.push(tree_root);

                // output the structure tree.
                js_output.accept(
                    tree_adapter);

                StructTreeRoot built_root = tree_adapter.root;

                // build the parent tree.
                ParentTree parent_tree = new ParentTree(tree_adapter.model);
                // Each page adds one entry, keyed by its structParents, that maps each
                // marked-content id to its element; nextKey carries over from the structure info.
                StructureInfo structure = tree_adapter.model.structure;
                parent_tree.nextKey = structure.nextKey;
                for (PageStructure page : structure.pages) {
                    int struct_parents = page.structParents;
                    ParentTreeEntry entry = new ParentTreeEntry(struct_parents);
                    for (MarkedContent marked_content : page.items) {
                        entry.items.put(marked_content.mcid, marked_content.element);
                    }
                    parent_tree.entries.put(entry.key, entry);
                }

                // Elements with a negative structParent or no built element are skipped; each
                // remaining one gets a reference stored under its structParent key.
                Iterator iterator = tree_adapter.model.structure.elements.values().iterator();
                while (iterator.hasNext()) {
                    ElementEntry element_entry = (ElementEntry) iterator.next();
                    int struct_parent = element_entry.node.structParent;
                    if (struct_parent >= 0) {
                        StructureElement element = element_entry.element;
                        if (element == null) {
                            continue;
                        }
                        ElementReference reference = new ElementReference(element, struct_parent);
                        parent_tree.entries.put(struct_parent, reference);
                    }
                }
                // The parent tree hangs off the built root, and the catalog then points at the
                // root.
                built_root.parentTree = parent_tree;

                // update the structure tree.
                js_table.structTree = tree_adapter.root;
            }


            /*
            * RESOURCE ALLOCATION.
            */

            // retrieve the table of resources.
            ResourceSet resources
                = pdf_context.resources;

            // allocate all resources.
            PdfWriter pdf_output
                = pdf_context.output;

            // allocate all resources of this range.
            for (int i0 = 0; i0 < resources.entries.size(); i0++)
                resources.entries.get(i0).resolve(pdf_output, resources.xObjects);


            /*
            * RESOURCE OUTPUT.
            */

            // output all objects.
            pdf_context.objects.write(pdf_context.output);

            // output resources.
            pdf_context.catalog.write(pdf_context.output);

            // output all resources of document objects.
            GraphicsState.Resources pf_pdf_context
                = pdf_context.documentResources;
            PdfWriter resource_output
                = pdf_context.output;

            // After the objects and the catalog, the document resources are written in this order:
            // fonts, pattern targets, ExtGStates, named destinations and embedded file streams.
            for (Font this_font : pf_pdf_context.fonts.values())
                this_font.write(resource_output);
            for (NamedPattern this_pattern : pf_pdf_context.patterns.values())
                this_pattern.target.write(resource_output);
            for (ExtGStateResource this_shading : pf_pdf_context.extGStates)
                this_shading.write(resource_output);
            for (NamedDestination this_destination : pf_pdf_context.destinations.values())
                this_destination.write(resource_output);
            for (EmbeddedFile embedded_file : pf_pdf_context.embeddedFiles.values())
                embedded_file.stream.write(resource_output);


            /*
            * TRAILER OUTPUT.
            */

            ObjectTable objects = pdf_context.objects;
            DocumentCatalog catalog = pdf_context.catalog;
            Objects.requireNonNull(pdf_context.model.settings);

            // create the file identifier once.
            byte[] file_id = pdf_context.fileId;
            // An id already on the context is reused; otherwise a new one is made and stored
            // there.
            if (file_id == null) {
                file_id = IdGenerator.getInstance().nextId();
                pdf_context.fileId = file_id;
            }

            Encryption encryption = pdf_context.model.encryption;
            // The trailer takes the object table, the catalog, the file id and the encryption,
            // with null for its third argument.
            TrailerDictionary pdf_writer = new TrailerDictionary(
                objects,
                catalog,
                null,
                file_id,
                encryption);

            // the position where the cross reference section starts.
            int total_file_pos = (int)pdf_context.output.output.getPosition();

            Objects.requireNonNull(pdf_context.model.settings.outline);

            /*
            * CROSS REFERENCE OUTPUT.
            */

            DocumentContext this_model = pdf_context.model;
            Encryption this_encryption = this_model.encryption;
            // The cross-reference section starts at the position recorded just before, and that
            // number is written after startxref.
            new CrossReferenceSection(
                this_model,
                this_encryption,
                pdf_writer).write(
                    pdf_context.output);

            // write the start position.
            PdfWriter object_writer
                = pdf_context.output;

            // output the start position.
            object_writer.write(
                "startxref");

            // output a line break.
            object_writer.write(
                "\r\n");

            // output the position of the cross reference section.
            object_writer.writeLine(
                Integer.toString(
                    total_file_pos));


            /*
            * FOOTER OUTPUT.
            */

            PdfWriter end_writer
                = pdf_context.output;

            // The file ends with the PDF end-of-file marker followed by CRLF.
            end_writer.write(
                "%%EOF");

            // output a line break.
            end_writer.write(
                "\r\n");

            // Setting this flag means a later call writes nothing more but still re-renders and
            // returns a result.
            pdf_context.finished = true;
        }

        // The PDF MIME type is returned on every call, including repeated ones.
        return new SaveResult("application/pdf");
    }

    /** adds the pdf writer to the specified target.
    * @param html_stream the target that receives the writer.
    */
    @Override
    public final void writeTo(PackedPoint html_stream) {

        // The writer is null until initialize has run.
        html_stream.add(this.writer);
    }
}
