package app.layout;

import static org.junit.Assert.*;

import app.codec.ByteAccumulator;
import app.codec.CompoundFile;
import app.codec.Formattable;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.SummaryInformation;
import org.junit.Test;

public class WordBinaryLoaderTest {
    /** A WordDocument stream: FibBase (Word 97, table stream 1Table), the main text length and the Clx range. */
    static byte[] wordDocument(String text) {
        ByteBuffer b = ByteBuffer.allocate(2048).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1).putShort(10, (short) 0x0200);
        b.position(32);
        b.putShort((short) 14);
        for (int i = 0; i < 14; i++) b.putShort((short) 0);
        b.putShort((short) 22);
        for (int i = 0; i < 22; i++) b.putInt(i == 3 ? text.length() : 0);
        b.putShort((short) 93);
        for (int i = 0; i < 93; i++) b.putInt(0).putInt(i == 33 ? 21 : 0);
        b.position(1024);
        b.put(text.getBytes(StandardCharsets.ISO_8859_1));
        return b.array();
    }

    /** A 1Table stream holding only the Clx: one compressed piece of the text at 1024. */
    // FIB pair n of FibRgFcLcb97 in a wordDocument: the fc and lcb of a table-stream structure
    static void pair(ByteBuffer w, int n, int fc, int lcb) {
        w.putInt(64 + 22 * 4 + 2 + n * 8, fc).putInt(64 + 22 * 4 + 2 + n * 8 + 4, lcb);
    }

    static byte[] tableStream(int length) {
        ByteBuffer b = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 2).putInt(16).putInt(0).putInt(length);
        b.putShort((short) 0).putInt(0x40000000 | 2048).putShort((short) 0);
        return b.array();
    }

    @Test
    public void summaryInformationGoesToTheDocumentProperties() throws Exception {
        SummaryInformation si = PropertySetFactory.newSummaryInformation();
        si.setTitle("Quarterly notes");
        si.setAuthor("R. Fischer");
        si.setPageCount(3);
        ByteArrayOutputStream siBytes = new ByteArrayOutputStream();
        si.write(siBytes);
        DocumentSummaryInformation dsi = PropertySetFactory.newDocumentSummaryInformation();
        dsi.setCompany("Fischer & Co");
        org.apache.poi.hpsf.CustomProperties custom = new org.apache.poi.hpsf.CustomProperties();
        custom.put("Client", "Berg");
        dsi.setCustomProperties(custom);
        ByteArrayOutputStream dsiBytes = new ByteArrayOutputStream();
        dsi.write(dsiBytes);

        CompoundFile cfb = new CompoundFile(Formattable.DEFAULT);
        cfb.getRoot().put("WordDocument", new ByteAccumulator(wordDocument("Hello\r"), true));
        cfb.getRoot().put("1Table", new ByteAccumulator(tableStream(6), true));
        cfb.getRoot().put("\u0005SummaryInformation", new ByteAccumulator(siBytes.toByteArray(), true));
        cfb.getRoot().put("\u0005DocumentSummaryInformation", new ByteAccumulator(dsiBytes.toByteArray(), true));
        EditRange doc = load(cfb);

        assertEquals("Quarterly notes", doc.docProps.getTitle());
        assertEquals("R. Fischer", doc.docProps.getAuthor());
        assertEquals(3, doc.docProps.getPages());
        assertEquals("Fischer & Co", doc.docProps.getCompany());
        DocumentProperty client = doc.getCustomProperties().items.get(0);
        assertEquals("Client", client.name);
        assertEquals("Berg", client.getValue());
        // the seven story parts, in story order
        assertEquals(7, doc.getBody().getParts().size());
        // the new section's story is its body (node type 3)
        assertNotNull(doc.getBody().getBody());
    }

    /** Saves the compound file and loads it as a binary Word document (load format 2). */
    private static EditRange load(CompoundFile cfb) throws Exception {
        return load(cfb, 2);
    }

    /** Saves the compound file and loads it as a binary Word document with the options' format. */
    // A compound file of the WordDocument and 1Table streams, loaded as format 0 (WordBinaryLoader hands it to
    // WordBinaryReader).
    private static EditRange loadText(byte[] word, byte[] table) throws Exception {
        CompoundFile cfb = new CompoundFile(Formattable.DEFAULT);
        cfb.getRoot().put("WordDocument", new ByteAccumulator(word, true));
        cfb.getRoot().put("1Table", new ByteAccumulator(table, true));
        return load(cfb, 0);
    }

    private static EditRange load(CompoundFile cfb, int format) throws Exception {
        ByteAccumulator file = new ByteAccumulator(0);
        cfb.save(file);
        file.setPosition(0);
        StyleSettings options = new StyleSettings();
        options.format = format;
        EditRange doc = new EditRange(false);
        new WordBinaryLoader(file, options, null, doc).read();
        return doc;
    }

    /** A 1Table stream holding a Clx of two pieces: cp 0..6 compressed at 1024, cp 6..9 two bytes a character at 1100. */
    static byte[] twoPieceTable() {
        ByteBuffer b = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 2).putInt(28).putInt(0).putInt(6).putInt(9);
        b.putShort((short) 0).putInt(0x40000000 | 2048).putShort((short) 0);
        b.putShort((short) 0).putInt(1100).putShort((short) 0);
        return b.array();
    }

    @Test
    public void storyPartsHoldTheirTextFromThePieceTable() throws Exception {
        byte[] word = wordDocument("Hello\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        w.putInt(64 + 4 * 4, 3);                     // FibRgLw97 ccpFtn: a footnote story of 3 characters
        w.putInt(64 + 22 * 4 + 2 + 33 * 8 + 4, 33);  // the Clx of two pieces
        w.position(1100);
        w.put("Fn\r".getBytes(StandardCharsets.UTF_16LE));
        CompoundFile cfb = new CompoundFile(Formattable.DEFAULT);
        cfb.getRoot().put("WordDocument", new ByteAccumulator(word, true));
        cfb.getRoot().put("1Table", new ByteAccumulator(twoPieceTable(), true));
        EditRange doc = load(cfb);

        java.util.ArrayList<Object> parts = doc.getBody().getParts();
        assertEquals(7, parts.size());
        StoryPart main = (StoryPart) parts.get(0), notes = (StoryPart) parts.get(1), headers = (StoryPart) parts.get(2);
        assertEquals(0, main.kind);
        assertEquals(0, main.start);
        assertEquals("Hello\r", main.text);
        assertEquals(1, notes.kind);
        assertEquals(6, notes.start);
        assertEquals("Fn\r", notes.text);
        assertEquals(2, headers.kind);
        assertEquals(9, headers.start);
        assertEquals("", headers.text);
        assertEquals(6, ((StoryPart) parts.get(6)).kind);
    }

    @Test
    public void theMainTextsParagraphMarksCloseItsParagraphs() throws Exception {
        EditRange doc = loadText(wordDocument("Hello\rWorld\r"), tableStream(12));

        BodyNode body = doc.getFirstSection().getBody();
        ElementContext first = (ElementContext) body.firstChild;
        ElementContext second = (ElementContext) first.nextSibling;
        assertNull(second.nextSibling);
        assertEquals("Hello", ((TextChunk) first.firstChild).text);
        assertNull(first.firstChild.nextSibling);
        assertEquals("World", ((TextChunk) second.firstChild).text);
        assertNull(second.firstChild.nextSibling);
    }

    @Test
    public void aBoldRunOfTheMainTextComesOutBold() throws Exception {
        // "Bold " and "plain\r" are two character runs (the compressed piece at 1024): the bin table (fcPlcfBteChpx,
        // FIB pair 12) in 1Table after the Clx names page 3 of WordDocument, a ChpxFkp whose first run's CHPX holds
        // sprmCFBold (0x0835) on and sprmCHps (0x4A43) 24 half-points, and whose second has none (offset byte 0)
        byte[] word = wordDocument("Bold plain\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 12, 21, 12);
        w.position(3 * 512);
        w.putInt(1024).putInt(1029).putInt(1035).put((byte) 250).put((byte) 0);
        w.position(3 * 512 + 500);
        w.put((byte) 7).putShort((short) 0x0835).put((byte) 1).putShort((short) 0x4A43).putShort((short) 24);
        w.put(3 * 512 + 511, (byte) 2);
        ByteBuffer table = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(11)).putInt(1024).putInt(1035).putInt(3);
        EditRange doc = loadText(word, table.array());

        ElementContext paragraph = (ElementContext) doc.getFirstSection().getBody().firstChild;
        FormatState bold = (FormatState) paragraph.firstChild;
        FormatState plain = (FormatState) bold.nextSibling;
        assertNull(plain.nextSibling);
        assertEquals("Bold ", bold.text);
        assertSame(ColorValue2.ON, bold.format.getBold());
        assertEquals(24, bold.format.getIndent());
        assertEquals("plain", plain.text);
        assertNotSame(ColorValue2.ON, plain.format.getBold());
    }

    @Test
    public void aRunsCharacterSprmsGoUnderTheirRunPropertyKeys() throws Exception {
        // "Caps\r" is one character run whose CHPX (offset byte 240 of the ChpxFkp on page 3) holds sprmCFCaps
        // (0x083B) on, sprmCFStrike (0x0837) on, sprmCDxaSpace (0x8840) -20 twips and sprmCHpsPos (0x4845) 6 half-points
        byte[] word = wordDocument("Caps\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 12, 21, 12);
        w.position(3 * 512);
        w.putInt(1024).putInt(1029).put((byte) 240);
        w.position(3 * 512 + 480);
        w.put((byte) 14).putShort((short) 0x083B).put((byte) 1).putShort((short) 0x0837).put((byte) 1)
                .putShort((short) 0x8840).putShort((short) -20).putShort((short) 0x4845).putShort((short) 6);
        w.put(3 * 512 + 511, (byte) 1);
        ByteBuffer table = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(5)).putInt(1024).putInt(1029).putInt(3);
        EditRange doc = loadText(word, table.array());

        TextFormat format = ((FormatState) doc.getFirstSection().getBody().getFirstParagraph().firstChild).format;
        assertSame(ColorValue2.ON, format.get(120));
        assertSame(ColorValue2.ON, format.get(80));
        assertEquals(-20, format.get(150));
        assertEquals(6, format.get(200));
    }

    @Test
    public void underlineVerticalAlignmentAndColourSprmsGoUnderTheirRunPropertyKeys() throws Exception {
        // "Wave " holds sprmCKul (0x2A3E) 0x0B (wave), sprmCIss (0x2A48) 1 (superscript) and sprmCIco (0x2A42) 6
        // (red); "red\r" holds sprmCCv (0x6870) COLORREF 0x00336699 (red 0x99, green 0x66, blue 0x33)
        byte[] word = wordDocument("Wave red\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 12, 21, 12);
        w.position(3 * 512);
        w.putInt(1024).putInt(1029).putInt(1033).put((byte) 250).put((byte) 240);
        w.position(3 * 512 + 500);
        w.put((byte) 9).putShort((short) 0x2A3E).put((byte) 0x0B).putShort((short) 0x2A48).put((byte) 1)
                .putShort((short) 0x2A42).put((byte) 6);
        w.position(3 * 512 + 480);
        w.put((byte) 6).putShort((short) 0x6870).putInt(0x00336699);
        w.put(3 * 512 + 511, (byte) 2);
        ByteBuffer table = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(9)).putInt(1024).putInt(1033).putInt(3);
        EditRange doc = loadText(word, table.array());

        FormatState wave = (FormatState) doc.getFirstSection().getBody().getFirstParagraph().firstChild;
        FormatState red = (FormatState) wave.nextSibling;
        assertEquals(LocaleTable.parseUnderline("wave"), wave.format.get(140));
        assertEquals(LocaleTable.parseVerticalAlignment("superscript"), wave.format.get(210));
        assertEquals(0xFFFF0000, ((app.codec.Color2) wave.format.get(160)).argb);
        assertEquals(0xFF996633, ((app.codec.Color2) red.format.get(160)).argb);
    }

    @Test
    public void aRunsHighlightSprmGoesUnderTheHighlightKey() throws Exception {
        // "Mark\r" holds sprmCHighlight (0x2A0C) Ico 7, yellow, as w:highlight yellow reads
        byte[] word = wordDocument("Mark\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 12, 21, 12);
        w.position(3 * 512);
        w.putInt(1024).putInt(1029).put((byte) 240);
        w.position(3 * 512 + 480);
        w.put((byte) 3).putShort((short) 0x2A0C).put((byte) 7);
        w.put(3 * 512 + 511, (byte) 1);
        ByteBuffer table = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(5)).putInt(1024).putInt(1029).putInt(3);
        EditRange doc = loadText(word, table.array());

        TextFormat format = ((FormatState) doc.getFirstSection().getBody().getFirstParagraph().firstChild).format;
        assertEquals(LocaleTable.parseHighlight("yellow").argb, ((app.codec.Color2) format.get(20)).argb);
    }

    @Test
    public void aRunsFontsTakeTheirNamesFromTheFontTable() throws Exception {
        // "Font\r" holds sprmCRgFtc0 (0x4A4F) ftc 1 and sprmCFtcBi (0x4A5E) ftc 0; the SttbfFfn (FIB pair 15) after the
        // bin table holds two FFNs, "Times" and "Arial", each a size byte, 39 bytes before its name and the name
        byte[] word = wordDocument("Font\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 12, 21, 12);
        pair(w, 15, 33, 108);
        w.position(3 * 512);
        w.putInt(1024).putInt(1029).put((byte) 240);
        w.position(3 * 512 + 480);
        w.put((byte) 8).putShort((short) 0x4A4F).putShort((short) 1).putShort((short) 0x4A5E).putShort((short) 0);
        w.put(3 * 512 + 511, (byte) 1);
        ByteBuffer table = ByteBuffer.allocate(141).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(5)).putInt(1024).putInt(1029).putInt(3);
        table.putShort((short) 2).putShort((short) 0);
        for (String name : new String[] {"Times", "Arial"}) {
            table.put((byte) 51).position(table.position() + 39);
            for (char c : (name + "\0").toCharArray()) table.putChar(c);
        }
        EditRange doc = loadText(word, table.array());

        TextFormat format = ((FormatState) doc.getFirstSection().getBody().getFirstParagraph().firstChild).format;
        assertEquals("Arial", ((FontReference) format.get(230)).fontName);
        assertEquals("Times", ((FontReference) format.get(270)).fontName);
    }

    @Test
    public void aParagraphsPapxGivesItsAlignmentIndentsAndSpacing() throws Exception {
        // "Left\r" and "Mid\r" are two paragraphs of the PapxFkp on page 3 (fcPlcfBtePapx, FIB pair 13): the first's
        // PAPX (offset byte 230) holds sprmPDxaLeft (0x845E) 720, sprmPDxaLeft1 (0x8460) -360 and sprmPDyaAfter (0xA414)
        // 240, the second's (245) sprmPJc (0x2461) 1, centred, sprmPDxaRight80 (0x840E) 360 and sprmPDyaBefore (0xA413) 120
        byte[] word = wordDocument("Left\rMid\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 13, 21, 12);
        w.position(3 * 512);
        w.putInt(1024).putInt(1029).putInt(1033);
        w.put((byte) 230).position(w.position() + 12).put((byte) 245);
        w.position(3 * 512 + 460);
        w.put((byte) 8).putShort((short) 0).putShort((short) 0x845E).putShort((short) 720)
                .putShort((short) 0x8460).putShort((short) -360).putShort((short) 0xA414).putShort((short) 240);
        w.position(3 * 512 + 490);
        w.put((byte) 7).putShort((short) 0).putShort((short) 0x2461).put((byte) 1)
                .putShort((short) 0x840E).putShort((short) 360).putShort((short) 0xA413).putShort((short) 120);
        w.put(3 * 512 + 511, (byte) 2);
        ByteBuffer table = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(9)).putInt(1024).putInt(1033).putInt(3);
        EditRange doc = loadText(word, table.array());

        ElementContext left = (ElementContext) doc.getFirstSection().getBody().firstChild;
        ElementContext mid = (ElementContext) left.nextSibling;
        assertEquals("Mid", ((FormatState) mid.firstChild).text);
        assertEquals(720, left.paragraphFormat.get(1160));
        assertEquals(-360, left.paragraphFormat.get(1170));
        assertEquals(240, left.paragraphFormat.get(1220));
        assertNull(left.paragraphFormat.get(1020));
        assertEquals(1, mid.paragraphFormat.get(1020));
        assertEquals(360, mid.paragraphFormat.get(1150));
        assertEquals(120, mid.paragraphFormat.get(1200));
        assertNull(mid.paragraphFormat.get(1160));
    }

    @Test
    public void aParagraphsKeepAndPageBreakSprmsGiveItsFlags() throws Exception {
        // "Keep\r"'s PAPX (offset byte 240) holds sprmPFKeep (0x2405) 1, sprmPFKeepFollow (0x2406) 0 and
        // sprmPFPageBreakBefore (0x2407) 1
        byte[] word = wordDocument("Keep\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 13, 21, 12);
        w.position(3 * 512);
        w.putInt(1024).putInt(1029).put((byte) 240);
        w.position(3 * 512 + 480);
        w.put((byte) 6).putShort((short) 0).putShort((short) 0x2405).put((byte) 1)
                .putShort((short) 0x2406).put((byte) 0).putShort((short) 0x2407).put((byte) 1);
        w.put(3 * 512 + 511, (byte) 1);
        ByteBuffer table = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(5)).putInt(1024).putInt(1029).putInt(3);
        EditRange doc = loadText(word, table.array());

        Layout format = ((ElementContext) doc.getFirstSection().getBody().firstChild).paragraphFormat;
        assertEquals(Boolean.TRUE, format.get(1040));
        assertEquals(Boolean.FALSE, format.get(1050));
        assertEquals(Boolean.TRUE, format.get(1060));
    }

    @Test
    public void aToggleOf0x81TurnsOverTheParagraphStylesValue() throws Exception {
        // "A\rB\r" is one character run whose CHPX (ChpxFkp, page 3) holds sprmCFBold (0x0835) 0x81, the opposite of
        // the style's; "A" is in paragraph style 1 (its PAPX in the PapxFkp on page 4: istd 1), "B" has no PAPX (style
        // 0). The style sheet (fcStshf, FIB pair 1) in 1Table: an Stshi of cstd 2 and cbSTDBaseInFile 10, then style 0,
        // a paragraph style (stk 1) without a base and with an empty UpxChpx, and style 1, a paragraph style on base 0
        // whose UpxChpx holds sprmCFBold 1
        ByteBuffer w = ByteBuffer.allocate(2560).order(ByteOrder.LITTLE_ENDIAN);
        w.put(wordDocument("A\rB\r"));
        pair(w, 12, 21, 12);
        pair(w, 13, 33, 12);
        w.putInt(64 + 22 * 4 + 2 + 8, 45).putInt(64 + 22 * 4 + 2 + 8 + 4, 68);
        w.position(3 * 512);
        w.putInt(1024).putInt(1028).put((byte) 250);
        w.position(3 * 512 + 500);
        w.put((byte) 3).putShort((short) 0x0835).put((byte) 0x81);
        w.put(3 * 512 + 511, (byte) 1);
        w.position(4 * 512);
        w.putInt(1024).putInt(1026).putInt(1028).put((byte) 240).position(w.position() + 12).put((byte) 0);
        w.position(4 * 512 + 480);
        w.put((byte) 2).putShort((short) 1);
        w.put(4 * 512 + 511, (byte) 2);
        ByteBuffer table = ByteBuffer.allocate(113).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(4)).putInt(1024).putInt(1028).putInt(3).putInt(1024).putInt(1028).putInt(4);
        table.putShort((short) 18).putShort((short) 2).putShort((short) 10).position(table.position() + 14);
        table.putShort((short) 20).putShort((short) 0).putShort((short) 0xFFF1).position(table.position() + 6);
        table.putInt(0).putShort((short) 2).putShort((short) 0).putShort((short) 0);
        table.putShort((short) 24).putShort((short) 0).putShort((short) 0x0001).position(table.position() + 6);
        table.putInt(0).putShort((short) 2).putShort((short) 1).putShort((short) 3).putShort((short) 0x0835).put((byte) 1);
        EditRange doc = loadText(w.array(), table.array());

        ElementContext a = (ElementContext) doc.getFirstSection().getBody().firstChild;
        FormatState b = (FormatState) ((ElementContext) a.nextSibling).firstChild;
        assertEquals("B", b.text);
        assertSame(ColorValue2.FALSE, ((FormatState) a.firstChild).format.getBold());
        assertSame(ColorValue2.ON, b.format.getBold());
    }

    @Test
    public void aParagraphsStyleGivesItsFormatThroughItsBaseChain() throws Exception {
        // "A\r"'s PAPX (PapxFkp, page 3) has istd 1. The style sheet (FIB pair 1): style 0, a paragraph style whose
        // UpxPapx holds sprmPDxaLeft (0x845E) 720, and style 1, "T", a paragraph style on base 0 whose UpxPapx holds
        // sprmPJc (0x2461) 1, centred
        byte[] word = wordDocument("A\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 1, 33, 74);
        pair(w, 13, 21, 12);
        w.position(3 * 512);
        w.putInt(1024).putInt(1026).put((byte) 240);
        w.position(3 * 512 + 480);
        w.put((byte) 2).putShort((short) 1);
        w.put(3 * 512 + 511, (byte) 1);
        ByteBuffer table = ByteBuffer.allocate(107).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(2)).putInt(1024).putInt(1026).putInt(3);
        table.putShort((short) 18).putShort((short) 2).putShort((short) 10).position(table.position() + 14);
        table.putShort((short) 24).putShort((short) 0).putShort((short) 0xFFF1).position(table.position() + 6);
        table.putInt(0).putShort((short) 6).putShort((short) 0).putShort((short) 0x845E).putShort((short) 720).putShort((short) 0);
        table.putShort((short) 26).putShort((short) 0).putShort((short) 0x0001).position(table.position() + 6);
        table.putShort((short) 1).putChar('T').putShort((short) 0).putShort((short) 5).putShort((short) 1)
                .putShort((short) 0x2461).put((byte) 1).position(table.position() + 1);
        EditRange doc = loadText(word, table.array());

        ElementContext a = (ElementContext) doc.getFirstSection().getBody().firstChild;
        assertEquals(1, a.getDirectAttribute(1000));
        assertEquals("T", doc.styles.findById(1, false).name);
        assertEquals(1, a.getAttribute(1020));
        assertEquals(720, a.getAttribute(1160));
    }

    @Test
    public void aRunsSprmCIstdNamesItsCharacterStyle() throws Exception {
        // "A\r" is one character run whose CHPX (ChpxFkp, page 3) holds sprmCIstd (0x4A30) 15. The style sheet (FIB
        // pair 1): cstd 16, styles 0 to 14 empty, style 15 "E" a character style (stk 2) whose UpxChpx holds
        // sprmCFItalic (0x0836) on
        byte[] word = wordDocument("A\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 1, 33, 74);
        pair(w, 12, 21, 12);
        w.position(3 * 512);
        w.putInt(1024).putInt(1026).put((byte) 250);
        w.position(3 * 512 + 500);
        w.put((byte) 4).putShort((short) 0x4A30).putShort((short) 15);
        w.put(3 * 512 + 511, (byte) 1);
        ByteBuffer table = ByteBuffer.allocate(107).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(2)).putInt(1024).putInt(1026).putInt(3);
        table.putShort((short) 18).putShort((short) 16).putShort((short) 10).position(table.position() + 14 + 30);
        table.putShort((short) 22).putShort((short) 0).putShort((short) 0xFFF2).position(table.position() + 6);
        table.putShort((short) 1).putChar('E').putShort((short) 0).putShort((short) 3).putShort((short) 0x0836).put((byte) 1);
        EditRange doc = loadText(word, table.array());

        TextFormat format = ((FormatState) doc.getFirstSection().getBody().getFirstParagraph().firstChild).format;
        assertEquals(15, format.getStyleId());
        RtfElement style = doc.styles.getByIdOrDefault(format.getStyleId(), 10);
        assertEquals(2, style.type);
        assertEquals("E", style.name);
        assertSame(ColorValue2.ON, style.format.getItalic());
    }

    /**
     * "One\rTwo\r": the first paragraph's PAPX (PapxFkp, page 3) holds sprmPIlfo (0x460B) 1 and sprmPIlvl (0x260A) 1,
     * the second the same when secondPapx is 230, none when 0. In 1Table the PlfLst (fcPlfLst, FIB pair 73) holds one
     * LSTF (lsid 0x1234, tplc 7, nine levels), its nine LVLs follow it (level 1: start 3, nfc 4, jc 2, text the
     * character 1 and ")"), then the PlfLfo (fcPlfLfo, pair 74) one LFO of lsid 0x1234
     */
    static EditRange listDocument(int secondPapx) throws Exception {
        byte[] word = wordDocument("One\rTwo\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 13, 21, 12);
        pair(w, 73, 33, 30);
        pair(w, 74, 369, 24);
        w.position(3 * 512);
        w.putInt(1024).putInt(1028).putInt(1032).put((byte) 230).position(w.position() + 12).put((byte) secondPapx);
        w.position(3 * 512 + 460);
        w.put((byte) 5).putShort((short) 0).putShort((short) 0x460B).putShort((short) 1).putShort((short) 0x260A).put((byte) 1);
        w.put(3 * 512 + 511, (byte) 2);
        ByteBuffer table = ByteBuffer.allocate(393).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(8)).putInt(1024).putInt(1032).putInt(3);
        table.putShort((short) 1).putInt(0x1234).putInt(7);
        for (int i = 0; i < 9; i++) table.putShort((short) 0x0FFF);
        table.putShort((short) 0);
        for (int i = 0; i < 9; i++) {
            table.putInt(i == 1 ? 3 : 1).put((byte) (i == 1 ? 4 : 0)).put((byte) (i == 1 ? 2 : 0)).position(table.position() + 22);
            table.putShort((short) 2).putChar((char) i).putChar(i == 1 ? ')' : '.');
        }
        table.putInt(1).putInt(0x1234).position(table.position() + 16);
        return loadText(word, table.array());
    }

    @Test
    public void aParagraphsIlfoAndIlvlNameItsListAndLevel() throws Exception {
        EditRange doc = listDocument(0);

        ElementContext one = (ElementContext) doc.getFirstSection().getBody().firstChild;
        ElementContext two = (ElementContext) one.nextSibling;
        assertEquals(1, one.paragraphFormat.get(1120));
        assertEquals(1, one.paragraphFormat.get(1110));
        assertNull(two.paragraphFormat.get(1120));
        ShapeState list = doc.getLists().findListById(1);
        assertEquals(0x1234, list.getDefinition().index);
        assertEquals(7, list.getDefinition().flags);
        LevelProperties level = list.getStyleAt(1);
        assertEquals(4, level.getNumberFormat());
        assertEquals(2, level.getAlignment());
        assertEquals("\u0001)", level.getText());
        assertEquals("\u0000.", list.getStyleAt(0).getText());
        // The list table finds each paragraph's level from its format; the second reads the default list id 0, none
        assertSame(level, doc.getLists().getListLevel(one.paragraphFormat, 0));
        assertNull(doc.getLists().getListLevel(two.paragraphFormat, 0));
        assertEquals(0, two.paragraphFormat.getValue(1120));
        // the Markdown saver's paragraph builder numbers the list paragraph from its level's start (iStartAt 3) with the
        // delimiter its level text ends in, and a list whose first level is a bullet (nfc 23) gets no number but a bullet
        HyperlinkWriter markdown = new HyperlinkWriter();
        markdown.document = doc;
        markdown.visitParagraphStart(one);
        assertEquals("3) ", markdown.writer.getLabel());
        list.getStyleAt(0).setNumberFormat(23);
        markdown.visitParagraphStart(one);
        assertEquals("- ", markdown.writer.getLabel());
    }

    @Test
    public void twoListParagraphsAreSavedAsMarkdownListItems() throws Exception {
        // both paragraphs at level 1 of the list (start 3, text \1)): the Markdown saver (format 73) writes each with
        // its marker (its own number, from the list labels), its text and the paragraph separator
        EditRange doc = listDocument(230);
        ByteAccumulator out = new ByteAccumulator(0);
        new HyperlinkWriter().save(new PlotState(doc, out, "list.md", new ExportOptions()));
        assertEquals("3) One\r\n4) Two\r\n", new String(out.toArray(), StandardCharsets.UTF_8));
    }

    /** "One\fTwo\r" in two sections (PlcfSed, FIB pair 6: CPs 0, 4, 8), the first's or the second's Sed pointing at the
     *  SEPX sepx writes at 1536 (cb, then the grpprl), the other's fcSepx all bits set (none). */
    private static EditRange twoSections(boolean onFirst, java.util.function.Consumer<ByteBuffer> sepx) throws Exception {
        byte[] word = wordDocument("One\fTwo\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 6, 21, 36);
        w.position(1536);
        sepx.accept(w);
        ByteBuffer table = ByteBuffer.allocate(57).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(8)).putInt(0).putInt(4).putInt(8);
        table.putShort((short) 0).putInt(onFirst ? 1536 : -1).putShort((short) 0).putInt(-1);
        table.putShort((short) 0).putInt(onFirst ? -1 : 1536).putShort((short) 0).putInt(-1);
        return loadText(word, table.array());
    }

    @Test
    public void aSectionMarkOfTheMainTextStartsTheNextSection() throws Exception {
        // "One\fTwo\r" in two sections: the section table (fcPlcfSed, FIB pair 6) in 1Table after the Clx gives the
        // CPs 0, 4 and 8 and two Seds, the first without a SEPX (fcSepx all bits set), the second's SEPX at 1536 with
        // sprmSBkc (0x3009) 0, a continuous break; the 0x0C at CP 3 is the first section's mark
        EditRange doc = twoSections(false, w -> w.putShort((short) 3).putShort((short) 0x3009).put((byte) 0));

        ShapeContainer first = doc.getFirstSection(), second = doc.getLastSection();
        assertSame(second, first.getNextSibling());
        assertEquals("One", ((FormatState) first.getBody().getFirstParagraph().firstChild).text);
        assertEquals(1, first.getBody().childNodes().getCount());
        assertEquals("Two", ((FormatState) second.getBody().getFirstParagraph().firstChild).text);
        assertEquals(1, second.getBody().childNodes().getCount());
        assertEquals(0, second.attributes.get(2030));
    }

    @Test
    public void eachSectionTakesItsSepxPageSizeAndMarginsOrTheDefaults() throws Exception {
        // "One\fTwo\r" in two sections (PlcfSed as in the section test): the first's SEPX at 1536 has sprmSXaPage
        // (0xB01F) 11906 and sprmSDxaLeft (0xB021) 1134, the second has none, so takes [MS-DOC]'s defaults, not the
        // first's values (12240 wide; 15840 high in the first too)
        EditRange doc = twoSections(true, w -> w.putShort((short) 8).putShort((short) 0xB01F).putShort((short) 11906).putShort((short) 0xB021).putShort((short) 1134));

        DrawingProperties first = doc.getFirstSection().getSectionProps(), second = doc.getLastSection().getSectionProps();
        assertEquals(595.3, first.getPageWidth(), 1e-9);
        assertEquals(56.7, first.getLeftMargin(), 1e-9);
        assertEquals(792.0, first.getPageHeight(), 0);
        assertEquals(612.0, second.getPageWidth(), 0);
    }

    @Test
    public void aFieldOfTheMainTextComesOutAsFieldNodes() throws Exception {
        // [MS-DOC] field characters: 0x13 begins a field, 0x14 parts its code from its result, 0x15 ends it; the
        // main story's fields (fcPlcfldMom, FIB pair 16) in 1Table after the Clx: the marks' CPs 5, 12, 14 (and 15)
        // and their FLDs, the begin's flt 33 (PAGE)
        byte[] word = wordDocument("Page \u0013 PAGE \u00141\u0015\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 16, 21, 22);
        ByteBuffer table = ByteBuffer.allocate(43).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(16)).putInt(5).putInt(12).putInt(14).putInt(15);
        table.put((byte) 0x13).put((byte) 33).put((byte) 0x14).put((byte) 0).put((byte) 0x15).put((byte) 0);
        EditRange doc = loadText(word, table.array());

        ElementContext paragraph = (ElementContext) doc.getFirstSection().getBody().firstChild;
        assertEquals(java.util.Arrays.asList("FormatState:Page ", "BlockFinder", "FormatState: PAGE ", "FieldSeparator",
                "FormatState:1", "FieldEnd"), DocumentLoadTest.kinds(paragraph));
        assertTrue(((FieldEnd) paragraph.lastChild).hasSeparator);
        for (DocumentNode node = paragraph.firstChild; node != null; node = node.getNextSibling())
            if (node instanceof FieldRun)
                assertEquals(33, ((FieldRun) node).fieldType);
    }

    @Test
    public void aRowOfTwoCellsLoadsAsATable() throws Exception {
        // "A\7B\7" are two cell paragraphs and "\7" the row end, then "After\r": the PAPX bin table (fcPlcfBtePapx, FIB
        // pair 13) in 1Table after the Clx names page 3 of WordDocument, a PapxFkp of the four paragraphs' file offsets
        // and BxPaps: the cells' PAPX (offset byte 240) holds sprmPFInTable (0x2416) 1, the row end's (210) a
        // sprmTDefTable (0xD608) of two cells with one TC80 (ftsWidth 2, wWidth 2500: 50%), sprmPFInTable 1, sprmPFTtp
        // (0x2417) 1, sprmTTableHeader (0x3404) 1 and sprmTDyaRowHeight (0x9407) -400 (exactly 400 twips); the last
        // paragraph has none. A
        // bookmark "B" (SttbfBkmk, PlcfBkf, PlcfBkl: FIB pairs 21-23) starts at the second cell's CP 2, ends at its mark
        byte[] word = wordDocument("A\u0007B\u0007\u0007After\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 13, 21, 12);
        pair(w, 21, 33, 10); pair(w, 22, 43, 12); pair(w, 23, 55, 8);
        w.position(3 * 512);
        w.putInt(1024).putInt(1026).putInt(1028).putInt(1029).putInt(1035);
        w.put((byte) 240).position(w.position() + 12).put((byte) 240).position(w.position() + 12);
        w.put((byte) 210).position(w.position() + 12).put((byte) 0);
        w.position(3 * 512 + 480);
        w.put((byte) 3).putShort((short) 0).putShort((short) 0x2416).put((byte) 1);
        w.position(3 * 512 + 420);
        w.put((byte) 24).putShort((short) 0).putShort((short) 0xD608).putShort((short) 28).put((byte) 2)
                .putShort((short) 0).putShort((short) 1440).putShort((short) 2880).putShort((short) (2 << 9)).putShort((short) 2500)
                .position(w.position() + 16)
                .putShort((short) 0x2416).put((byte) 1).putShort((short) 0x2417).put((byte) 1).putShort((short) 0x3404).put((byte) 1)
                .putShort((short) 0x9407).putShort((short) -400);
        w.put(3 * 512 + 511, (byte) 4);
        ByteBuffer table = ByteBuffer.allocate(63).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(11)).putInt(1024).putInt(1035).putInt(3);
        table.putShort((short) -1).putShort((short) 1).putShort((short) 0).putShort((short) 1).putChar('B');
        table.putInt(2).putInt(11).putInt(0).putInt(3).putInt(11);
        EditRange doc = loadText(word, table.array());

        BodyNode body = doc.getFirstSection().getBody();
        TableNode grid = (TableNode) body.firstChild;
        ElementNode row = (ElementNode) grid.firstChild;
        assertNull(row.nextSibling);
        assertEquals(Boolean.TRUE, row.state.get(4040));
        LineSpacing height = (LineSpacing) row.state.get(4120);
        assertEquals(1, height.type); assertEquals(400, height.getValue());
        CellNode first = (CellNode) row.firstChild;
        CellNode second = (CellNode) first.nextSibling;
        assertNull(second.nextSibling);
        assertEquals("A", ((FormatState) first.getFirstParagraph().firstChild).text);
        assertNull(first.getFirstParagraph().firstChild.nextSibling);
        assertNull(first.getFirstParagraph().nextSibling);
        assertEquals(java.util.Arrays.asList("BookmarkStart", "FormatState:B", "BookmarkEnd"), DocumentLoadTest.kinds(second.getFirstParagraph()));
        // each cell's width from sprmTDefTable's cell edges 0, 1440, 2880
        assertEquals(1440, first.properties.getWidth());
        assertEquals(1440, second.properties.getWidth());
        assertEquals(2, first.properties.getPreferredWidth().type); assertEquals(2500, first.properties.getPreferredWidth().value);
        ElementContext after = (ElementContext) grid.nextSibling;
        assertEquals("After", ((FormatState) after.firstChild).text);
        assertNull(after.firstChild.nextSibling);
        assertNull(after.nextSibling);
    }
    @Test
    public void aPrimaryHeaderStoryLoadsAsTheSectionsHeader() throws Exception {
        // "Body\r" is the main story (ccpText 5) and "Head <PAGE field>\r\r" the header story after it (ccpHdd 17, no
        // footnotes), one compressed piece at 1024; PlcfHdd (fcPlcfHdd, FIB pair 11) in 1Table after the Clx: six empty
        // separator stories, then the section's even header empty, its odd (primary) header CPs 0..16, the rest empty,
        // the final CP 16; then the header story's fields (fcPlcfldHdr, FIB pair 17): the marks' CPs 5, 12, 14 (and 15)
        // relative to the header story's start and their FLDs, the begin's flt 33 (PAGE)
        byte[] word = wordDocument("Body\rHead \u0013 PAGE \u00141\u0015\r\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        w.putInt(64 + 3 * 4, 5).putInt(64 + 5 * 4, 17);
        pair(w, 11, 21, 13 * 4);
        pair(w, 17, 21 + 13 * 4, 22);
        ByteBuffer table = ByteBuffer.allocate(21 + 13 * 4 + 22).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(22));
        for (int i = 0; i < 13; i++) table.putInt(i < 8 ? 0 : 16);
        table.putInt(5).putInt(12).putInt(14).putInt(15);
        table.put((byte) 0x13).put((byte) 33).put((byte) 0x14).put((byte) 0).put((byte) 0x15).put((byte) 0);
        EditRange doc = loadText(word, table.array());

        ShapeContainer section = doc.getFirstSection();
        assertEquals(1, section.getHeadersFooters().getCount());
        ListItemNode header = (ListItemNode) section.getHeadersFooters().get(0);
        assertEquals(1, header.getKind());
        ElementContext head = (ElementContext) header.firstChild;
        assertNull(head.nextSibling);
        assertEquals(java.util.Arrays.asList("FormatState:Head ", "BlockFinder", "FormatState: PAGE ", "FieldSeparator",
                "FormatState:1", "FieldEnd"), DocumentLoadTest.kinds(head));
        for (DocumentNode node = head.firstChild; node != null; node = node.getNextSibling())
            if (node instanceof FieldRun)
                assertEquals(33, ((FieldRun) node).fieldType);
        assertEquals("Body", ((FormatState) section.getBody().getFirstParagraph().firstChild).text);
        assertEquals(1, section.getBody().childNodes().getCount());
    }

    @Test
    public void aFootnoteAndAnEndnoteLoadAsNotesAtTheirMarks() throws Exception {
        // "A\2B\2\r" is the main story (ccpText 5), "\2 F\r\r" the footnote story (ccpFtn 5), "\2 E\r\r" the endnote
        // story after it (ccpEdn 5; no headers, no comments), one compressed piece at 1024; in 1Table after the Clx:
        // PlcffndRef (FIB pair 2) the footnote mark's CP 1 with FRD 1 (auto-numbered), PlcffndTxt (pair 3) the CPs
        // 0, 4, 5, PlcfendRef (pair 46) the endnote mark's CP 3 with FRD 1, PlcfendTxt (pair 47) 0, 4, 5
        byte[] word = wordDocument("A\u0002B\u0002\r\u0002 F\r\r\u0002 E\r\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        w.putInt(64 + 3 * 4, 5).putInt(64 + 4 * 4, 5).putInt(64 + 8 * 4, 5);
        pair(w, 2, 21, 10); pair(w, 3, 31, 12);
        pair(w, 46, 43, 10); pair(w, 47, 53, 12);
        ByteBuffer table = ByteBuffer.allocate(65).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(15)).putInt(1).putInt(2).putShort((short) 1).putInt(0).putInt(4).putInt(5);
        table.putInt(3).putInt(4).putShort((short) 1).putInt(0).putInt(4).putInt(5);
        EditRange doc = loadText(word, table.array());

        ElementContext paragraph = (ElementContext) doc.getFirstSection().getBody().firstChild;
        assertNull(paragraph.nextSibling);
        assertEquals(java.util.Arrays.asList("FormatState:A", "NoteNode", "FormatState:B", "NoteNode"), DocumentLoadTest.kinds(paragraph));
        NoteNode footnote = (NoteNode) paragraph.firstChild.getNextSibling(), endnote = (NoteNode) paragraph.lastChild;
        assertEquals(0, footnote.noteType);
        assertTrue(footnote.autoNumbered);
        assertEquals(java.util.Arrays.asList("FormatState:\u0002 F"), DocumentLoadTest.kinds((ElementContext) footnote.firstChild));
        assertNull(footnote.firstChild.getNextSibling());
        assertEquals(1, endnote.noteType);
        assertEquals(java.util.Arrays.asList("FormatState:\u0002 E"), DocumentLoadTest.kinds((ElementContext) endnote.firstChild));
    }

    @Test
    public void aCommentLoadsAsAnAnnotationAtItsMark() throws Exception {
        // "A\5B\r" is the main story (ccpText 4), "\5 C\r\r" the comment story (ccpAtn 5; no notes, no headers), one
        // compressed piece at 1024; in 1Table after the Clx: PlcfandRef (FIB pair 4) the mark's CP 1 with an ATRDPre10
        // (initials "RF", author index 0), PlcfandTxt (pair 5) the CPs 0, 4, 5, GrpXstAtnOwners (pair 36) one Xst "Ann"
        byte[] word = wordDocument("A\u0005B\r\u0005 C\r\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        w.putInt(64 + 3 * 4, 4).putInt(64 + 7 * 4, 5);
        pair(w, 4, 21, 38); pair(w, 5, 59, 12);
        pair(w, 36, 71, 8);
        ByteBuffer table = ByteBuffer.allocate(79).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(9)).putInt(1).putInt(2).putShort((short) 2).put("RF".getBytes(StandardCharsets.UTF_16LE));
        table.position(table.position() + 14).putShort((short) 0).position(table.position() + 8);
        table.putInt(0).putInt(4).putInt(5).putShort((short) 3).put("Ann".getBytes(StandardCharsets.UTF_16LE));
        EditRange doc = loadText(word, table.array());

        ElementContext paragraph = (ElementContext) doc.getFirstSection().getBody().firstChild;
        assertEquals(java.util.Arrays.asList("FormatState:A", "Annotation", "FormatState:B"), DocumentLoadTest.kinds(paragraph));
        Annotation comment = (Annotation) paragraph.firstChild.getNextSibling();
        assertEquals("Ann", comment.author);
        assertEquals("RF", comment.initials);
        assertEquals(java.util.Arrays.asList("FormatState:\u0005 C"), DocumentLoadTest.kinds((ElementContext) comment.firstChild));
        assertNull(comment.firstChild.getNextSibling());
    }

    @Test
    public void anEmptyHeaderStoryTakesThePreviousSectionsHeader() throws Exception {
        // "One\fTwo\r" in two sections (PlcfSed, FIB pair 6, as in the section test, neither with a SEPX) and the
        // header story "Head\r\r" (ccpHdd 6); PlcfHdd (pair 11) after them: six empty separator stories, the first
        // section's even header empty and its primary header CPs 0..5, its other four and the second section's six
        // empty (an empty story: the same as the previous section's)
        byte[] word = wordDocument("One\fTwo\rHead\r\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        w.putInt(64 + 3 * 4, 8).putInt(64 + 5 * 4, 6);
        pair(w, 6, 21, 36);
        pair(w, 11, 57, 19 * 4);
        ByteBuffer table = ByteBuffer.allocate(57 + 19 * 4).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(14)).putInt(0).putInt(4).putInt(8);
        table.putShort((short) 0).putInt(-1).putShort((short) 0).putInt(-1);
        table.putShort((short) 0).putInt(-1).putShort((short) 0).putInt(-1);
        for (int i = 0; i < 19; i++) table.putInt(i < 8 ? 0 : 5);
        EditRange doc = loadText(word, table.array());

        ListItemNode first = (ListItemNode) doc.getFirstSection().getHeadersFooters().get(0);
        ShapeContainer second = doc.getLastSection();
        assertEquals(1, second.getHeadersFooters().getCount());
        ListItemNode copy = (ListItemNode) second.getHeadersFooters().get(0);
        assertNotSame(first, copy);
        assertEquals(1, copy.getKind());
        assertEquals(java.util.Arrays.asList("FormatState:Head"), DocumentLoadTest.kinds((ElementContext) copy.firstChild));
    }

    @Test
    public void aFootnotesFieldTakesItsTypeFromTheFootnoteStorysFields() throws Exception {
        // "A\2\r" is the main story (ccpText 3), "\2<PAGE field>\r\r" the footnote story (ccpFtn 13); PlcffndRef (pair
        // 2) the mark's CP 1, PlcffndTxt (pair 3) 0, 12, 13, then the footnote story's fields (fcPlcfFldFtn, FIB pair
        // 18): the marks' CPs 1, 8, 10 (and 11) relative to the footnote story's start, the begin's flt 33 (PAGE)
        byte[] word = wordDocument("A\u0002\r\u0002\u0013 PAGE \u00141\u0015\r\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        w.putInt(64 + 3 * 4, 3).putInt(64 + 4 * 4, 13);
        pair(w, 2, 21, 10); pair(w, 3, 31, 12);
        pair(w, 18, 43, 22);
        ByteBuffer table = ByteBuffer.allocate(65).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(16)).putInt(1).putInt(2).putShort((short) 1).putInt(0).putInt(12).putInt(13);
        table.putInt(1).putInt(8).putInt(10).putInt(11);
        table.put((byte) 0x13).put((byte) 33).put((byte) 0x14).put((byte) 0).put((byte) 0x15).put((byte) 0);
        EditRange doc = loadText(word, table.array());

        NoteNode note = (NoteNode) ((ElementContext) doc.getFirstSection().getBody().firstChild).lastChild;
        ElementContext text = (ElementContext) note.firstChild;
        assertEquals(java.util.Arrays.asList("FormatState:\u0002", "BlockFinder", "FormatState: PAGE ", "FieldSeparator",
                "FormatState:1", "FieldEnd"), DocumentLoadTest.kinds(text));
        assertEquals(33, ((FieldEnd) text.lastChild).fieldType);
    }

    @Test
    public void bookmarksLoadAsStartAndEndMarksAtTheirCps() throws Exception {
        // "A Mark B\r": in 1Table after the Clx the SttbfBkmk (FIB pair 21) names "M" and "E", PlcfBkf (pair 22) starts
        // them at CPs 2 and 7 (FBKF ibkl 0 and 1), PlcfBkl (pair 23) ends them at CPs 6 and 9, the last past the
        // story's last character
        byte[] word = wordDocument("A Mark B\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 21, 21, 14); pair(w, 22, 35, 20); pair(w, 23, 55, 12);
        ByteBuffer table = ByteBuffer.allocate(67).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(9)).putShort((short) -1).putShort((short) 2).putShort((short) 0);
        table.putShort((short) 1).putChar('M').putShort((short) 1).putChar('E');
        table.putInt(2).putInt(7).putInt(10).putShort((short) 0).putShort((short) 0).putShort((short) 1).putShort((short) 0);
        table.putInt(6).putInt(9).putInt(10);
        EditRange doc = loadText(word, table.array());

        ElementContext paragraph = (ElementContext) doc.getFirstSection().getBody().firstChild;
        assertEquals(java.util.Arrays.asList("FormatState:A ", "BookmarkStart", "FormatState:Mark", "BookmarkEnd",
                "FormatState: ", "BookmarkStart", "FormatState:B", "BookmarkEnd"), DocumentLoadTest.kinds(paragraph));
        BookmarkStart m = (BookmarkStart) paragraph.firstChild.getNextSibling();
        assertEquals("M", m.name);
        assertEquals("M", ((BookmarkEnd) m.getNextSibling().getNextSibling()).name);
        assertEquals("E", ((BookmarkEnd) paragraph.lastChild).name);
    }

    @Test
    public void aBookmarkWhoseEndIndexIsPastTheEndTableLoadsItsText() throws Exception {
        // "A Mark B\r": SttbfBkmk names "M", PlcfBkf starts it at CP 2 with FBKF ibkl 5, while PlcfBkl holds one end (CP 6)
        byte[] word = wordDocument("A Mark B\r");
        ByteBuffer w = ByteBuffer.wrap(word).order(ByteOrder.LITTLE_ENDIAN);
        pair(w, 21, 21, 10); pair(w, 22, 31, 12); pair(w, 23, 43, 8);
        ByteBuffer table = ByteBuffer.allocate(51).order(ByteOrder.LITTLE_ENDIAN);
        table.put(tableStream(9)).putShort((short) -1).putShort((short) 1).putShort((short) 0);
        table.putShort((short) 1).putChar('M');
        table.putInt(2).putInt(10).putShort((short) 5).putShort((short) 0);
        table.putInt(6).putInt(10);
        EditRange doc = loadText(word, table.array());

        ElementContext paragraph = (ElementContext) doc.getFirstSection().getBody().firstChild;
        assertEquals("A Mark B", paragraph.getText().trim());
    }
}
