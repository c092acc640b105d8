package app.layout;

import app.codec.BinaryInput;
import app.codec.IndexSet;

/**
 * What a binary word-document read keeps while it runs: the file information block, the readers
 * over the main stream in the wide and narrow encodings, and the piece table (WordBinaryLoader
 * fills them in that order).
 */
public final class WordReadState {
    public WordFibReader fib;
    public BinaryInput wideReader;
    public BinaryInput narrowReader;
    public PieceTable pieceTable;

    /**
     * The character runs of the WordDocument stream (readCharacterRuns; PropertyReader's target): each run's
     * properties (PropertyValue.read from its CHPX) under the file offset the run ends at, the first run's start
     * file offset in ids.
     */
    public PropertyTable characterRuns = new PropertyTable((byte) 0);

    /**
     * The paragraphs of the WordDocument stream (readParagraphs; SectionWriter's sink): each paragraph's properties
     * (SectionData.read from its PAPX) under the file offset its run ends at, the first run's start file offset in
     * indexes; paragraphs holds them in file offset order for paragraphAt.
     */
    public SectionMap paragraphRuns = new SectionMap();
    private java.util.TreeMap<Integer, SectionData> paragraphs = new java.util.TreeMap<>();
    /** The properties of a paragraph outside the runs or without a PAPX: in no table. */
    private final SectionData plainParagraph = new SectionData();

    /**
     * The main text's section marks (readSections): under the CP of the 0x0C that ends each section but the last
     * (the CP before the next section's first), the next section's break code (bkc: 0 continuous, 1 new column,
     * 2 new page, 3 even page, 4 odd page), as NodeCursor.insertSectionBreak takes it.
     */
    public java.util.Map<Integer, Integer> sectionMarks = new java.util.HashMap<>();

    /**
     * The sections' page sizes and margins (readSections), under each section's first CP: the keys the DOCX load reads
     * w:pgSz and w:pgMar into (ReadContext.readSectionProperties), in twips, each from its SEPX's sprm (breakCode) or
     * [MS-DOC]'s default where it has none, as every key is set on each section (a new section starts as a copy of
     * the one before, NodeCursor.insertSectionBreak).
     */
    public java.util.Map<Integer, java.util.Map<Integer, Integer>> sectionPages = new java.util.HashMap<>();
    /** sprmSXaPage, sprmSYaPage, sprmSDxaLeft, sprmSDxaRight, sprmSDyaTop, sprmSDyaBottom ([MS-DOC]: two-byte operands), their keys and defaults. */
    private static final int[] PAGE_SPRMS = {0xB01F, 0xB020, 0xB021, 0xB022, 0x9023, 0x9024};
    private static final int[] PAGE_KEYS = {2260, 2270, 2280, 2290, 2300, 2310};
    private static final int[] PAGE_DEFAULTS = {12240, 15840, 1800, 1800, 1440, 1440};

    /** The field types of the main text and the footnote, header, comment and endnote stories (readFields): under the CP of each field's begin mark (0x13), the field's flt. */
    public java.util.Map<Integer, Integer> fieldTypes = new java.util.HashMap<>();

    /**
     * The header story's stories (readHeaders): their first CPs, relative to the header story's start, in PlcfHdd's
     * order (six separator stories, then six a section: even header, odd header, even footer, odd footer, first
     * header, first footer), and the CP the last one ends at.
     */
    public java.util.List<Integer> headerStories = new java.util.ArrayList<>();

    /**
     * The footnotes' and endnotes' reference tables (PlcffndRef, PlcfendRef: the marks' CPs in the main story, an FRD
     * each) and text tables (PlcffndTxt, PlcfendTxt: each note's first CP in its story), as FootnoteEntry reads them.
     */
    public FootnoteEntry footnotes = new FootnoteEntry(0);
    public FootnoteEntry endnotes = new FootnoteEntry(1);

    /**
     * The comments (readComments): each one's Annotation, its author and initials set, in PlcfandRef's order; under
     * the CP of each one's reference mark in the main story, its index; and the comments' first CPs in the comment
     * story (PlcfandTxt), then the CP the last one ends at.
     */
    public java.util.List<Annotation> comments = new java.util.ArrayList<>();
    public java.util.Map<Integer, Integer> commentMarks = new java.util.HashMap<>();
    public java.util.List<Integer> commentStories = new java.util.ArrayList<>();

