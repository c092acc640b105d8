/*
 * Drives PdfDocumentWriter through initialize, createHandler and finish on an empty document, then
 * inspects the bytes: the header, a catalog carrying the page mode and the default run language,
 * the xref table, the trailer and startxref. The state helper builds the document and options each
 * test uses. The save helper also checks that a second finish appends nothing. PDFBox re-reads the
 * output to confirm the catalog is the root. Out-of-range option values must fail at initialize.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.codec.ByteAccumulator;
import java.nio.charset.StandardCharsets;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PageMode;
import org.junit.Test;

public class PdfDocumentWriterTest {

    /**
     * Builds an empty document whose default run format carries the given language id, which ends
     * up as the catalog's /Lang.
     */
    private static PlotState state(ByteAccumulator out, int languageId, PdfSaveOptions format) {
        EditRange doc = new EditRange(false);
        doc.styles = new ShapeListener();
        doc.styles.defaultRunFormat = new TextFormat();
        doc.styles.defaultRunFormat.setLanguage(languageId);
        format.outline = new Object();
        format.encryption = new Object();
        return new PlotState(doc, out, "out.pdf", format);
    }

    private static String save(int languageId, int pageMode) {
        PdfSaveOptions format = new PdfSaveOptions();
        format.pageMode = pageMode;
        ByteAccumulator out = new ByteAccumulator(0);
        PlotState state = state(out, languageId, format);
        PdfDocumentWriter writer = new PdfDocumentWriter();
        writer.initialize(state, null);
        writer.createHandler(state);
        assertEquals("application/pdf", writer.finish().contentType);
        // A repeated finish is expected to write nothing more, so the length is kept for
        // comparison.
        long length = out.length();
        writer.finish();
        assertEquals(length, out.length());
        // ISO-8859-1 maps each byte to one char, so string indexes equal the byte offsets that
        // xref and startxref hold.
        return new String(out.toArray(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void finishWritesTheCatalogOfTheSettingsThenXrefTrailerAndStartxref() {
        // Language 0x0407 must come out as de-DE, and page mode 2 as /UseThumbs.
        String pdf = save(0x0407, 2);
        assertTrue(pdf, pdf.startsWith("%PDF-1.5\r\n"));
        assertTrue(pdf, pdf.contains("/Type /Catalog\r\n"));
        assertTrue(pdf, pdf.contains("/PageMode /UseThumbs\r\n/Lang (de-DE)\r\n"));
        int xref = pdf.indexOf("xref\r\n0 ");
        assertTrue(pdf.contains("trailer\r\n<</Size "));
        // startxref must hold the byte offset where the xref keyword begins.
        assertTrue(pdf, pdf.endsWith("\r\nstartxref\r\n" + xref + "\r\n%%EOF\r\n"));
    }

    @Test
    public void theCatalogIsObjectOneWithItsPageTreeAndPdfBoxReadsItAsTheRoot() throws Exception {
        PdfSaveOptions format = new PdfSaveOptions();
        format.pageMode = 2;
        ByteAccumulator out = new ByteAccumulator(0);
        PlotState state = state(out, 0x0407, format);
        PdfDocumentWriter writer = new PdfDocumentWriter();
        writer.initialize(state, null);
        writer.createHandler(state);
        writer.finish();
        String pdf = new String(out.toArray(), StandardCharsets.ISO_8859_1);
        // The xref lists 3 entries: the free head entry, then objects 1 (the catalog) and 2 (the
        // page tree), each at its byte offset written as ten zero-padded digits.
        assertTrue(pdf, pdf.contains(String.format("xref\r\n0 3\r\n0000000000 65535 f\r\n%010d 00000 n\r\n%010d 00000 n\r\n",
                pdf.indexOf("1 0 obj\r\n<</Type /Catalog\r\n/Pages 2 0 R\r\n"), pdf.indexOf("2 0 obj\r\n<</Type /Pages"))));
        try (PDDocument doc = PDDocument.load(out.toArray())) {
            assertEquals("de-DE", doc.getDocumentCatalog().getLanguage());
            assertEquals(PageMode.USE_THUMBS, doc.getDocumentCatalog().getPageMode());
            assertEquals(0, doc.getNumberOfPages());
        }
    }

    @Test
    public void unknownLanguageFallsBackToEnUsAndOutOfRangeOptionsThrow() {
        // Language id 0 has no tag, so /Lang falls back to en-US.
        assertTrue(save(0, 0).contains("/Lang (en-US)\r\n"));
        PdfSaveOptions compliance = new PdfSaveOptions();
        compliance.compliance = 2;
        PdfSaveOptions quality = new PdfSaveOptions();
        quality.jpegQuality = 101;
        PdfSaveOptions mode = new PdfSaveOptions();
        mode.pageMode = 5;
        // Compliance 2, JPEG quality 101 and page mode 5 must each be rejected as initialize reads
        // the options.
        for (PdfSaveOptions format : new PdfSaveOptions[] {compliance, quality, mode}) {
            assertThrows(IllegalArgumentException.class,
                    () -> new PdfDocumentWriter().initialize(state(new ByteAccumulator(0), 0x0407, format), null));
        }
    }
}
