package app.layout;

import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.CompoundFile;

/**
 * The binary word-document reader DocumentLoader2 hands the compound file to (load formats 10-12 outside
 * format 2): it reads the file information block, the piece table and the main text story as DocumentLoader2's
 * format-2 branch does (WordReadState.createPart), and writes the story's text into the output document through
 * the document's own cursor (NodeCursor.writeText): each paragraph mark (13) closes a paragraph (ElementContext)
 * and the text between them becomes its runs (FormatState), each stretch of one character run (the CHPX FKPs,
 * WordReadState.readCharacterRuns) written with that run's format as the cursor's run format. A section mark (a 0x0C
 * that ends a section of the section table, WordReadState.readSections) ends its paragraph and section through
 * NodeCursor.insertSectionBreak, with the next section's break code; another 0x0C, a page break, stays in the text
 * (as NodeCursor.writeBreak writes one). The story's last mark closes the last paragraph, which the cursor's first
 * paragraph of the body (EditRange.ensureBodyRecord) takes when the story has one.
 * Then the summary information, as the format-2 branch reads it.
 */
public final class WordBinaryReader {
    public CompoundFile compoundFile;
    public Document2 output;
    public StyleSettings request;
    public boolean reported;

    public WordBinaryReader(CompoundFile compoundFile, Document2 output, StyleSettings request, boolean reported) {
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
        state.readSections(tableStream);

        String text = ((StoryPart) state.createPart(state.fib.mainTextLength, 0)).text;
        if (text.endsWith(Constants.PARAGRAPH_MARK)) {
            text = text.substring(0, text.length() - 1);
        }
        NodeCursor cursor = new NodeCursor(this.output);
        for (int start = 0, end; start < text.length(); start = end) {
            int run = state.findRun(state.fileOffset(start));
            cursor.setRunContainer(state.runFormat(run), false);
            end = start + 1;
            if (isSectionMark(state, text, start)) {
                cursor.insertSectionBreak(state.sectionMarks.get(start));
                continue;
            }
            for (; end < text.length() && state.findRun(state.fileOffset(end)) == run && !isSectionMark(state, text, end); end++) {
            }
            cursor.writeText(text.substring(start, end), false);
        }

        var si = new PropertySetReader(null);
        si.read(this.compoundFile.getRoot().getEntry("\u0005SummaryInformation"), this.compoundFile.getRoot().getEntry("\u0005DocumentSummaryInformation"), this.output.docProps, this.output.getCustomProperties());
    }

    /** Whether the character at cp is a section mark: a 0x0C that ends a section of the section table (WordReadState.readSections); another 0x0C is a page break, kept in the text. */
    private static boolean isSectionMark(WordReadState state, String text, int cp) {
        return text.charAt(cp) == '\f' && state.sectionMarks.containsKey(cp);
    }
}
