package app.layout;

import app.codec.BinaryInput;
import app.codec.CodePageEncoding;
import app.codec.CompoundFile;
import app.codec.OutputSink;
import app.codec.ByteAccumulator;

public final class WordBinaryLoader implements LoadState {
    public StyleSettings request;
    public DetectionResult context;
    public OutputSink stream;

    public EditRange output;

    @Override
    public final boolean hasInnerStream() {
        return false;
    }

    @Override
    public final OutputSink getInnerStream() {
        return null;
    }

    @Override
    public final void read() throws ReadException, FormatException {
        if (this.request.format == 2) {
            if (this.tryParseFlatOpc(this.stream, this.output)) {
                return;
            }
        }
        CompoundFile hfs = null;
        boolean reported = false;
        if (this.context != null) {
            hfs = this.context.compoundFile;
            reported = this.context.reported;        
        } else {
            hfs = new CompoundFile(this.stream);
        }
        var parser = new WordBinaryReader(hfs, this.output, this.request, reported);
        parser.read();
    }

    public WordBinaryLoader(OutputSink stream, StyleSettings request, DetectionResult context, EditRange document) {
        super();
        this.request = request;
        this.context = context;
        this.stream = stream;
        this.output = document;
    }

    private boolean tryParseFlatOpc(OutputSink stream, EditRange output) {
        WordReadState state = new WordReadState();
        CompoundFile hfs = new CompoundFile(stream);
        ByteAccumulator stream2 = null;
        stream2 = hfs.getRoot().openStream("WordDocument");
        var dis = new BinaryInput(stream2);
        dis.encoding = CodePageEncoding.getUnicode().getCharset();
        state.fib = new WordFibReader(dis, null, 0);
        if (state.fib.isInvalid()) {
            return false;
        }
        if (state.fib.unsupported) {
            return false;
        }
        state.fib.read(dis, 0);
        var wideReader = new BinaryInput(stream2);
        wideReader.encoding = CodePageEncoding.getUnicode().getCharset();
        state.wideReader = wideReader;
        var narrowReader = new BinaryInput(stream2);
        narrowReader.encoding = CodePageEncoding.forCodePage(1252).getCharset();
        state.narrowReader = narrowReader;
        stream2 = hfs.getRoot().openStream(state.fib.getTableStreamName());
        dis = new BinaryInput(stream2);
        state.pieceTable = new PieceTable(state.fib, dis, false);
        output.insertAfter(new ShapeContainer(output), output.lastChild, true);
        var module = output.getBody();
        module.insertChildAt(new BodyNode(output), module.lastChild, true);
        var records = output.getBody().getParts();
        records.add(state.createPart(state.fib.mainTextLength, 0));
        records.add(state.createPart(state.fib.footnoteLength, 1));
        records.add(state.createPart(state.fib.headerLength, 2));
        records.add(state.createPart(state.fib.commentLength, 3));
        records.add(state.createPart(state.fib.endnoteLength, 4));
        records.add(state.createPart(state.fib.textboxLength, 5));
        records.add(state.createPart(state.fib.headerTextboxLength, 6));
        var si = new PropertySetReader(null);
        si.read(hfs.getRoot().getEntry("\u0005SummaryInformation"), hfs.getRoot().getEntry("\u0005DocumentSummaryInformation"), output.docProps, output.getCustomProperties());
        return true;
    }
}
