/*
 * Reads bookmark names, start positions and end positions from the file and writes them back.
 * Start entries link to end slots by index: BookmarkEntry.index is a position in endEntries. The
 * constructor reads names, then end positions as unnamed slots, then start entries, each of which
 * names the slot it links to. write emits the same three tables in that order and records their
 * offsets and lengths.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * In the extended format, a 16-bit byte count measured from the offset marks where the table ends.
 * Each name is a length byte followed by that many encoded characters.
 */
public final class BookmarkTable{public ArrayList<String> names=new ArrayList<>();public PlcList<BookmarkEntry> beginEntries=new PlcList<>(0);public PlcList<BookmarkSlot> endEntries=new PlcList<>(0);public app.codec.StringIntMap nameIndex=new app.codec.StringIntMap(false);public BookmarkTable(WordFibReader owner,app.codec.BinaryInput reader){if (WordFibReader.isExtended(owner.fibVersion)){FileRange nameRange=owner.fibTable.nameRange;ArrayList<String> names=this.names;int offset=nameRange.offset;int tableLength=nameRange.length;if (tableLength!=0){reader.stream.seek(offset);int tableEnd=reader.readShort()+offset;while(reader.stream.position()<tableEnd){int length=(reader.readUnsignedByte())&255;app.common.CommonUtil.addItem(names,new String(app.doc.layout.LabelUtil.readEncodedChars(reader,false,length)));}}}else{TextListRenderer.renderList(reader,owner.fibTable.nameRange,this.names);}
		// End slots are read first because each start entry names the slot it links to. Start
		// records carry 4 bytes; end records carry none.
		reader.stream.seek(owner.fibTable.endRange.offset,0);PlcReader.read(reader,owner.fibTable.endRange.length,0,new BookmarkPlcfCallback(this),"Plcfbkl");BookmarkFkpCallback fkpCallback=new BookmarkFkpCallback(this);reader.stream.seek(owner.fibTable.beginRange.offset,0);PlcReader.read(reader,owner.fibTable.beginRange.length,4,fkpCallback,"Plcfbkf");
		// When two start entries share a slot, the names they push out go, in order, to the first
		// slots still without a name. Any names left over are dropped.
		for (int i=0;i<fkpCallback.names.size();i++){BookmarkSlot bookmarkSlot=null;
		for (int j=0;j<fkpCallback.owner.endEntries.count();j++){BookmarkSlot item=fkpCallback.owner.endEntries.get(j);if (item.name==null){bookmarkSlot=item;break;}}
		if (bookmarkSlot==null){break;}
		String name=fkpCallback.names.get(i);Objects.requireNonNull(name,"value");bookmarkSlot.name=name;}
		names.size();beginEntries.count();names.size();endEntries.count();beginEntries.index.trim(Integer.MAX_VALUE);endEntries.index.trim(Integer.MAX_VALUE);int mainDocLength=owner.mainTextLength;
	// bookmarks starting inside the main document but ending outside it are clamped to its last position
	for (int k=0;k<beginEntries.count();k++){if (startOf(k)>=0&&startOf(k)<mainDocLength){int endIndex=((BookmarkEntry)beginEntries.items.get(k)).index;if (endIndex<0||endIndex>=endEntries.items.size()){continue;}boolean endInRange=endOf(endIndex)>=0&&endOf(endIndex)<mainDocLength;
		// Example: with mainDocLength 100, a bookmark starting at 10 and ending at 150 gets end
		// 99.
		if (!endInRange){endEntries.index.set(endIndex,mainDocLength-1);}}}}
	/**
	 * The new slot's index goes to the start entry that addBookmark stored under the same name, so
	 * addBookmark must come first.
	 */
	public final void registerBookmark(int i,String str){int entryIndex=endEntries.insert(i,new BookmarkSlot(str));int nameSlot=nameIndex.indexOf(str);
	// write takes each range's offset from the writer position and its length from the bytes
	// written.
	BookmarkEntry entry=entryAt(app.codec.StringIntMap.isMissing(nameSlot)?-1:nameSlot);entry.index=entryIndex;}public final int endOf(int i){return endEntries.index.get(i);}public final int startOf(int i){return beginEntries.index.get(i);}public final BookmarkEntry entryAt(int i){return (BookmarkEntry)beginEntries.items.get(i);}public final void addBookmark(int startPos,String name,int flags){app.common.CommonUtil.addItem(this.names,name);int entryIndex=beginEntries.insert(startPos,new BookmarkEntry(name,-1,(short)flags&65535));nameIndex.put(name,entryIndex,true);}public final void write(WordFibReader fib,app.codec.DataWriter writer,int mainDocLength){names.size();beginEntries.count();names.size();endEntries.count();fib.fibTable.nameRange.offset=(int)(writer.output.position()|0L);fib.fibTable.nameRange.length=TextListRenderer.countList(writer,names);fib.fibTable.beginRange.offset=(int)(writer.output.position()|0L);FileRange beginRange=fib.fibTable.beginRange;
		if (beginEntries.count()==0){beginRange.length=0;}else{long position=writer.output.position();
		for (int i=0;i<beginEntries.count();i++){writer.writeInt(startOf(i));}
		// Positions close with mainDocLength, so two bookmarks take three ints plus two 4-byte
		// records, 20 bytes in all.
		writer.writeInt(mainDocLength);
		// The link and the flags are each cut to 16 bits, the layout that BookmarkFkpCallback
		// reads back.
		for (int i=0;i<beginEntries.count();i++){BookmarkEntry entry=entryAt(i);writer.writeShort((short)entry.index);writer.writeShort((short)entry.flags);}
		beginRange.length=(int)(writer.output.position()-position);}
		fib.fibTable.endRange.offset=(int)(writer.output.position()|0L);FileRange endRange=fib.fibTable.endRange;
		// End records have no data, so two slots take three ints, 12 bytes.
		if (endEntries.count()==0){endRange.length=0;}else{long endStart=writer.output.position();int index=0;while(index<endEntries.count()){
		writer.writeInt(endOf(index));index++;}
		writer.writeInt(mainDocLength);endRange.length=(int)(writer.output.position()-endStart);}}public BookmarkTable(){}public static final class BookmarkFkpCallback implements PlcHandler{public ArrayList<String> names=new ArrayList<>();public BookmarkTable owner;public BookmarkFkpCallback(BookmarkTable owner){this.owner=owner;}@Override
	public final void addPiece(app.codec.BinaryInput reader,int index,int length){BookmarkTable owner=this.owner;int entryCount=owner.beginEntries.count();
		// The k-th start entry takes the k-th name, where k is the number of entries already
		// inserted; the name is null once names run out.
		String name=(entryCount>=0&&entryCount<owner.names.size())?owner.names.get(entryCount):null;short endIndex=reader.readShort();short flags=reader.readShort();
		BookmarkEntry entry=new BookmarkEntry(name,endIndex,flags&65535);owner.beginEntries.insert(index,entry);if (endIndex<0||endIndex>=owner.endEntries.items.size()){return;}BookmarkSlot slot=(BookmarkSlot)owner.endEntries.items.get(endIndex);
		String previousName=slot.name;
		// A name the slot already had is saved so the constructor can reassign it.
		if (previousName!=null){app.common.CommonUtil.addItem(names,previousName);}slot.name=name;}}public static final class BookmarkPlcfCallback implements PlcHandler{public BookmarkTable owner;public BookmarkPlcfCallback(BookmarkTable owner){this.owner=owner;}@Override
	public final void addPiece(app.codec.BinaryInput reader,int i,int length){owner.endEntries.insert(i,new BookmarkSlot());}}}