    /** The bookmarks (readBookmarks; empty where the FIB gives no PlcfBkf) and the CPs at which one starts or ends. */
    public BookmarkTable bookmarks = new BookmarkTable();
    public java.util.Set<Integer> bookmarkMarks = new java.util.HashSet<>();

    /** The first character position of the next story: each createPart starts where the one before ended. */
    public int position;

    /**
     * The story of length characters that follows the ones read before (WordBinaryLoader asks for them in
     * story order), its characters read through the piece table: a piece's characters lie at its file offset
     * in the WordDocument stream, two bytes a character (the wide reader) or one (the narrow reader).
     */
    public Object createPart(int length, int kind) {
        int start = this.position;
        int end = start + length;
        StringBuilder text = new StringBuilder(length);
        for (int cp = start; cp < end; ) {
            PieceDescriptor piece = this.pieceTable.getPiece(this.pieceTable.findPieceIndex(cp));
            int count = Math.min(end, piece.range.end) - cp;
            int width = piece.unicode ? 2 : 1;
            BinaryInput reader = piece.unicode ? this.wideReader : this.narrowReader;
            reader.stream.seek(piece.fileOffset + (long) (cp - piece.range.start) * width, 0);
            text.append(new String(reader.readBytes(count * width), reader.encoding));
            cp += count;
        }
        this.position = end;
        return new StoryPart(kind, start, length, text.toString());
    }

    /**
     * Reads the character runs from the bin table (the FIB's fcPlcfBteChpx in the table stream, a PLC whose data
     * items are page numbers: ValueMapper) into characterRuns: each page number's 512-byte page of the
     * WordDocument stream is a ChpxFkp, whose last byte (PropertyReader's flags) counts its runs, and which begins
     * with the runs' count + 1 file offsets and then one offset byte a run (a PLC with one-byte data items, read by
     * PlcReader); PropertyReader reads each run's CHPX. The page number is the low 22 bits of a PnFkpChpx.
     */
    public void readCharacterRuns(BinaryInput tableStream) {
        ValueMapper bins = new ValueMapper(this.fib.fibVersion);
        bins.read(tableStream, this.fib.fibTable.characterBins);
        for (int i = 0; i < bins.getCount(); i++) {
            int page = ((IntOperand) bins.get(i)).value & 0x3FFFFF;
            this.wideReader.stream.seek(page * 512L, 0);
            PropertyReader runs = new PropertyReader(this.wideReader);
            runs.target = this.characterRuns;
            PlcReader.read(this.wideReader, 4 + runs.flags * 5, 1, runs::handle, "ChpxFkp");
        }
    }

    /**
     * Reads the paragraphs from the bin table (the FIB's fcPlcfBtePapx in the table stream, a PLC whose data items
     * are page numbers: ValueMapper) into paragraphRuns, as readCharacterRuns reads the character runs: each page
     * number's 512-byte page of the WordDocument stream is a PapxFkp, whose last byte (SectionWriter's flags)
     * counts its paragraphs, and which begins with their count + 1 file offsets and then one 13-byte BxPap each
     * (a PLC read by PlcReader; 7 bytes in the short form, as ByteOperandSegment reads it): an offset byte and a
     * PHE. SectionWriter reads each paragraph's PAPX. The page number is the low 22 bits of a PnFkpPapx.
     */
    public void readParagraphs(BinaryInput tableStream) {
        ValueMapper bins = new ValueMapper(this.fib.fibVersion);
        bins.read(tableStream, this.fib.fibTable.paragraphBins);
        int bxSize = WordFibReader.isShortForm(this.fib.fibVersion) ? 7 : 13;
        for (int i = 0; i < bins.getCount(); i++) {
            int page = ((IntOperand) bins.get(i)).value & 0x3FFFFF;
            this.wideReader.stream.seek(page * 512L, 0);
            SectionWriter papx = new SectionWriter(this.wideReader, this.fib.fibVersion);
            papx.sink = this.paragraphRuns;
            PlcReader.read(this.wideReader, 4 + papx.flags * (4 + bxSize), bxSize, papx, "PapxFkp");
        }
        this.paragraphs.putAll(this.paragraphRuns.sections);
    }

