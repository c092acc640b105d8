/*
 * Checks DocumentCatalog by writing a small PDF and reading it back with PDFBox: page mode,
 * language, outlines, open action, metadata and AcroForm fields. It also compares the bytes
 * written for the catalog alone, and the offset that ObjectTable records for the metadata stream.
 * The helper writes the registered objects in order, then one hand-built page, the xref table and
 * the trailer.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PageMode;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Test;

public class DocumentCatalogTest {

    /** The catalog and the objects it registers, one page, the cross-reference table and the trailer. */
    private static byte[] pdf(DocumentCatalog catalog, WidgetAnnotation... widgets) {
        // register numbers the catalog and its objects, and then each widget. The trailer points
        // Root at 1 and the page's Parent at 2, so the catalog and page tree must come first.
        ResolveContext objects = new ResolveContext();
        Page page = new Page(0, 792f);
        catalog.pages.pages.add(page);
        catalog.register(objects);
        for (WidgetAnnotation w : widgets) {
            w.page = page;
            w.register(objects);
        }
        // The page takes the number after every registered object, so it is written last and the
        // xref count is its number plus the free entry 0.
        page.objectNumber = objects.objects.size() + 1;
        ByteAccumulator out = new ByteAccumulator(0);
        PdfWriter w = new PdfWriter(out);
        w.write("%PDF-1.7\r\n");
        StringBuilder xref = new StringBuilder("xref\r\n0 " + (page.objectNumber + 1) + "\r\n0000000000 65535 f\r\n");
        for (PdfObject o : objects.objects) {
            // The offset is taken before the "N 0 obj" line, as each xref entry must point at that
            // header. Entries follow write order, so the objects must be numbered 1, 2, ... in
            // list order.
            xref.append(String.format("%010d 00000 n\r\n", out.length()));
            w.write(o.objectNumber + " 0 obj\r\n");
            o.writeTo(w);
            w.write("\r\nendobj\r\n");
        }
        xref.append(String.format("%010d 00000 n\r\n", out.length()));
        // reference() gives "N 0 R"; replacing " R" turns it into the "N 0 obj" header of a
        // 612x792 page under pages object 2.
        w.write(page.reference().replace(" R", " obj") + "<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]>>endobj\r\n");
        // startxref must give the offset of the xref keyword, taken just before it is written.
        long start = out.length();
        w.write(xref + "trailer<</Size " + (page.objectNumber + 1) + "/Root 1 0 R>>\r\nstartxref\r\n" + start + "\r\n%%EOF");
        return out.toArray();
    }

    @Test
    public void catalogWithOutlinesOpenActionAndMetadataReadsBackInPdfBox() throws Exception {
        DocumentSettings settings = new DocumentSettings(new Object());
        // Read back below: pageMode 1 as USE_OUTLINES, metadataMode 2 as a metadata stream whose
        // packet ends with end="w", and an open action with zoom 2.
        settings.pageMode = 1;
        settings.metadataMode = 2;
        settings.openAction = true;
        settings.openActionZoom = 2f;
        DocumentContext context = new DocumentContext(settings);
        // The open action's top is expected to equal this page height, 792.
        context.pageHeight = 792f;
        TreeNode<Outline> chapter = new TreeNode<>();
        // The title's non-ASCII characters check that the text string survives the round trip.
        chapter.value = new Outline("Größe Ω", Destination.createXyz("6 0 R", 0f, 500f, 0f));
        TreeNode<Outline> section = new TreeNode<>();
        section.value = new Outline("1.1", null);
        chapter.children.add(section);
        context.document.outlines.children.add(chapter);
        DocumentCatalog catalog = new DocumentCatalog(context);
        catalog.lang = "de-DE";
        try (PDDocument doc = PDDocument.load(pdf(catalog))) {
            PDDocumentCatalog cat = doc.getDocumentCatalog();
            assertEquals(1, doc.getNumberOfPages());
            assertEquals(PageMode.USE_OUTLINES, cat.getPageMode());
            assertEquals("de-DE", cat.getLanguage());
            PDOutlineItem first = cat.getDocumentOutline().getFirstChild();
            assertEquals("Größe Ω", first.getTitle());
            assertEquals("1.1", first.getFirstChild().getTitle());
            // The open count of 2 counts both the chapter and its section as visible.
            assertEquals(2, cat.getDocumentOutline().getOpenCount());
            assertEquals(500, ((PDPageXYZDestination) first.getDestination()).getTop());
            PDPageXYZDestination open = (PDPageXYZDestination) ((PDActionGoTo) cat.getOpenAction()).getDestination();
            assertEquals(792, open.getTop());
            assertEquals(2f, open.getZoom(), 0f);
            assertTrue(new String(cat.getMetadata().toByteArray(), StandardCharsets.UTF_8).contains("end=\"w\""));
        }
    }

    @Test
    public void formFieldsAreListedInTheAcroForm() throws Exception {
        // Writes /V as x; PDFBox reads the field back as a text field holding x.
        WidgetAnnotation field = new WidgetAnnotation() {
            @Override
            public int fieldType() { return 1; }

            @Override
            public void writeFieldData(PdfWriter t) { t.writeText("/V", "x"); }
        };
        field.rect = new CellView(50f, 100f, 200f, 20f);
        field.fieldName = "city";
        DocumentCatalog catalog = new DocumentCatalog(new DocumentContext(new DocumentSettings(new Object())));
        // The field must both be listed in the AcroForm and be registered by pdf so that its
        // object is written.
        catalog.getAcroForm().formFields.add(field);
        try (PDDocument doc = PDDocument.load(pdf(catalog, field))) {
            PDField read = doc.getDocumentCatalog().getAcroForm().getFields().get(0);
            assertEquals("city", read.getFullyQualifiedName());
            assertEquals("x", ((PDTextField) read).getValue());
        }
    }

    @Test
    public void outlinesPageModeWithoutOutlinesWritesNoPageMode() {
        DocumentSettings settings = new DocumentSettings(new Object());
        settings.pageMode = 1;
        ByteAccumulator out = new ByteAccumulator(0);
        DocumentCatalog catalog = new DocumentCatalog(new DocumentContext(settings));
        catalog.register(new ResolveContext());
        catalog.writeTo(new PdfWriter(out));
        // With no outlines, page mode 1 writes no /PageMode: only Type and Pages, each entry
        // followed by CRLF.
        assertEquals("<</Type /Catalog\r\n/Pages 2 0 R\r\n>>", new String(out.toArray(), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void theObjectTableWritesTheMetadataStreamAsAnIndirectObject() {
        DocumentSettings settings = new DocumentSettings(new Object());
        settings.metadataMode = 2;
        DocumentCatalog catalog = new DocumentCatalog(new DocumentContext(settings));
        ByteAccumulator out = new ByteAccumulator(0);
        new ObjectTable(catalog).write(new PdfWriter(out));
        String pdf = new String(out.toArray(), StandardCharsets.ISO_8859_1);
        // The metadata object's header is located in the output; its recorded offset must equal
        // that position, and the stream must close after the packet end marker.
        int start = pdf.indexOf(catalog.metadata.objectNumber + " 0 obj\r\n<</Length ");
        assertTrue(pdf, start > 0);
        assertEquals(start, catalog.metadata.offset);
        assertTrue(pdf, pdf.contains("end=\"w\"?>\r\nendstream\r\nendobj\r\n"));
    }
}
