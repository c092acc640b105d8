package app.layout;

import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.CompoundFile;

/**
 * The binary word-document reader WordBinaryLoader hands the compound file to (load formats 10-12 outside
 * format 2): it reads the file information block, the piece table and the main text story as WordBinaryLoader's
 * format-2 branch does (WordReadState.createPart), and writes the story's text into the output document through
 * the document's own cursor (NodeCursor.writeText): each paragraph mark (13) closes a paragraph (ElementContext)
 * and the text between them becomes its runs (FormatState), each stretch of one character run (the CHPX FKPs,
 * WordReadState.readCharacterRuns) written with that run's format as the cursor's run format, its toggles of 0x80 and
 * 0x81 given the paragraph style's value or its opposite (WordReadState.runFormat; the style sheet, readStyles) and
 * its fonts their names (the font table, readFonts). A
 * section mark (a 0x0C that ends a section of the section table, WordReadState.readSections) ends its paragraph and
 * section through NodeCursor.insertSectionBreak, with the next section's break code, and each section takes its page
 * size and margins (WordReadState.sectionPages); another 0x0C, a page break,
 * stays in the text (as NodeCursor.writeBreak writes one). A field's marks ([MS-DOC]: 0x13 begin, 0x14 separator, 0x15 end) become
 * its field nodes through the cursor: createFieldEnd writes the begin (BlockFinder, node type 22), createFieldStart
 * the separator (FieldSeparator, 23) and createControl the end (FieldEnd, 24, hasSeparator when a separator came
 * between); each carries the field type its begin has in
 * its story's PlcFld (WordReadState.readFields, the FLD's flt), 0 where the table has none. A paragraph whose
 * PAPX (the PAPX FKPs, WordReadState.readParagraphs) has sprmPFInTable lies in a table, built through the cursor as
 * its members build one: its text goes into a cell (startCell, which begins the table before the current paragraph
 * and a row when none is open); its 0x07 is a cell mark, after which the next text starts the next cell, or, in a
 * paragraph with sprmPFTtp, the row mark (endRow), whose sprmTDefTable cell edges give the row's cells their widths
 * (CellProperties.setWidth: each the distance between its two edges) and its TC80s their preferred widths (3020), and whose sprmTTableHeader makes the row a header row (4040) and sprmTDyaRowHeight gives its height (4120), as the DOCX load reads w:tblHeader and w:trHeight (CellHandlers); the first paragraph in no table ends the table (endTable, the
 * cursor back in the paragraph after it). Each paragraph takes its PAPX's own properties (SectionData.format, its
 * list among them, the lists read into the document's lists by WordReadState.readLists, and its style, its istd,
 * under 1000: the style sheet's paragraph styles are made document styles by readStyles) as its paragraph format,
 * set on the cursor's paragraph before its text, a stretch of text ending at its paragraph mark (13). Line breaks (0x0B), hyphens (0x1E, 0x1F), a 0x07 in no table and object
 * anchors stay in the text. The story's last mark closes the last paragraph, which the cursor's first paragraph of
 * the body (EditRange.ensureBodyRecord) takes when the story has one.
 * The header story's non-empty stories (PlcfHdd, WordReadState.readHeaders) go the same way, each through a cursor
 * moved into a header/footer (ListItemNode) of its section, of the kind of its place among the section's six (an
 * empty one copies the previous section's of its kind); their
 * fields' types are the header story's PlcFld's (fcPlcfldHdr), its CPs put at the header story's start.
 * A footnote's or endnote's reference mark in the main story (PlcffndRef, PlcfendRef) becomes a NoteNode in its place,
 * holding the note's text from its story (PlcffndTxt, PlcfendTxt) written the same way (writeNote); a comment's
 * reference mark (PlcfandRef) becomes its Annotation, holding its text from the comment story (writeComment). Their
 * fields' types are their stories' PlcFlds' (fcPlcfFldFtn, fcPlcfFldEdn, fcPlcfFldAtn). A bookmark (WordReadState.readBookmarks,
 * where the FIB gives a PlcfBkf) becomes a BookmarkStart at its first CP and a BookmarkEnd at its PlcfBkl CP (writeBookmarks).
 * Then the summary information, as the format-2 branch reads it.
 */
public final class WordBinaryReader {
    public CompoundFile compoundFile;
    public EditRange output;
    public StyleSettings request;
    public boolean reported;

    public WordBinaryReader(CompoundFile compoundFile, EditRange output, StyleSettings request, boolean reported) {
        this.compoundFile = compoundFile;
        this.output = output;
        this.request = request;
        this.reported = reported;
    }