    /** The properties of the paragraph holding the character at file offset fc: its run's, the first that ends past it. */
    public SectionData paragraphAt(int fc) {
        IndexSet starts = this.paragraphRuns.indexes;
        var run = starts.count == 0 || fc < starts.get(0) ? null : this.paragraphs.higherEntry(fc);
        return run != null ? run.getValue() : this.plainParagraph;
    }

    /**
     * Reads the section table (the FIB's fcPlcfSed in the table stream: a PLC of the sections' first CPs, each
     * with a 12-byte Sed: fn, fcSepx, fnMpr, fcMpr) into sectionMarks: a section after the first starts one CP
     * after the mark that ends the one before, and its break code is sprmSBkc's (0x3009) in its SEPX (breakCode);
     * each section's page size and margins go to sectionPages (breakCode).
     */
    public void readSections(BinaryInput tableStream) {
        FileRange range = this.fib.fibTable.sections;
        if (range.length == 0) {
            return;
        }
        tableStream.stream.seek(range.offset, 0);
        PlcReader.read(tableStream, range.length, 12, (sed, start, end) -> {
            sed.stream.seek(2, 1);
            int fcSepx = sed.readInt();
            java.util.Map<Integer, Integer> page = new java.util.HashMap<>();
            this.sectionPages.put(start, page);
            int code = breakCode(fcSepx, page);
            if (start > 0) {
                this.sectionMarks.put(start - 1, code);
            }
        }, "PlcfSed");
    }

    /**
     * Reads a story's fields (a PlcFld in the table stream, the FIB's fcPlcfldMom for the main story, fcPlcfldHdr for
     * the header story, fcPlcfFldFtn, fcPlcfFldAtn and fcPlcfFldEdn for the footnote, comment and endnote stories: a
     * PLC of the field marks' CPs relative to the story's start, each with a 2-byte FLD: fldch, whose low 5 bits are the mark 0x13, 0x14 or 0x15, then for a begin the field's flt) into fieldTypes, each CP
     * put at base, the story's first CP.
     */
    public void readFields(BinaryInput tableStream, FileRange range, int base) {
        if (range.length == 0) {
            return;
        }
        tableStream.stream.seek(range.offset, 0);
        PlcReader.read(tableStream, range.length, 2, (fld, start, end) -> {
            int ch = fld.readUnsignedByte() & 0x1F;
            int flt = fld.readUnsignedByte();
            if (ch == 0x13) {
                this.fieldTypes.put(base + start, flt);
            }
        }, "PlcFld");
    }

    /**
     * Reads the comments into comments, commentMarks and commentStories: the authors (the FIB's fcGrpXstAtnOwners in
     * the table stream: one Xst after another, a 2-byte character count and the UTF-16 characters), the texts'
     * first CPs (fcPlcfandTxt: a PLC without data items) and the reference marks (fcPlcfandRef: a PLC of the marks'
     * CPs, each with a 30-byte ATRDPre10: xstUsrInitl, the initials, a 2-byte count and room for 9 characters, then
     * ibst, the author's index among the authors), each a new Annotation of document.
     */
    public void readComments(BinaryInput tableStream, BaseDocument document) {
        java.util.List<String> owners = new java.util.ArrayList<>();
        FileRange names = this.fib.fibTable.commentOwners;
        tableStream.stream.seek(names.offset, 0);
        while (tableStream.stream.getPosition() < (long) names.offset + names.length) {
            owners.add(new String(tableStream.readBytes(tableStream.readUnsignedShort() * 2), java.nio.charset.StandardCharsets.UTF_16LE));
        }
        FileRange texts = this.fib.fibTable.commentTexts;
        if (texts.length != 0) {
            tableStream.stream.seek(texts.offset, 0);
            PlcReader.read(tableStream, texts.length, 0, (none, start, end) -> {
                if (this.commentStories.isEmpty()) {
                    this.commentStories.add(start);
                }
                this.commentStories.add(end);
            }, "PlcfandTxt");
        }
        FileRange refs = this.fib.fibTable.commentRefs;
        if (refs.length == 0) {
            return;
        }
        tableStream.stream.seek(refs.offset, 0);
        PlcReader.read(tableStream, refs.length, 30, (atrd, start, end) -> {
            int count = atrd.readUnsignedShort();
            String initials = new String(atrd.readBytes(18), java.nio.charset.StandardCharsets.UTF_16LE).substring(0, count);
            Annotation comment = new Annotation(document);
            comment.setInitials(initials);
            comment.setAuthor(owners.get(atrd.readUnsignedShort()));
            this.commentMarks.put(start, this.comments.size());
            this.comments.add(comment);
        }, "PlcfandRef");
    }

