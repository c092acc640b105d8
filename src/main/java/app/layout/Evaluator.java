package app.layout;

/**
 * The shared reader ServiceLocator builds near the end from most of its services: the WordML content reader
 * (ContentParser), through which runs, their text and run content are read. RunPropertyReader reads a w:t among a
 * run's properties with readText (ContentParser's own form, flushRun after it) and a w:r with readRunAttributes
 * (ContentParser's r case); SectionContentHandler hands a body's w:pict to readElementByType (its pict case).
 * ServiceLocator hands its services in ContentParser's order: SectionContentHandler is the paragraphReader (an
 * ElementListener, handed a w:body met in run content), RunPropertyReader the specialReader (a BaseElementReader),
 * the body reader the sectionReader (a SectionHandler, SectionContentHandler's paragraph reader), NoOpEffectFilter
 * the fieldHandler (the one FieldTypeFilter), ContextHolder the instructionHandler, HyperlinkElement the
 * objectHandler (the hlink and hyperlink case; it reads w:hyperlink's attributes).
 */
public final class Evaluator extends ContentParser {
    public Evaluator(SectionContentHandler recalcQueue, RunPropertyReader numberCache, BodyHandler sheetBridge, NoOpEffectFilter unitConverter,
            ContextHolder scopeManager, HyperlinkElement hypervisor, RPrChangeHandler sheetCache, ZeroHelper placeholderManager) {
        // Stand-in: the shape provider (a ShapeReader, ContentParser's pict and object case) shows nowhere: neither
        // sheetCache nor placeholderManager is shown to be one, so none is handed on (null: that case reads no shapes).
        super(recalcQueue, numberCache, sheetBridge, unitConverter, scopeManager, hypervisor, null);
    }

    /**
     * The note of a note reference (ContentParser.readNoteReference: its w:id; mark 0 a footnoteReference, 1 an
     * endnoteReference; it sets the note's numbering, format and mark and inserts it): the w:footnote or w:endnote of
     * that w:id in the footnotes or endnotes part the document part relates (ECMA-376 Part 1, 11.3.7 and 11.3.4; the
     * relationship types in the package's form, as getRelationshipIds gives the others), a NoteNode of note type mark
     * (0 footnote, 1 endnote, as NoteNode and WordBinaryReader keep them) holding the note's paragraphs
     * (DocumentContext.readStory). Null when there is no such part or note: none is inserted.
     */
    @Override
    public NoteNode createFootnote(ReadContext context, int id, int markLevel, TextFormat format) {
        DocumentContext documentContext = (DocumentContext) context;
        String notes = markLevel == 1 ? "endnotes" : "footnotes";
        XmlStreamReader part = documentContext.openRelatedPart(documentContext.part,
                PackageOptions.relationshipType(notes, new PackageOptions(context.valueContext).isStrict));
        if (part == null) {
            return null;
        }
        NoteNode note = null;
        while (note == null && part.nextChild(notes, 0)) {
            if (part.getIntAttr("id", -1) != id) {
                continue;
            }
            note = new NoteNode(context.getDocument(), markLevel, true, null, format);
            documentContext.readStory(note, part);
        }
        documentContext.closePart();
        return note;
    }

    /**
     * A paragraph's w:ins, w:del, w:moveFrom and w:moveTo: their runs are read as run content with the mark on a copy
     * of the format, under the keys and kinds RunPropertyReader reads the same elements in a w:rPr with (14 insertion
     * and 12 deletion, RevisionMark kinds 0 and 1; 13 and 15 moves, ScaledValue kinds 0 and 1), and RunWriter writes
     * around each run of a format that has them. A comment range's marks as SectionContentHandler reads them at body
     * level. Any other element is not read here (false: its content is read as run content).
     */
    @Override
    public boolean readCustomElement(String name, ReadContext context, TextFormat format) {
        switch (name) {
            case "ins", "del", "moveFrom", "moveTo" -> {
                int kind = java.util.List.of("ins", "del", "moveFrom", "moveTo").indexOf(name);
                CommentProperties props = new CommentProperties(context.getReader());
                TextFormat marked = format.deepClone();
                marked.set(new int[] {14, 12, 13, 15}[kind], kind < 2 ? new RevisionMark(kind, props.author, props.date)
                        : new ScaledValue(kind - 2, props.author, props.date));
                readRunContent(context, marked, true);
            }
            case "commentRangeStart" -> CommentRangeReader.readStart(context);
            case "commentRangeEnd" -> CommentRangeReader.readEnd(context);
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * The comment of a comment reference (ContentParser's commentReference case, which inserts it with the mark's run
     * format): the w:comment of the reference's w:id in the comments part the document part relates (part code 14, as
     * ElementReaders.readComments opens it), an Annotation with its id, author, initials and date as readComments makes
     * one (CommentProperties), holding the comment's paragraphs (DocumentContext.readStory). Null when there is no
     * comments part or no comment of the id: none is inserted.
     */
    @Override
    public Annotation readComment(ReadContext context, TextFormat format) {
        int id = context.getReader().getIntAttr("id", -1);
        DocumentContext documentContext = (DocumentContext) context;
        XmlStreamReader part = documentContext.openRelatedPart(documentContext.part, documentContext.getRelationshipIds().get(14));
        if (part == null) {
            return null;
        }
        Annotation annotation = null;
        while (annotation == null && part.nextChild("comments", 0)) {
            if (ElementReaders.commentKeys.indexOf(part.getLocalName()) != 0) {
                continue;
            }
            CommentProperties properties = new CommentProperties(part);
            if (properties.id != id) {
                continue;
            }
            annotation = new Annotation(context.getDocument(), new TextFormat());
            annotation.setId(properties.id);
            annotation.setAuthor(properties.author);
            annotation.setInitials(properties.initials);
            annotation.style = properties.date;
            documentContext.readStory(annotation, part);
        }
        documentContext.closePart();
        return annotation;
    }

    // Stand-in: the table ContentParser.readBreak reads at a w:tbl, whose node it takes as the current node's last
    // child (a TableNode), is not read here (BodyReader.openBody appends one so, as SectionContentHandler's tbl case).
    @Override
    public void closeCurrentNode(ReadContext context) {
    }
}
