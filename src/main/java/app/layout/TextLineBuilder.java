/*
 * Turns text into TextChunk nodes. appendLine rejects text holding a character of bidi type 10 and
 * hands one TextChunk to a LineSink; buildLine collects it with FirstLastCollector. emitSegments
 * cuts a segment list at each U+2002 and passes the pieces to a SegmentVisitor. DirectTextWriter
 * writes their text, while SegmentSplitter splits a CharRunList at each '\r' into paragraphs or
 * line breaks and emits same-format runs through appendRuns and appendRun.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * appendLine sends exactly one chunk, so a non-null result has the same chunk as first and last.
 */
public final class TextLineBuilder implements office.documents.model.support.SegmentSource{public static TextLineBuilder instance=new TextLineBuilder();public static ReaderContext buildLine(String text,EditRange document,FormatOptions options,boolean allowEmpty){FirstLastCollector firstLastCollector=new FirstLastCollector((byte)0);appendLine(text,document,firstLastCollector,options,allowEmpty);return ((firstLastCollector.first!=null)&&(firstLastCollector.last!=null))?new ReaderContext(firstLastCollector.first,true,firstLastCollector.last,true):null;}public static void appendLine(String text,EditRange document,LineSink lineSink,FormatOptions options,boolean allowEmpty){
		// The scan stops at the first character of bidi type 10, and the call throws before
		// building anything.
		boolean hasLineBreak=false;
		for (int i=0;i<text.length();i++){
		if (app.codec.BidiClass.typeOf(text.charAt(i))==10){hasLineBreak=true;break;}}
		if (hasLineBreak){throw new IllegalArgumentException("A single-line text was expected.\r\nParameter name: text");}Objects.requireNonNull(document.getPrintSettings());
		// insertText wraps the whole string in one TextStream. In emitSegments, segments a, b,
		// U+2002 arrive as ab, then U+2002, and empty groups are never sent. FirstLastCollector
		// creates an ElementContext for a parentless first chunk only when a second chunk arrives.
		lineSink.accept(new TextChunk(document,text,options.getProps()));}public static void insertText(AlignmentHandlerBase parent,NodeCursor writer,String text){Objects.requireNonNull(writer.stru.getPrintSettings());emitSegments(writer,new office.documents.model.support.TextStream(text),office.documents.model.support.DefaultFactory.instance,DirectTextWriter.instance);}public static void emitSegments(NodeCursor writer,app.codec.TextList segmentList,app.codec.ValueFactoryInterface valueFactoryInterface,SegmentVisitor segmentVisitor){
		// each '\u2002' segment is emitted on its own, the segments between them are grouped
		app.layout.core.TextRunsBuilder builder=valueFactoryInterface.createBuilder();for (app.codec.TextItem segment:segmentList){if (segment.getChar()!='\u2002'){builder.append(segment);continue;}if (builder.getLength()>0){segmentVisitor.accept(writer,builder.build());builder=valueFactoryInterface.createBuilder();}segmentVisitor.accept(writer,valueFactoryInterface.createBuilder().append(segment).build());}if (builder.getLength()>0){segmentVisitor.accept(writer,builder.build());}}public interface LineSink{void accept(TextChunk textChunk);}public static final class FirstLastCollector implements LineSink{public TextChunk first;public TextChunk last;public FirstLastCollector(byte zero){}@Override
		public final void accept(TextChunk textChunk){if (first==null){first=textChunk;}if (last==null){last=textChunk;}else{
		// Chunks without a parent get a new ElementContext; each later chunk is inserted after the
		// previous one, preserving arrival order.
		ParentNode parentNode=last.getParentNode();if (parentNode==null){parentNode=new ElementContext(last.getRootDocument());parentNode.insertChildAt(last,null,true);}parentNode.insertChildAt(textChunk,last,true);last=textChunk;}}}public static final class LineListCollector implements LineSink{public ArrayList<TextChunk> lines=new ArrayList<>();public LineListCollector(byte zero){}@Override
		public final void accept(TextChunk textChunk){app.util.BitmapUtils.addItem(lines,textChunk);}}public interface SegmentVisitor{void accept(NodeCursor writer,app.codec.TextList segmentList);}public static final class DirectTextWriter implements SegmentVisitor{public static SegmentVisitor instance=new DirectTextWriter();@Override
		public final void accept(NodeCursor writer,app.codec.TextList segmentList){writer.writeText(((office.documents.model.support.TextStream)segmentList).text,false);}}public static final class SegmentSplitter implements SegmentVisitor{public static SegmentVisitor instance=new SegmentSplitter();@Override
		public final void accept(NodeCursor writer,app.codec.TextList segmentList){
		// The segment must be a CharRunList. Both replacements apply to the whole list before it
		// is split at '\r'.
		CharRunList runList=((CharRunList)segmentList).replaceText(Constants.crLf,Constants.paragraphMark).replaceText(Constants.lineFeed,Constants.paragraphMark);
		// i marks the start of the text not yet sent; each pass looks for the next '\r' at or
		// after it.
		for (int i=0;i<=runList.items.length;){String singletonString=Character.toString('\r');int maxLevel=runList.toText().indexOf(singletonString,i);
		// Break type 0 turns the '\r' into a new paragraph: the paragraph takes over the block's
		// mark format, and the block takes the format of the '\r'. Type 1 makes a line-break run
		// in that format, and other types throw. Example: ab, '\r', c with type 0 sends ab, starts
		// a paragraph, then sends c. A trailing '\r' leaves i at the length, so the last pass
		// sends nothing.
		if (maxLevel!=-1){int runLength=maxLevel-i;if (runLength>0){appendRuns(writer,new CharRunList(app.util.BitmapUtils.copyRange(java.util.Arrays.asList(runList.items),i,runLength)));}switch(writer.pendingBreakType){case 0:
		ElementContext currentBlock=writer.getCurrentBlock();writer.insertParagraph().markFormat=currentBlock.markFormat;currentBlock.markFormat=runList.getCharRun(maxLevel).format;break;case 1:appendRun(writer,Constants.lineBreak,runList.getCharRun(maxLevel).format);break;default:throw new IllegalArgumentException();}i=maxLevel+1;}else{int runLength=runList.items.length-i;if (runLength>0){appendRuns(writer,new CharRunList(app.util.BitmapUtils.copyRange(java.util.Arrays.asList(runList.items),i,runLength)));}break;}}}public static void appendRun(NodeCursor writer,String text,TextFormat textFormat){
		// appendRuns builds runList.runs once and reuses it on later calls. For example, chars a
		// and b in format F and c in format G give the runs ab/F and c/G.
		TextFormat styleProps=textFormat.copy();writer.getCurrentRunContainerAttrs().applyFormat(styleProps,40,30);writer.insertNode(new TextChunk(writer.stru,text,styleProps));}public static void appendRuns(NodeCursor writer,CharRunList runList){
		// consecutive characters with the same format are merged into one run
		TextFormat format;if (runList.runs==null){runList.runs=new ArrayList<>();StringBuilder runText=new StringBuilder();format=null;for(app.codec.TextItem item:runList.items){CharRun charItem=(CharRun)item;if (format!=null&&!AttributeMap.areEqual(format,charItem.format,null)){app.util.BitmapUtils.addItem(runList.runs,new NamedStyle(runText.toString(),format));runText.setLength(0);}format=charItem.format;runText.append(charItem.ch);}app.util.BitmapUtils.addItem(runList.runs,new NamedStyle(runText.toString(),format));}NamedStyle[] runSegmentArray=(runList.runs.toArray(new NamedStyle[0]));for (NamedStyle runSegment:runSegmentArray){appendRun(writer,runSegment.name,runSegment.value);}}}}