    /** Reads the bookmarks (BookmarkTable: the FIB's SttbfBkmk, PlcfBkf and PlcfBkl in the table stream) into bookmarks and bookmarkMarks. */
    public void readBookmarks(BinaryInput tableStream) {
        if (this.fib.fibTable.beginRange.length == 0) {
            return;
        }
        this.bookmarks = new BookmarkTable(this.fib, tableStream);
        for (int i = 0; i < this.bookmarks.beginEntries.count(); i++) {
            this.bookmarkMarks.add(this.bookmarks.startOf(i));
        }
        for (int i = 0; i < this.bookmarks.endEntries.count(); i++) {
            this.bookmarkMarks.add(this.bookmarks.endOf(i));
        }
    }

    /** Reads the header story's stories (the FIB's fcPlcfHdd in the table stream: a PLC of CPs without data items) into headerStories. */
    public void readHeaders(BinaryInput tableStream) {
        FileRange range = this.fib.fibTable.headers;
        if (range.length == 0) {
            return;
        }
        tableStream.stream.seek(range.offset, 0);
        PlcReader.read(tableStream, range.length, 0, (none, start, end) -> {
            if (this.headerStories.isEmpty()) {
                this.headerStories.add(start);
            }
            this.headerStories.add(end);
        }, "PlcfHdd");
    }

    /**
     * The break code of the section whose SEPX lies at fcSepx in the WordDocument stream (a 2-byte size, then a
     * grpprl): sprmSBkc's one-byte operand, or 2 (a new page, the default section properties') when the SEPX has
     * none or the section has no SEPX (fcSepx all bits set); its page sprms' operands (PAGE_SPRMS) go into page under
     * their keys, each default first.
     */
    private int breakCode(int fcSepx, java.util.Map<Integer, Integer> page) {
        for (int i = 0; i < PAGE_KEYS.length; i++) {
            page.put(PAGE_KEYS[i], PAGE_DEFAULTS[i]);
        }
        if (fcSepx == -1) {
            return 2;
        }
        int[] code = {2};
        BinaryInput in = this.wideReader;
        in.stream.seek(fcSepx, 0);
        PropertyValue.readModifiers(in, in.readShort(), (sprm, operand) -> {
            for (int i = 0; i < PAGE_SPRMS.length; i++) {
                if (sprm == PAGE_SPRMS[i]) {
                    page.put(PAGE_KEYS[i], (int) in.readShort());
                    return true;
                }
            }
            if (sprm != 0x3009) {
                return false;
            }
            code[0] = in.readUnsignedByte();
            return true;
        });
        return code[0];
    }

    /** The file offset in the WordDocument stream of the character at cp, through its piece (as createPart reads it). */
    public int fileOffset(int cp) {
        PieceDescriptor piece = this.pieceTable.getPiece(this.pieceTable.findPieceIndex(cp));
        return piece.fileOffset + (cp - piece.range.start) * (piece.unicode ? 2 : 1);
    }

    /** The index in characterRuns of the run holding the character at file offset fc: the first that ends past it; -1 outside the runs. */
    public int findRun(int fc) {
        PropertyTable runs = this.characterRuns;
        if (runs.ids.count == 0 || fc < runs.ids.get(0)) {
            return -1;
        }
        int low = 0, high = runs.size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (fc < runs.keyAt(mid)) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return low < runs.size() ? low : -1;
    }

