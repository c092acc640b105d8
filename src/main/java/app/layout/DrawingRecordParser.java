/*
 * Reads document settings, data source details, recipient records and field mappings from a binary
 * stream into a MailMergeSettings target. read first decodes the settings header, then walks the
 * data source range as coded, size-prefixed records. The recipient and field-mapping records each
 * hold a counted list of items, and each item is a run of opcode/size operations ended by opcode
 * 0. Source names come from the NameTable, and record strings are decoded with the Unicode code
 * page.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.CodePageEncoding;
import app.codec.NameTable;
import app.codec.StringUtil;
import java.util.ArrayList;

public final class DrawingRecordParser
{
  public WordFibReader shape;
  public BinaryInput reader;
  public NameTable parent;
  public MailMergeSettings props;

  public final void read(BinaryInput input, WordFibReader fib, NameTable names, MailMergeSettings target)
  {
    this.reader = input;
    this.shape = fib;
    this.parent = names;
    this.props = target;

    FileRange header = fib.extendedTable.settingsRange;
    // The legacy range is used only when the extended settings range is empty; the assignment
    // inside the condition switches header to it.
    if (header.length > 0 || (header = fib.fibTable.legacySettingsRange).length > 0) {
      this.readHeader(header);
    }

    FileRange ext = fib.extendedTable.dataSourceRange;
    if (ext.length == 0) {
      return;
    }

    reader.stream.seek(ext.offset);

    int endPos = fib.extendedTable.dataSourceRange.offset + fib.extendedTable.dataSourceRange.length;
    while (reader.stream.getPosition() < endPos) {
      short code = reader.readInt16();
      // A 16-bit size of 0xFFFF reads as -1, which equals 0xFFFFFFFF, and means the real size
      // follows as a 32-bit value. The size must then fit in what remains before endPos, else the
      // read stops with an exception.
      int size = reader.readInt16();
      if (size == 0xFFFFFFFF) {
        size = reader.readInt32();
      }
      if (size < 0 || size > endPos - reader.stream.getPosition()) {
        throw new IllegalStateException("Invalid record size.");
      }

      reader.stream.getPosition();
      DocumentOptions opts = props.options;
      switch (code) {
        case 0:
          opts.setSubject(readString(size));
          break;
        case 1:
          opts.setAuthor(readString(size));
          break;
        case 2:
          opts.setTitle(readString(size));
          break;
        case 16:
          opts.precision = reader.readInt32();
          break;
        case 17:
          opts.separator = (char) reader.readInt16();
          break;
        case 18:
          opts.flag = reader.readInt32() != 0;
          break;
        // The list header skips two 16-bit values, reads the item count, skips another 16-bit
        // value, and reads an extra 32-bit value when the next 16-bit value is -1.
        case 21: {
          this.reader.stream.getPosition();
          this.reader.readInt16(); this.reader.readInt16();
          int count1 = this.reader.readInt32();
          this.reader.readInt16();
          if (this.reader.readInt16() == 0xFFFFFFFF) this.reader.readInt32();
          this.reader.stream.getPosition();

          for (int i = 0; i < count1; i++) {
            RecipientData record = new RecipientData();

            // operations of a record end with code 0
            while (true) {
              short opc = this.reader.readInt16();
              short operandSize = this.reader.readInt16();
              if (opc == 0) break;

              switch (opc) {
                case 1:
                  record.active = this.readInteger(operandSize) != 0;
                  break;
                case 2:
                  record.column = this.readInteger(operandSize);
                  break;
                case 3:
                  record.hash = this.reader.readInt32();
                  break;
                case 4:
                  record.uniqueTag = this.reader.readBytes(operandSize);
                  break;
                default:
                  this.reader.readBytes(operandSize);
              }
            }

            // Items with neither a nonzero hash nor a unique tag are not kept.
            if (record.hash != 0 || record.uniqueTag != null) {
              this.props.options.entries.add(record);
            }
          }

          this.reader.stream.getPosition();
          break;
        }
        case 22: {
          this.reader.stream.getPosition();
          this.reader.readInt16(); this.reader.readInt16();
          int count1 = this.reader.readInt32();
          this.reader.readInt16();
          if (this.reader.readInt16() == 0xFFFFFFFF) this.reader.readInt32();
          this.reader.stream.getPosition();

          for (int i = 0; i < count1; i++) {
            FieldMapping mapping = new FieldMapping();

            while (true) {
              short opc = this.reader.readInt16();
              short operandSize = this.reader.readInt16();
              if (opc == 0) break;

              switch (opc) {
                case 1: {
                  int v = this.readInteger(operandSize);
                  // An opcode 1 value other than 1 aborts the whole read with an exception.
                  if (v != 1) throw new IllegalStateException("xxx");
                  break;
                }
                case 2:
                  mapping.setName(this.readString(operandSize));
                  break;
                case 3:
                  this.readString(operandSize);
                  // The stored string is read and discarded; the mapped name comes from
                  // ContactFields.fieldMap keyed by the item's position i, or "" when absent.
                  mapping.setMappedName(ContactFields.fieldMap.getOrDefault(i, ""));
                  break;
                case 4:
                  mapping.setType(this.readInteger(operandSize));
                  break;
                default:
                  this.reader.readBytes(operandSize);
              }
            }

            // A mapping with a mapped name has its column reset to 0; every mapping, named or not,
            // is added.
            if (StringUtil.hasText(mapping.mappedName)) {
              mapping.column = 0;
            }

            this.props.options.symbols.add(mapping);
          }

          this.reader.stream.getPosition();
          break;
        }
        default:
          this.reader.readBytes(size);
      }

      this.reader.stream.getPosition();
    }

    this.reader.stream.getPosition();
  }

  public final void readHeader(FileRange chunk) {
    int off = chunk.offset;
    int total = chunk.length;
    if (total == 0) return;

    this.reader.stream.seek(off);
    int end = off + total;

    // Bits 0x2 and 0x4 say whether the source and header selections apply, bits 3 to 6 give
    // dataType, a clear 0x400 sets linkToQuery, and bits 13 to 15 give destination. Example:
    // 0x200A gives hasOrig true, hasEnhanced false, dataType 1, linkToQuery true, destination 1.
    short flags = reader.readInt16();
    boolean hasOrig = (flags & 0x2) != 0;
    boolean hasEnhanced = (flags & 0x4) != 0;

    int dataType = (flags & 0x78) >> 3;
    props.dataType = dataType;
    props.linkToQuery = (flags & 0x400) == 0;
    props.destination = (flags & 0xE000) >> 13;

    // idx0 picks the header descriptor and idx1 the source descriptor; both descriptors are read
    // from the stream either way, and an index is checked only when its flag is set.
    int idx0 = reader.readByte() & 0xFF;
    int idx1 = reader.readByte() & 0xFF;

    props.activeRecord = reader.readInt32();

    SourceDescriptor[] table = new SourceDescriptor[]{
        new SourceDescriptor(this.reader),
        new SourceDescriptor(this.reader)
    };

    if ((hasOrig && idx1 >= table.length) || (hasEnhanced && idx0 >= table.length)) {
      throw new IllegalStateException("Invalid data source index.");
    }

    if (hasOrig) {
      SourceDescriptor rec = table[idx1];
      props.sourceType = rec.type;
      String alias = parent.getName(rec.nameIndex);
      props.setDataSource(alias);
      props.sourceFlags = rec.flags;

      if (props.sourceType == 0) {
        props.sourceFirstRow = rec.firstRow;
        props.sourceLastRow = rec.lastRow;
      }
    }

    if (hasEnhanced) {
      SourceDescriptor rec = table[idx0];
      String alias = parent.getName(rec.nameIndex);
      props.setHeaderSource(alias);

      // Header rows follow props.sourceType, which the source branch may just have set, so they
      // are taken only for source type 0.
      if (props.sourceType == 0) {
        props.headerFirstRow = rec.firstRow;
        props.headerLastRow = rec.lastRow;
      }
    }

    // Example: 0x0005 gives viewMergedData true, mainDocumentType ((0x4 >> 1) + 1) = 3 and
    // showErrors true; either 0x10 or 0x80 turns showErrors off.
    short hyphMode = reader.readInt16();
    props.viewMergedData = (hyphMode & 0x1) != 0;
    props.mainDocumentType = ((hyphMode & 0x6) >> 1) + 1;
    props.showErrors = !(((hyphMode & 0x10) != 0) || ((hyphMode & 0x80) != 0));

    short macros = reader.readInt16();
    short n = reader.readInt16();
    String u = app.doc.layout.LabelUtil.readUnicodeString2(reader, n);
    props.setQuery(u);

    // A nonzero value means the rest of the range holds a string list; entries 0, 2 and 3 are
    // used, so the list needs at least four entries.
    if (macros != 0) {
      ArrayList<String> list = new ArrayList<>();

      int remaining = end - (int) reader.stream.getPosition();
      new TextListRenderer(list).readRange(reader, (int) reader.stream.getPosition(), remaining);

      props.setConnectString(list.get(0));
      props.setAddressFieldName(list.get(2));
      props.setMailSubject(list.get(3));
    }

    // Bytes left before end hold a 32-bit value that replaces the dataType taken from the flags.
    if (reader.stream.getPosition() < end) {
      props.dataType = reader.readInt32();
    }

    this.reader.stream.getPosition();
  }

  public final String readString(int len)
  {
    return CodePageEncoding.getUnicode().decodeOrNull(this.reader.readBytes(len));
  }

  /**
   * Widths 4 and 2 are read signed, width 1 unsigned (0 to 255); any other width throws.
   */
  public final int readInteger(int size)
  {
    if (size == 4) {
      return reader.readInt32();
    }
    if (size == 2) {
      return reader.readInt16();
    }
    if (size == 1) {
      return (reader.readByte() & 0xFF);
    }

    throw new IllegalStateException("Unexpected integer size.");
  }
}
