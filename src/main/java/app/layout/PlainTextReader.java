package app.layout;

import app.codec.OutputSink;
import app.codec.StreamBytes;
import java.util.ArrayList;

/**
 * The reader of plain text (load format 62): the text, decoded as BlockParser decodes Markdown (EncodingDetector), is
 * read line by line by BlockLineParser, one paragraph a line. A line the parser gives a list label (run kind 1) is a
 * list paragraph: in the list and at the level of the item before it, a level under its parent item, else the first
 * level of a new list whose levels take the label handler's text and number format.
 */
public final class PlainTextReader implements LoadState {
    private final BlockLineParser parser;
    private final NodeCursor cursor;

    public PlainTextReader(OutputSink stream, StyleSettings options, DetectionResult detected, EditRange document) {
        parser = new BlockLineParser(new StreamBytes(stream, EncodingDetector.detect(options, detected), true),
                options instanceof ExtendedOptions ? (ExtendedOptions) options : new ExtendedOptions(options));
        parser.openBlocks = new ArrayList<OpenBlock>();
        cursor = new NodeCursor(document);
    }

    @Override
    public void read() {
        boolean first = true;
        for (TextRun run = parser.parseLine(); run.kind != 2; run = parser.parseLine()) {
            if (!first) cursor.insertParagraph();
            first = false;
            Layout format = cursor.getCurrentBlock().paragraphFormat;
            ListFormat label = run.format;
            if (label == null) {
                format.removeProp(1120);
                format.removeProp(1110);
            } else {
                OpenBlock block = new OpenBlock();
                block.listFormat = label;
                OpenBlock after = label.previous != null ? label.previous : label.parent;
                block.list = after != null ? after.list : cursor.stru.getLists().appendList(2);
                block.level = label.previous != null ? after.level : after != null ? after.level + 1 : 0;
                LevelProperties level = block.list.getStyle().levelAt(block.level);
                level.setText(label.handler.levelLabel(block.level));
                level.setNumberFormat(label.handler.numberStyle);
                format.setIntProp(1120, block.list.index);
                format.setIntProp(1110, block.level);
                parser.openBlocks.add(block);
            }
            cursor.writeText(run.text, false);
        }
    }

    @Override
    public boolean hasInnerStream() {
        return false;
    }

    @Override
    public OutputSink getInnerStream() {
        return null;
    }
}