    /**
     * The format of the run at index in characterRuns in a paragraph of the style istd: a copy of the one its CHPX
     * gives, or a fresh one (no run, or a run without properties); each of the run's toggles of 0x80 or 0x81
     * (PropertyValue.styleToggles) takes the style's value (styles: on where the style's format has it on), or the
     * opposite; each of its fonts (PropertyValue.fonts) takes its name from the font table (fonts).
     */
    public TextFormat runFormat(int index, int istd) {
        PropertyValue run = index < 0 ? null : (PropertyValue) this.characterRuns.valueAt(index);
        TextFormat format = run != null && run.value != null ? ((TextFormat) run.value).copy() : new TextFormat();
        if (run != null && run.styleToggles != null) {
            TextFormat style = this.styles.get(istd);
            run.styleToggles.forEach((key, toggle) -> {
                boolean on = style != null && style.getDirect(key) == ColorValue2.ON;
                format.set(key, on != (toggle == 0x81) ? ColorValue2.ON : ColorValue2.FALSE);
            });
        }
        if (run != null && run.fonts != null) {
            run.fonts.forEach((key, ftc) -> PropertyValues.setFont(format, key, this.fonts.get(ftc), false));
        }
        return format;
    }

    /** The font table's names by ftc, their index in it (readFonts). */
    public java.util.Map<Integer, String> fonts = new java.util.HashMap<>();

    /**
     * Reads the font table (the FIB's fcSttbfFfn in the table stream, an SttbfFfn; [MS-DOC]) into fonts: a 2-byte
     * count of fonts and a 2-byte cbExtra, then one FFN each after its size byte: a byte of flags, wWeight (2 bytes),
     * chs, ixchSzAlt, a 10-byte PANOSE and a 24-byte FONTSIGNATURE, then xszFfn, the font's name, UTF-16 characters
     * up to a 0 (and maybe an alternative name after it, left unread).
     */
    public void readFonts(BinaryInput tableStream) {
        FileRange range = this.fib.fibTable.fonts;
        if (range.length == 0) {
            return;
        }
        tableStream.stream.seek(range.offset, 0);
        int count = tableStream.readUnsignedShort();
        tableStream.stream.seek(2, 1);
        for (int ftc = 0; ftc < count; ftc++) {
            int size = tableStream.readUnsignedByte();
            long next = tableStream.stream.getPosition() + size;
            tableStream.stream.seek(39, 1);
            StringBuilder name = new StringBuilder();
            for (int at = 39; at + 2 <= size; at += 2) {
                char c = (char) tableStream.readUnsignedShort();
                if (c == 0) {
                    break;
                }
                name.append(c);
            }
            this.fonts.put(ftc, name.toString());
            tableStream.stream.seek(next, 0);
        }
    }

    /**
     * The styles' character formats by istd (readStyles): each style's UpxChpx read over its base style's format
     * (PropertyValue.readFormat), the toggles of 0x80 and 0x81 against the base style's.
     */
    public java.util.Map<Integer, TextFormat> styles = new java.util.HashMap<>();

