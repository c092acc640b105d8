// Stand-in: the writer of a document's OOXML package parts, the write context its part writers take (DocumentSaver makes a WordDocumentWriter, has it write the parts, then writes the web extension parts through it, pushing each part's writer on writerStack as writer and handing it to LabelUtil.writeChartPart); here the numbering, settings and other parts are not written (neutral results: null relationship ids, part number 0, not legacy). Written: writeParts (the main document part's tables, paragraphs, their styles, runs and fields; the styles part), addPart (a new part beside the part being written, through the subclass's createPartWriter) and getIds (PackageOptions).
package app.layout;

import app.codec.ContentTypeTable;
import app.layout.support.Holder;

public abstract class OoxmlDocumentWriter extends WriteContext {
    /** The document being written. */
    public BaseDocument document;
    public PotentialRefField relationshipTypes;

    public OoxmlDocumentWriter() {
        super(null);
    }

    /** Makes the writer of the part interrupted last (pushed on writerStack) the current one again. */
    public void popWriter() {
        finishPart();
    }

    /**
     * Writes the main document part (ECMA-376 Part 1, 17.2): /word/document.xml, related from the package by the
     * main part's type (part code 0) under the main content type of the save format (FormatDetector reads 2-5 back
     * as formats 24-27, as the saver's results name 20-23), its w:document holding the w:body with a w:p for each
     * paragraph the document walk meets and each run written by RunWriter into the current writer.
     */
    public void writeParts() {
        final XmlWriter part = createPartWriter(null, "/word/document.xml", RelationshipTypes.contentTypeNames.get(2 + (getDocumentInfo().element.getSaveFormat() - 20) % 4), getIds().get(0), new Holder<String>(null));
        this.writer = part;
        writeStyles();
        part.startElement("w:document");
        part.writeAttribute("xmlns:w", isStrict() ? "http://purl.oclc.org/ooxml/wordprocessingml/main" : "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        part.startElement("w:body");
        final RunWriter runWriter = new RunWriter(this);
        // a field's characters (ECMA-376 17.16.18) go through FieldCharWriter, each as a w:fldChar in a run of its
        // format; its code, up to the separator, is w:instrText (17.16.23) by RunWriter, which asks this.fields
        final WordMLWriter wordMl = new WordMLWriter();
        wordMl.output = part;
        final FieldCharWriter fieldChars = new FieldCharWriter(wordMl, new FieldStack());
        this.fields.parser = fieldChars;
        this.document.acceptVisitor(new NodeVisitor() {
            @Override
            public int visitParagraphStart(ElementContext node) {
                part.startElement("w:p");
                // its style (1000) by the w:styleId the styles part gave it (ECMA-376 17.3.1.27)
                if (node.paragraphFormat.has(1000)) {
                    part.startElement("w:pPr");
                    part.writeValAttr("w:pStyle", styleNames.nameOf(node.paragraphFormat.getStyleIndex()));
                    part.endElement(false);
                }
                return 0;
            }

            @Override
            public int visitParagraphEnd(ElementContext node) {
                part.endElement(false);
                return 0;
            }

            @Override
            public int visitTextChunk(TextChunk node) {
                runWriter.writeRubyText(node);
                return 0;
            }

            @Override
            public int visitBlockFinder(BlockFinder node) {
                return writeFieldChar(node);
            }

            @Override
            public int visitFieldSeparator(FieldSeparator node) {
                return writeFieldChar(node);
            }

            @Override
            public int visitFieldEnd(FieldEnd node) {
                return writeFieldChar(node);
            }

            private int writeFieldChar(FieldRun node) {
                runWriter.writeRubyStart(node);
                fieldChars.processChar(node);
                runWriter.writeRubyEnd(node.format);
                return 0;
            }

            // A table (ECMA-376 17.4.38) holds its w:tblPr (required, empty here) and w:tblGrid, a w:gridCol per width of
            // its column grid (5107, TableReader.readTableRow), then its rows (w:tr) of cells (w:tc), each cell holding its
            // w:tcPr (its width, 3020, as w:tcW) and paragraphs. A row's and a cell's End hook runs before their
            // children and Start after (ElementNode, CellNode.beforeVisit), so End opens and Start closes.
            @Override
            public int visitTableStart(TableNode node) {
                part.startElement("w:tbl");
                part.startElement("w:tblPr");
                part.endElement(true);
                part.startElement("w:tblGrid");
                ColumnGridHolder grid = (ColumnGridHolder) node.getTableProperties().get(5107);
                for (int i = 0; grid != null && i < grid.widths.count; i++) part.writeElementWith("w:gridCol", "w:w", grid.widths.get(i));
                part.endElement(true);
                return 0;
            }

            @Override
            public int visitTableEnd(TableNode node) {
                part.endElement(false);
                return 0;
            }

            @Override
            public int visitRowEnd(ElementNode node) {
                part.startElement("w:tr");
                return 0;
            }

            @Override
            public int visitRowStart(ElementNode node) {
                part.endElement(false);
                return 0;
            }

            @Override
            public int visitCellEnd(CellNode node) {
                part.startElement("w:tc");
                part.startElement("w:tcPr");
                part.writeDimension("w:tcW", (LengthOrPercent) node.properties.get(3020), isStrict());
                part.endElement(true);
                return 0;
            }

            @Override
            public int visitCellStart(CellNode node) {
                part.endElement(false);
                return 0;
            }

            // The body holds the main story only (ECMA-376 17.2.2, 17.3.1.22: a w:p holds no w:p): notes, comments
            // and headers/footers are stories of their own parts (17.11, 17.13.4, 17.10); 1 skips their children.
            @Override
            public int visitNoteStart(NoteNode node) { return 1; }

            @Override
            public int visitAnnotationStart(Annotation node) { return 1; }

            @Override
            public int visitListItemStart(ListItemNode node) { return 1; }
        });
        // the last section's properties (ECMA-376 17.6.17): its page size and margins, in twips (ReadContext.readSectionProperties),
        // when it has a page size (none when the document has no section)
        ShapeContainer last = getDocumentInfo().context.getLastSection();
        AttributeMap section = last != null ? last.attributes : new AttributeMap();
        if (section.get(2260) != null) {
            part.startElement("w:sectPr");
            part.writeElementWith("w:pgSz", "w:w", section.get(2260), "w:h", section.get(2270));
            part.writeElementWith("w:pgMar", "w:top", section.get(2300), "w:right", section.get(2290), "w:bottom", section.get(2310), "w:left", section.get(2280));
            part.endElement(false);
        }
        part.endElement(false);
        part.endElement(false);
        part.close();
    }

    /** Run properties are written under ECMA-376's names (w:bCs, w:eastAsia, w:szCs), not the hyphenated ones RunPropertiesParser reads (w:b-cs, w:fareast). */
    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Writes the styles part (ECMA-376 Part 1, 11.3.12, 17.7): styles.xml beside the document part, related from it by the
     * styles type in the package's form (PackageOptions.relationshipType, as DocumentPreparer.readStyles reads it back), a
     * w:styles holding a w:style per style of the document's collection, in its order: its w:type (DocumentPreparer's
     * STYLE_TYPES), its w:styleId (styleId), its w:name, its w:basedOn (its base's w:styleId) and its character format
     * (RtfElement.format) as its w:rPr; styleNames keeps the w:styleId under its id for the parts that name it. The
     * styles' paragraph formats and the document defaults are not written.
     */
    private void writeStyles() {
        XmlWriter part = addPart("styles.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.styles+xml",
                PackageOptions.relationshipType("styles", isStrict()));
        part.startElement("w:styles");
        part.writeAttribute("xmlns:w", isStrict() ? "http://purl.oclc.org/ooxml/wordprocessingml/main" : "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        // the w:rPr by the runs' writer (RunWriter's), which writes into the context's writer: this part's for the while
        this.writerStack.push(this.writer);
        this.writer = part;
        for (RtfElement style : this.document.styles) {
            part.startElement("w:style");
            part.writeAttribute("w:type", DocumentPreparer.STYLE_TYPES.get(style.type - 1));
            part.writeAttribute("w:styleId", styleId(style));
            part.writeValAttr("w:name", style.name);
            if (style.getBase() != null) part.writeValAttr("w:basedOn", styleId(style.getBase()));
            RunRenderer.getInstance().render(style.format, null, false, this);
            part.endElement(false);
            this.styleNames.put(style.id, styleId(style));
        }
        finishPart();
        part.endElement(false);
        part.close();
    }

    /** The w:styleId a style is written under: the one it was loaded with (its styleName, DocumentPreparer.readStyles), else its name. */
    private static String styleId(RtfElement style) {
        return style.styleName != null ? (String) style.styleName : style.name;
    }

    public PotentialRefField getRelationshipTypes() {
        return this.relationshipTypes;
    }

    /** The number the next part of that relationship type takes. */
    @Override
    public int nextPartNumber(String relationshipType) {
        return 0;
    }

    @Override
    public boolean isLegacy() {
        return false;
    }

    @Override
    public String resolveRelId(byte[] imageBytes) {
        return null;
    }

    @Override
    public BaseDocument getDocument() {
        return this.document;
    }

    /** The relationship types of the package by part code in the form written (PackageOptions; CommentsPartBuilder adds comments by 14, their extended part by 15). */
    @Override
    public ContentTypeTable getIds() {
        return PackageOptions.ids(isStrict());
    }

    /**
     * A new part of that file name in the folder of the part being written, related from it by that type (the
     * callers hand getIds() types: CommentsPartBuilder comments.xml by 14 from the document part), as
     * LabelUtil.appendFormattedElement adds its numbered parts from writer.part; returns its writer.
     */
    @Override
    public XmlWriter addPart(String fileName, String contentType, String relationshipType) {
        return createPartWriter(this.writer.part, fileName, contentType, relationshipType, new Holder<String>(null));
    }

    @Override
    public String getHyperlinkRelId(String target) {
        return null;
    }

    @Override
    public String getLinkRelId(String target) {
        return null;
    }
}