    public void read() {
        WordReadState state = new WordReadState();
        ByteAccumulator stream = this.compoundFile.getRoot().openStream("WordDocument");
        BinaryInput dis = new BinaryInput(stream);
        dis.encoding = CodePageEncoding.getUnicode().getCharset();
        state.fib = new WordFibReader(dis, null, 0);
        state.fib.read(dis, 0);
        state.wideReader = new BinaryInput(stream);
        state.wideReader.encoding = CodePageEncoding.getUnicode().getCharset();
        state.narrowReader = new BinaryInput(stream);
        state.narrowReader.encoding = CodePageEncoding.forCodePage(1252).getCharset();
        BinaryInput tableStream = new BinaryInput(this.compoundFile.getRoot().openStream(state.fib.getTableStreamName()));
        state.pieceTable = new PieceTable(state.fib, tableStream, false);
        state.readCharacterRuns(tableStream);
        state.readParagraphs(tableStream);
        state.readStyles(tableStream, this.output.styles);
        state.readLists(tableStream, this.output.getLists());
        state.readFonts(tableStream);
        state.readSections(tableStream);
        state.readFields(tableStream, state.fib.fibTable.fields, 0);
        state.footnotes = new FootnoteEntry(0, state.fib, tableStream);
        state.endnotes = new FootnoteEntry(1, state.fib, tableStream);
        state.readComments(tableStream, this.output);
        state.readBookmarks(tableStream);
        WordFibReader fib = state.fib;
        state.readFields(tableStream, fib.fibTable.footnoteFields, fib.mainTextLength);
        state.readFields(tableStream, fib.fibTable.commentFields, fib.mainTextLength + fib.footnoteLength + fib.headerLength);
        state.readFields(tableStream, fib.fibTable.endnoteFields, fib.mainTextLength + fib.footnoteLength + fib.headerLength + fib.commentLength);

        String text = ((StoryPart) state.createPart(state.fib.mainTextLength, 0)).text;
        NodeCursor cursor = new NodeCursor(this.output);
        state.sectionPages.getOrDefault(0, java.util.Map.of()).forEach(cursor.getSectionNode()::setProperty);
        writeStory(state, cursor, text, 0);
        readHeaders(state, tableStream);

        var si = new PropertySetReader(null);
        si.read(this.compoundFile.getRoot().getEntry("\u0005SummaryInformation"), this.compoundFile.getRoot().getEntry("\u0005DocumentSummaryInformation"), this.output.docProps, this.output.getCustomProperties());
    }

    /**
     * Writes a story's text (its last paragraph mark taken off), whose first character is at CP base, through the
     * cursor from where it stands: runs, paragraphs, section marks, fields and tables as the class comment tells.
     */
    private void writeStory(WordReadState state, NodeCursor cursor, String text, int base) {
        if (text.endsWith(Constants.PARAGRAPH_MARK)) {
            text = text.substring(0, text.length() - 1);
        }
        // the open fields, innermost first: each one's begin node, or its separator once met
        java.util.ArrayDeque<FieldRun> fields = new java.util.ArrayDeque<>();
        // whether the table row being built has a cell open that takes the text (none after a cell mark)
        boolean cellOpen = false;
        for (int start = 0, end; start < text.length(); start = end) {
            int run = state.findRun(state.fileOffset(base + start));
            SectionData paragraph = state.paragraphAt(state.fileOffset(base + start));
            cursor.setRunContainer(state.runFormat(run, paragraph.istd), false);
            end = start + 1;
            if (!paragraph.inTable && cursor.getTableState() != null) {
                cursor.endTable();
            }
            if (paragraph.inTable) {
                boolean mark = text.charAt(start) == '\u0007';
                if (mark && paragraph.rowEnd) {
                    ElementNode row = cursor.endRow();
                    CellList cells = row.getRenderer();
                    if (paragraph.header != null) row.state.set(4040, paragraph.header);
                    if (paragraph.height != null) row.state.set(4120, paragraph.height);
                    for (int i = 0; paragraph.cellEdges != null && i < cells.getCount() && i + 1 < paragraph.cellEdges.length; i++) {
                        cells.get(i).properties.setWidth(paragraph.cellEdges[i + 1] - paragraph.cellEdges[i]);
                        if (i < paragraph.cellWidths.length) cells.get(i).properties.set(3020, paragraph.cellWidths[i]);
                    }
                    cellOpen = false;
                    continue;
                }
                if (!cellOpen) {
                    cursor.startCell();
                    cellOpen = true;
                }
                if (mark) {
                    writeBookmarks(state, cursor, base + start);
                    cellOpen = false;
                    continue;
                }
            }
            cursor.getCurrentBlock().paragraphFormat = paragraph.format.copy();
            writeBookmarks(state, cursor, base + start);
            if (isSectionMark(state, text, start, base)) {
                cursor.insertSectionBreak(state.sectionMarks.get(base + start));
                state.sectionPages.get(base + start + 1).forEach(cursor.getSectionNode()::setProperty);
                continue;
            }
            if (state.commentMarks.containsKey(base + start)) {
                writeComment(state, cursor, state.commentMarks.get(base + start));
                continue;
            }
            if (isNoteMark(state, base + start)) {
                writeNote(state, cursor, text.charAt(start), base + start);
                continue;
            }
            switch (text.charAt(start)) {
                case '\u0013' -> fields.push(cursor.createFieldEnd(state.fieldTypes.getOrDefault(base + start, 0)));
                case '\u0014' -> {
                    FieldSeparator separator = cursor.createFieldStart(fields.isEmpty() ? 0 : fields.peek().fieldType);
                    if (!fields.isEmpty()) {
                        fields.pop();
                        fields.push(separator);
                    }
                }
                case '\u0015' -> {
                    FieldRun open = fields.poll();
                    cursor.createControl(open == null ? 0 : open.fieldType, open instanceof FieldSeparator);
                }
                default -> {
                    for (; end < text.length() && text.charAt(end - 1) != '\r' && state.findRun(state.fileOffset(base + end)) == run && !isSectionMark(state, text, end, base) && !isFieldMark(text, end) && !isNoteMark(state, base + end) && !state.commentMarks.containsKey(base + end) && !isTableBreak(state, text, paragraph, end, base) && !state.bookmarkMarks.contains(base + end); end++) {
                    }
                    cursor.writeText(text.substring(start, end), false);
                }
            }
        }
        writeBookmarks(state, cursor, base + text.length());
    }