    /**
     * Reads the style sheet (the FIB's fcStshf in the table stream, an STSH; [MS-DOC]) into styles: a 2-byte
     * cbStshi and an Stshi of that many bytes, whose first two fields are cstd (the count of styles) and
     * cbSTDBaseInFile (the size of each STD's Stdf); then cstd LPStds, each a 2-byte cbStd and an STD of that many
     * bytes (none when 0): an Stdf (its second word stk, the low 4 bits: 1 paragraph, 2 character, 3 table, 4
     * numbering style, and istdBase, the high 12 bits, 0xFFF for none), the name (an Xstz: a 2-byte count, that many
     * UTF-16 characters and a 2-byte terminator), then the LPUpxs of its kind (a 2-byte cbUpx, that many bytes and a
     * padding byte when cbUpx is odd): a table style's UpxTapx, UpxPapx and UpxChpx, a paragraph style's UpxPapx and
     * UpxChpx, a character style's UpxChpx, a numbering style's UpxPapx only. Each paragraph style becomes a document
     * style in documentStyles (BaseDocument.styles) of id istd (the paragraph's 1000: SectionData.read), as the
     * collection's own Normal is made (ShapeListener; the style of istd 0, [MS-DOC] STSH's Normal, is that one): type 1,
     * its name, its character format (styles) and as its paragraph format its UpxPapx read over its base style's
     * (styleLayout). Each character style becomes one the same way (a run's 50, its sprmCIstd: PropertyValue.read;
     * istd 10, STSH's Default Paragraph Font, is the run style 10 ShapeListener falls back to), of type 2 (RTF \cs,
     * StyleCodes), its paragraph format its base's, empty.
     */
    public void readStyles(BinaryInput tableStream, ShapeListener documentStyles) {
        FileRange range = this.fib.fibTable.styles;
        if (range.length == 0) {
            return;
        }
        tableStream.stream.seek(range.offset, 0);
        int cbStshi = tableStream.readUnsignedShort();
        int cstd = tableStream.readUnsignedShort();
        int cbStdBase = tableStream.readUnsignedShort();
        tableStream.stream.seek(cbStshi - 4, 1);
        int[] bases = new int[cstd];
        long[] chpx = new long[cstd];
        long[] papx = new long[cstd];
        String[] names = new String[cstd];
        int[] kinds = new int[cstd];
        for (int istd = 0; istd < cstd; istd++) {
            int cbStd = tableStream.readUnsignedShort();
            long next = tableStream.stream.getPosition() + cbStd;
            bases[istd] = 0xFFF;
            chpx[istd] = -1;
            papx[istd] = -1;
            if (cbStd != 0) {
                tableStream.stream.seek(2, 1);
                int word = tableStream.readUnsignedShort();
                int stk = word & 0xF;
                kinds[istd] = stk;
                bases[istd] = word >>> 4;
                tableStream.stream.seek(cbStdBase - 4, 1);
                names[istd] = new String(tableStream.readBytes(tableStream.readUnsignedShort() * 2), java.nio.charset.StandardCharsets.UTF_16LE);
                tableStream.stream.seek(2, 1);
                int upxs = stk == 3 ? 3 : stk == 1 ? 2 : 1;
                for (int upx = 0; upx < upxs; upx++) {
                    int cbUpx = tableStream.readUnsignedShort();
                    if (upx == 0 && stk == 1) {
                        papx[istd] = tableStream.stream.getPosition() - 2;
                    }
                    if (upx == upxs - 1 && stk != 4) {
                        chpx[istd] = tableStream.stream.getPosition() - 2;
                    }
                    tableStream.stream.seek(cbUpx + (cbUpx & 1), 1);
                }
            }
            tableStream.stream.seek(next, 0);
        }
        for (int istd = 0; istd < cstd; istd++) {
            styleFormat(tableStream, istd, bases, chpx);
            if (kinds[istd] == 1 || kinds[istd] == 2) {
                RtfElement style = documentStyles.findById(istd, false);
                if (style == null) {
                    style = documentStyles.add(new RtfElement());
                    style.id = istd;
                    style.type = kinds[istd];
                    style.docListener = documentStyles;
                    style.startBound = new RevisionBound();
                    style.endBound = new RevisionBound();
                }
                style.name = names[istd];
                style.format = this.styles.get(istd);
                style.props = styleLayout(tableStream, istd, bases, papx);
            }
        }
    }

    /** The paragraph styles' paragraph formats by istd (styleLayout). */
    private final java.util.Map<Integer, Layout> styleLayouts = new java.util.HashMap<>();

    /** The paragraph format of the style istd (readStyles), as styleFormat its character format: its base style's (when it has one) with its UpxPapx read over it (SectionData.read). */
    private Layout styleLayout(BinaryInput tableStream, int istd, int[] bases, long[] papx) {
        Layout format = this.styleLayouts.get(istd);
        if (format != null) {
            return format;
        }
        this.styleLayouts.put(istd, new Layout());
        format = bases[istd] < bases.length ? styleLayout(tableStream, bases[istd], bases, papx).copy() : new Layout();
        this.styleLayouts.put(istd, format);
        if (papx[istd] >= 0) {
            tableStream.stream.seek(papx[istd], 0);
            SectionData.read(tableStream, tableStream.readUnsignedShort(), format);
        }
        return format;
    }

    /** The character format of the style istd (readStyles): its base style's (when it has one) with its UpxChpx read over it. */
    private TextFormat styleFormat(BinaryInput tableStream, int istd, int[] bases, long[] chpx) {
        TextFormat format = this.styles.get(istd);
        if (format != null) {
            return format;
        }
        this.styles.put(istd, new TextFormat());
        format = bases[istd] < bases.length ? styleFormat(tableStream, bases[istd], bases, chpx).copy() : new TextFormat();
        this.styles.put(istd, format);
        if (chpx[istd] >= 0) {
            tableStream.stream.seek(chpx[istd], 0);
            new PropertyValue(format).readFormat(tableStream, tableStream.readUnsignedShort(), true);
        }
        return format;
    }

