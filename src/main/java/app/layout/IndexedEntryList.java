/*
 * Builds a key-ordered list of index entries from a table stream and loads each entry's data block
 * from a second stream at the entry's offset. Adjacent entries with duplicate keys are then
 * pruned.
 */
package app.layout;

import app.codec.BinaryInput;

public final class IndexedEntryList extends RecordList<IndexEntry> {
  @Override
  public final IndexEntry readRecord(BinaryInput input) {
    IndexEntry entry = new IndexEntry(input);
    // An offset of 0xFFFFFFFF marks an entry with no data block. Only other offsets are followed.
    if ((entry.offset & 0xFFFFFFFFL) != 4294967295L) {
      // The position is saved and restored so the next record is read from where this entry ended,
      // not from the end of the data block.
      long position = this.stream.source.getPosition();
      this.stream.source.seek(0xFFFFFFFFL & entry.offset, 0);
      BinaryInput binaryInput = this.stream;
      // A data block is a size, read at the offset, followed by that many bytes.
      byte[] bytes = binaryInput.readBytes(binaryInput.readSize());
      entry.data = new ByteBlock(bytes);
      this.stream.source.setPosition(position);
    }
    return entry;
  }

  public BinaryInput stream;

  public IndexedEntryList(DocumentReader reader, BinaryInput stream, BinaryInput input) {
    super(12);
    this.stream = stream;
    load(input, reader.header.tableSize);
    // Drop each entry whose key equals the key of the entry after it.
    for (int index = 0; index < this.keys.size() - 1; ) {
      // The index only advances when keys differ, so a run of three equal keys keeps only its last
      // entry.
      if (getKey(index) == getKey(index + 1)) {
        this.keys.remove(index);
        this.records.remove(index);
      } else {
        index++;
      }
    }
  }

  public IndexedEntryList() {
    super(12);
  }
}