    /**
     * Writes the bookmarks' starts, then their ends, at CP cp (BookmarkTable: a start at its PlcfBkf CP, an end at its
     * PlcfBkl CP, the first after the bookmark) as the DOCX load does w:bookmarkStart and w:bookmarkEnd
     * (LabelUtil.insertFieldCode, insertBookmarkEnd): a BookmarkStart of its name, a BookmarkEnd of its end's name.
     */
    private void writeBookmarks(WordReadState state, NodeCursor cursor, int cp) {
        BookmarkTable bookmarks = state.bookmarks;
        if (!state.bookmarkMarks.contains(cp)) {
            return;
        }
        for (int i = 0; i < bookmarks.beginEntries.count(); i++) {
            if (bookmarks.startOf(i) == cp) {
                cursor.insertNode(new BookmarkStart(this.output, bookmarks.entryAt(i).name, 0));
            }
        }
        for (int i = 0; i < bookmarks.endEntries.count(); i++) {
            if (bookmarks.endOf(i) == cp) {
                cursor.insertNode(new BookmarkEnd(this.output, bookmarks.endEntries.get(i).name));
            }
        }
    }

    /**
     * Writes each non-empty story of the header story (the CPs of PlcfHdd, WordReadState.readHeaders; the header
     * story follows the main and footnote stories) into a header/footer of its section: from the seventh story on,
     * six a section, of the kinds LabelUtil names in their order (0 even page header, 1 primary header, 2 even page
     * footer, 3 primary footer, 4 first page header, 5 first page footer), a ListItemNode added to the section's
     * headers/footers as the DOCX load adds one (DocumentContext.readHeaderFooter), and its text written with a
     * cursor moved into the node's paragraph. An empty story ([MS-DOC] PlcfHdd: the same as the previous section's)
     * gives the section a copy (cloneNode, as the ODF load copies a master page's, OdfTextImporter) of the previous
     * section's header/footer of its kind, where that one has one.
     */
    private void readHeaders(WordReadState state, BinaryInput tableStream) {
        state.readHeaders(tableStream);
        java.util.List<Integer> stories = state.headerStories;
        int headerStart = state.fib.mainTextLength + state.fib.footnoteLength;
        state.readFields(tableStream, state.fib.fibTable.headerFields, headerStart);
        int story = 6;
        ShapeContainer previous = null;
        for (DocumentNode node = this.output.getFirstSection(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof ShapeContainer section)) {
                continue;
            }
            for (int kind = 0; kind < 6 && story + 1 < stories.size(); kind++, story++) {
                int start = stories.get(story), end = stories.get(story + 1);
                if (end <= start) {
                    ListItemNode inherited = previous == null ? null : findHeaderFooter(previous, kind);
                    if (inherited != null) {
                        section.getHeadersFooters().add(inherited.cloneNode(true));
                    }
                    continue;
                }
                ListItemNode headerFooter = new ListItemNode(this.output, kind);
                section.getHeadersFooters().add(headerFooter);
                ElementContext paragraph = new ElementContext(this.output);
                headerFooter.appendChild(paragraph);
                NodeCursor cursor = new NodeCursor(this.output);
                cursor.moveToNode(paragraph);
                state.position = headerStart + start;
                writeStory(state, cursor, ((StoryPart) state.createPart(end - start, 2)).text, headerStart + start);
            }
            previous = section;
        }
    }

    /** The header/footer of the kind among the section's headers/footers; null when it has none. */
    private static ListItemNode findHeaderFooter(ShapeContainer section, int kind) {
        HeaderFooterList headersFooters = section.getHeadersFooters();
        for (int i = 0; i < headersFooters.getCount(); i++) {
            if (headersFooters.get(i).getKind() == kind) {
                return headersFooters.get(i);
            }
        }
        return null;
    }

    /**
     * Writes the footnote or endnote whose reference mark lies at CP cp of the main story (mark, its character) as the
     * DOCX load does a note reference (ContentParser.readNoteReference): a NoteNode in the mark's place, with the mark's
     * run format, auto-numbered when its FRD is nonzero and else with the mark as its reference mark, holding the
     * note's text (FootnoteEntry.findRange: its CPs in the footnote story, which follows the main story, or in the
     * endnote story, which follows the main, footnote, header and comment stories) written with a cursor moved into
     * the note's paragraph.
     */
    private void writeNote(WordReadState state, NodeCursor cursor, char mark, int cp) {
        WordFibReader fib = state.fib;
        int noteType = 0, storyKind = 1, storyStart = fib.mainTextLength;
        FootnoteRange range = state.footnotes.findRange(cp);
        if (range == null) {
            range = state.endnotes.findRange(cp);
            noteType = 1;
            storyKind = 4;
            storyStart += fib.footnoteLength + fib.headerLength + fib.commentLength;
        }
        boolean autoNumbered = range.value != 0;
        NoteNode note = new NoteNode(this.output, noteType, autoNumbered, autoNumbered ? null : String.valueOf(mark), cursor.getCurrentRunContainerAttrs());
        cursor.insertNode(note);
        ElementContext paragraph = new ElementContext(this.output);
        note.appendChild(paragraph);
        NodeCursor noteCursor = new NodeCursor(this.output);
        noteCursor.moveToNode(paragraph);
        state.position = storyStart + range.start;
        writeStory(state, noteCursor, ((StoryPart) state.createPart(range.end - range.start, storyKind)).text, storyStart + range.start);
    }

    /**
     * Writes the comment of index (its reference mark met in the main story) as the DOCX load does a comment reference
     * (ContentParser's commentReference case): its Annotation (WordReadState.readComments), with the mark's run format
     * as its run properties, in the mark's place, holding its text (PlcfandTxt: its CPs in the comment story, which
     * follows the main, footnote and header stories) written with a cursor moved into the comment's paragraph.
     */
    private void writeComment(WordReadState state, NodeCursor cursor, int index) {
        Annotation comment = state.comments.get(index);
        comment.runProps = cursor.getCurrentRunContainerAttrs();
        cursor.insertNode(comment);
        ElementContext paragraph = new ElementContext(this.output);
        comment.appendChild(paragraph);
        NodeCursor commentCursor = new NodeCursor(this.output);
        commentCursor.moveToNode(paragraph);
        int start = state.fib.mainTextLength + state.fib.footnoteLength + state.fib.headerLength + state.commentStories.get(index);
        state.position = start;
        writeStory(state, commentCursor, ((StoryPart) state.createPart(state.commentStories.get(index + 1) - state.commentStories.get(index), 3)).text, start);
    }

    /** Whether CP cp is a footnote's or endnote's reference mark (PlcffndRef, PlcfendRef: CPs of the main story). */
    private static boolean isNoteMark(WordReadState state, int cp) {
        return state.footnotes.indexes.find(cp, true) >= 0 || state.endnotes.indexes.find(cp, true) >= 0;
    }

    /** Whether the character at cp is a field's begin (0x13), separator (0x14) or end (0x15) mark. */
    private static boolean isFieldMark(String text, int cp) {
        char c = text.charAt(cp);
        return c >= '\u0013' && c <= '\u0015';
    }

    /**
     * Whether the character at cp ends a stretch of text in paragraph (the paragraph's properties where the stretch
     * starts): it lies in a paragraph in a table where paragraph's is in none, or the reverse, or it is a 0x07 of a
     * paragraph in a table (a cell or row mark).
     */
    private static boolean isTableBreak(WordReadState state, String text, SectionData paragraph, int cp, int base) {
        boolean inTable = state.paragraphAt(state.fileOffset(base + cp)).inTable;
        return inTable != paragraph.inTable || inTable && text.charAt(cp) == '\u0007';
    }

    /** Whether the character at cp is a section mark: a 0x0C that ends a section of the section table (WordReadState.readSections); another 0x0C is a page break, kept in the text. */
    private static boolean isSectionMark(WordReadState state, String text, int cp, int base) {
        return text.charAt(cp) == '\f' && state.sectionMarks.containsKey(base + cp);
    }
}