    /**
     * Reads the document's lists ([MS-DOC]) into lists, as the RTF list table's reader (ListRtfHandler) makes them:
     * the PlfLst (the FIB's fcPlfLst in the table stream: a 2-byte count, then that many 28-byte LSTFs: lsid, tplc,
     * nine rgistdPara, a flags byte of fSimpleList (bit 0) and fHybrid (bit 4), grfhic) gives each list definition, a
     * Cell of index lsid (\listid) and flags tplc (\listtemplateid), of kind 0 (one level) when simple, 2 when hybrid,
     * else 1 (nine levels; \listsimple, \listhybrid). After the PlfLst come the definitions' LVLs, one a level, in order;
     * each is readLevel. The PlfLfo (fcPlfLfo: a 4-byte count, then that many 16-byte LFOs, each starting with the
     * lsid of its definition) gives the lists the paragraphs name by their ilfo (sprmPIlfo, SectionData.read): the
     * LFO at ilfo - 1 becomes the list of id ilfo on that definition. The LFOs' LFOData (their levels' overrides) is
     * not read.
     */
    public void readLists(BinaryInput tableStream, ListTable lists) {
        FileRange range = this.fib.fibTable.listDefinitions;
        if (range.length != 0) {
            tableStream.stream.seek(range.offset, 0);
            java.util.List<Cell> definitions = new java.util.ArrayList<>();
            for (int count = tableStream.readShort(), i = 0; i < count; i++) {
                int lsid = tableStream.readInt();
                int tplc = tableStream.readInt();
                tableStream.stream.seek(18, 1);
                int flags = tableStream.readUnsignedByte();
                tableStream.readUnsignedByte();
                int kind = (flags & 0x01) != 0 ? 0 : (flags & 0x10) != 0 ? 2 : 1;
                Cell definition = new Cell(lists.document, lsid, kind, tplc);
                definitions.add(definition);
                app.util.CollectionUtil.add(lists.levels, definition);
            }
            for (Cell definition : definitions) {
                for (LevelProperties level : definition.borders) {
                    readLevel(tableStream, level);
                }
            }
        }
        range = this.fib.fibTable.listOverrides;
        if (range.length == 0) {
            return;
        }
        tableStream.stream.seek(range.offset, 0);
        for (int count = tableStream.readInt(), i = 0; i < count; i++) {
            ShapeState list = new ShapeState(lists.document, i + 1);
            list.definitionIndex = tableStream.readInt();
            tableStream.stream.seek(12, 1);
            lists.addList(list);
        }
    }

    /**
     * Reads an LVL ([MS-DOC]) into level: its 28-byte LVLF (iStartAt, 4 bytes; nfc, a byte; jc in the low 2 bits of
     * the next; then rgbxchNums, ixchFollow, dxaIndentSav, unused2, cbGrpprlChpx, cbGrpprlPapx, ilvlRestartLim and
     * grfhic), the grpprlPapx and grpprlChpx (read past), and the xst, the number text (a 2-byte count and that many
     * UTF-16 characters, the characters 0 to 8 standing for the levels' numbers, as LabelUtil's "\0." texts). The start,
     * the number format (nfc, the codes LabelUtil and ListLevelWriter's \levelnfc use: 0 decimal, 1 and 2 upper and
     * lower roman, 3 and 4 upper and lower letter), the alignment (\leveljc) and the text are kept.
     */
    private static void readLevel(BinaryInput tableStream, LevelProperties level) {
        level.setStartIndex(tableStream.readInt());
        level.setNumberFormat(tableStream.readUnsignedByte());
        level.setAlignment(tableStream.readUnsignedByte() & 0x03);
        tableStream.stream.seek(18, 1);
        int cbChpx = tableStream.readUnsignedByte();
        int cbPapx = tableStream.readUnsignedByte();
        tableStream.stream.seek(2 + cbPapx + cbChpx, 1);
        level.setText(new String(tableStream.readBytes(tableStream.readUnsignedShort() * 2), java.nio.charset.StandardCharsets.UTF_16LE));
    }
}
