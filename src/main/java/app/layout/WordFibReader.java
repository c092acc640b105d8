package app.layout;

import app.codec.BinaryInput;

/**
 * The File Information Block at the start of a Word binary document's WordDocument stream (MS-DOC FIB): FibBase,
 * the text lengths of FibRgLw97 and the table-stream ranges (fc/lcb pairs) of FibRgFcLcb that its callers read.
 * The constructor reads FibBase; read reads the rest.
 */
public final class WordFibReader extends Fib {
    /** The FibRgFcLcb97 pairs, as the readers of the bookmarks, notes and print-merge settings name them. */
    public static final class BaseTable {
        public FileRange footnoteRefs = new FileRange(0, 0);
        /** fcStshf/lcbStshf: the style sheet (STSH) in the table stream (WordReadState.readStyles). */
        public FileRange styles = new FileRange(0, 0);
        public FileRange footnoteTexts = new FileRange(0, 0);
        /** fcPlcfandRef/lcbPlcfandRef: the comments' reference marks, a PLC of their CPs with one ATRDPre10 each (WordReadState.readComments). */
        public FileRange commentRefs = new FileRange(0, 0);
        /** fcPlcfandTxt/lcbPlcfandTxt: the comments' texts, a PLC of their first CPs in the comment story (WordReadState.readComments). */
        public FileRange commentTexts = new FileRange(0, 0);
        /** fcGrpXstAtnOwners/lcbGrpXstAtnOwners: the comments' authors, one Xst each (WordReadState.readComments). */
        public FileRange commentOwners = new FileRange(0, 0);
        /** fcPlcfSed/lcbPlcfSed: the section table, a PLC of the sections' first CPs with one Sed each (WordReadState.readSections). */
        public FileRange sections = new FileRange(0, 0);
        /** fcPlcfHdd/lcbPlcfHdd: the header story's stories, a PLC of their CPs without data items (WordReadState.readHeaders). */
        public FileRange headers = new FileRange(0, 0);
        /** fcPlcfBteChpx/lcbPlcfBteChpx: the bin table of the character runs' FKP pages (WordReadState.readCharacterRuns). */
        public FileRange characterBins = new FileRange(0, 0);
        /** fcPlcfBtePapx/lcbPlcfBtePapx: the bin table of the paragraphs' FKP pages (WordReadState.readParagraphs). */
        public FileRange paragraphBins = new FileRange(0, 0);
        /** fcSttbfFfn/lcbSttbfFfn: the font table, an SttbfFfn (WordReadState.readFonts). */
        public FileRange fonts = new FileRange(0, 0);
        /** fcPlcfldMom/lcbPlcfldMom: the main story's fields, a PLC of the field marks' CPs with one FLD each (WordReadState.readFields). */
        public FileRange fields = new FileRange(0, 0);
        /** fcPlcfldHdr/lcbPlcfldHdr: the header story's fields, a PlcFld of CPs relative to that story's start (WordReadState.readFields). */
        public FileRange headerFields = new FileRange(0, 0);
        /** fcPlcfFldFtn, fcPlcfFldAtn, fcPlcfFldEdn: the footnote, comment and endnote stories' fields, PlcFlds of CPs relative to their story's start (WordReadState.readFields). */
        public FileRange footnoteFields = new FileRange(0, 0);
        public FileRange commentFields = new FileRange(0, 0);
        public FileRange endnoteFields = new FileRange(0, 0);
        public FileRange nameRange = new FileRange(0, 0);
        public FileRange beginRange = new FileRange(0, 0);
        public FileRange endRange = new FileRange(0, 0);
        public FileRange legacySettingsRange = new FileRange(0, 0);
        public FileRange endnoteRefs = new FileRange(0, 0);
        public FileRange endnoteTexts = new FileRange(0, 0);
        /** fcPlfLst/lcbPlfLst: the list definitions, a PlfLst; their LVLs follow it, outside its length (WordReadState.readLists). */
        public FileRange listDefinitions = new FileRange(0, 0);
        /** fcPlfLfo/lcbPlfLfo: the lists the paragraphs name by their ilfo, a PlfLfo (WordReadState.readLists). */
        public FileRange listOverrides = new FileRange(0, 0);
        /** Written by ListStyleData; which FIB pair it is no file gives, so read leaves it empty. */
        public FileRange listTexts = new FileRange(0, 0);
        /** Written by LabelUtil.writeTabStops; which FIB pair it is no file gives, so read leaves it empty. */
        public FileRange tabStops = new FileRange(0, 0);
    }

    /** The FibRgFcLcb2002 pairs the mail-merge reader names: fcPmsNew and fcOdso. */
    public static final class ExtendedTable {
        public FileRange settingsRange = new FileRange(0, 0);
        public FileRange dataSourceRange = new FileRange(0, 0);
    }

    /** wIdent of a Word binary document. */
    private static final int IDENT = 0xA5EC;
    /** nFib of Word 97, the first version with the FibRgFcLcb97 layout. */
    private static final int WORD97 = 0x00C1;

    /** The FibRgFcLcb97 pairs the callers read. */
    public BaseTable fibTable = new BaseTable();
    public ExtendedTable extendedTable = new ExtendedTable();

    private int ident;
    /** nFib, the file format version. */
    public int fibVersion;
    public boolean encrypted;
    /** fWhichTblStm: the table stream is 1Table rather than 0Table. */
    private boolean tableStream1;
    /** A file older than Word 97, whose FIB has another layout. */
    public boolean unsupported;
    private boolean template;

    public int mainTextLength;
    public int footnoteLength;
    public int headerLength;
    public int commentLength;
    public int endnoteLength;
    public int textboxLength;
    public int headerTextboxLength;

    /** Reads FibBase at offset; no caller passes a context. */
    public WordFibReader(BinaryInput input, Object context, int offset) {
        input.stream.seek(offset, 0);
        ident = input.readUnsignedShort();
        fibVersion = input.readUnsignedShort();
        input.stream.seek(6, 1);
        int flags = input.readUnsignedShort();
        template = (flags & 0x0001) != 0;
        encrypted = (flags & 0x0100) != 0;
        tableStream1 = (flags & 0x0200) != 0;
        unsupported = isUnsupported(fibVersion);
    }

    /** fDot: the file is a template. */
    public final boolean isTemplate() {
        return template;
    }

    public final boolean isInvalid() {
        return ident != IDENT;
    }

    public final String getTableStreamName() {
        return tableStream1 ? "1Table" : "0Table";
    }

    /** Reads the FIB after FibBase (32 bytes): FibRgW97, FibRgLw97 and the FibRgFcLcb pairs. */
    public final void read(BinaryInput input, int offset) {
        input.stream.seek(offset + 32, 0);
        int csw = input.readUnsignedShort();
        input.stream.seek(csw * 2, 1);
        int cslw = input.readUnsignedShort();
        int[] lw = new int[cslw];
        for (int i = 0; i < cslw; i++) {
            lw[i] = input.readInt();
        }
        mainTextLength = lw[3];
        footnoteLength = lw[4];
        headerLength = lw[5];
        commentLength = lw[7];
        endnoteLength = lw[8];
        textboxLength = lw[9];
        headerTextboxLength = lw[10];
        textLength = mainTextLength;
        int pairs = input.readUnsignedShort();
        FileRange[] ranges = new FileRange[pairs];
        for (int i = 0; i < pairs; i++) {
            ranges[i] = new FileRange(input.readInt(), input.readInt());
        }
        fibTable.styles = range(ranges, 1);
        fibTable.footnoteRefs = range(ranges, 2);
        fibTable.footnoteTexts = range(ranges, 3);
        fibTable.commentRefs = range(ranges, 4);
        fibTable.commentTexts = range(ranges, 5);
        fibTable.sections = range(ranges, 6);
        fibTable.headers = range(ranges, 11);
        fibTable.characterBins = range(ranges, 12);
        fibTable.paragraphBins = range(ranges, 13);
        fibTable.fonts = range(ranges, 15);
        fibTable.fields = range(ranges, 16);
        fibTable.headerFields = range(ranges, 17);
        fibTable.footnoteFields = range(ranges, 18);
        fibTable.commentFields = range(ranges, 19);
        fibTable.nameRange = range(ranges, 21);
        fibTable.beginRange = range(ranges, 22);
        fibTable.endRange = range(ranges, 23);
        FileRange clx = range(ranges, 33);
        blocks.pieceTableRef.offset = clx.offset;
        blocks.pieceTableRef.length = clx.length;
        fibTable.commentOwners = range(ranges, 36);
        fibTable.legacySettingsRange = range(ranges, 44);
        fibTable.endnoteRefs = range(ranges, 46);
        fibTable.endnoteTexts = range(ranges, 47);
        fibTable.endnoteFields = range(ranges, 48);
        fibTable.listDefinitions = range(ranges, 73);
        fibTable.listOverrides = range(ranges, 74);
        // FibRgFcLcb2002 follows the 93 pairs of 97 and the 15 of 2000.
        extendedTable.settingsRange = range(ranges, 126);
        extendedTable.dataSourceRange = range(ranges, 127);
    }

    private static FileRange range(FileRange[] ranges, int index) {
        return index < ranges.length ? ranges[index] : new FileRange(0, 0);
    }

    /** A version older than Word 97: the file has no list tables. */
    public static boolean isUnsupported(int version) {
        return version < WORD97;
    }

    /** A version older than Word 97, whose string tables hold 8-bit strings with a byte count. */
    public static boolean isExtended(int version) {
        return version < WORD97;
    }

    /** A version older than Word 97, whose records are the shorter form. */
    public static boolean isShortForm(int version) {
        return version < WORD97;
    }


    // Stand-in: whether the document carries macros (FormatDetector picks format 11 over 10 by it) is not read from the header; no reader sets it yet.
    public boolean macroEnabled;
}
