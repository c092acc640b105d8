/*
 * Computes a digest over an in-memory OLE storage tree. The constructor creates the digest codec,
 * then writeStorage walks the tree recursively, feeding each storage's class id, then its stream
 * names and contents, then its sub-storage names and their recursive content. Streams and
 * sub-storages are each sorted by their punctuation-stripped names, so the digest does not depend
 * on enumeration order. Certain named entries are left out. The finished digest ends up in buffer.
 */
package app.layout;

import app.codec.ByteAccumulator;
import app.codec.Codec;
import app.codec.CodePageEncoding;
import app.codec.CompoundItem;
import app.layout.common.DigestCodec;
import app.layout.common.DigestTables;
import app.codec.OleStorage2;
import app.layout.common.StringComparison;

import java.util.Comparator;
import java.util.Map;

public final class StorageSerializer {
  public Codec storage;

  public byte[] buffer;

  /**
   * Names are compared only after sanitizeName, so "a-b" and "ab" are compared as the same string.
   */
  public static final class NameComparator implements Comparator {
    public NameComparator(byte unused) {}

    @Override
    public final int compare(Object first, Object second) {
      String name1 = (String)first;
      String name2 = (String)second;
      return StringComparison.compare(StorageSerializer.sanitizeName(name1), StorageSerializer.sanitizeName(name2));
    }
  }

  /**
   * Keeps only letters, digits and underscores, so "\tDRM-x" becomes "DRMx". A name made only of
   * other characters becomes the empty string.
   */
  public static String sanitizeName(String name) {
    StringBuilder stringBuilder = new StringBuilder();
    for (int index = 0; index < name.length(); index++) {
      char c = name.charAt(index);
      if (Character.isLetterOrDigit(c) || c == '_')
        stringBuilder.append(c);
    }
    return stringBuilder.toString();
  }

  /**
   * Feeds the first length bytes into the digest engine. storage must be a DigestCodec, or the
   * cast fails.
   */
  public final void writeChunk(byte[] bytes, int length) {
    ((DigestCodec)this.storage).engine.input().update(bytes, 0, length);
  }

  // Feeds the class id, then the streams and the sub-storages, each sorted by name, into the codec.
  public final void writeStorage(OleStorage2 oleStorage) {
    // The 16-byte class id goes in before any child, so two storages that differ only in class id
    // digest differently.
    writeChunk(oleStorage.clsid.toByteArray(), 16);
    NameComparator nameComparator = new NameComparator((byte) 0);
    CompoundItem compoundItem = new CompoundItem<>(nameComparator);
    NameComparator nameComparator1 = new NameComparator((byte) 0);
    CompoundItem compoundItem1 = new CompoundItem<>(nameComparator1);
    // Each entry is either a stream (ByteAccumulator) or a sub-storage (OleStorage2); anything
    // else throws IllegalStateException.
    for (Map.Entry<String, Object> entry : (Iterable<Map.Entry<String, Object>>)oleStorage) {
      String str = entry.getKey();
      ByteAccumulator byteAccumulator = ByteAccumulator.class.isInstance(entry.getValue()) ? (ByteAccumulator)entry.getValue() : null;
      if (byteAccumulator != null) {
        // Streams named "_signatures" and "\tDRMContent" are not fed into the digest.
        if (!"_signatures".equals(str) && !"\tDRMContent".equals(str))
          compoundItem.put(str, byteAccumulator);
        continue;
      }
      OleStorage2 oleStorage2 = OleStorage2.class.isInstance(entry.getValue()) ? (OleStorage2)entry.getValue() : null;
      if (oleStorage2 != null) {
        // Sub-storages with these two names are left out, together with everything inside them.
        if (!"\006DataSpaces".equals(str) && !"\005Bagaaqy23kudbhchAaq5u2chNd".equals(str))
          compoundItem1.put(str, oleStorage2);
        continue;
      }
      throw new IllegalStateException("Unknown object in memory storage.");
    }
    // All streams are fed before any sub-storage. Each name is encoded as Unicode and fed just
    // before its content.
    for (Map.Entry<String, Object> entry : (Iterable<Map.Entry<String, Object>>)compoundItem) {
      String str = entry.getKey();
      byte[] arrayOfByte = CodePageEncoding.getUnicode().encode(str);
      writeChunk(arrayOfByte, arrayOfByte.length);
      ByteAccumulator byteAccumulator = (ByteAccumulator)entry.getValue();
      // Only the first getLength() bytes of the accumulator's buffer are fed.
      writeChunk(byteAccumulator.getBuffer(), (int)byteAccumulator.getLength());
    }
    for (Map.Entry<String, Object> entry : (Iterable<Map.Entry<String, Object>>)compoundItem1) {
      String str = entry.getKey();
      byte[] arrayOfByte = CodePageEncoding.getUnicode().encode(str);
      writeChunk(arrayOfByte, arrayOfByte.length);
      // Recursion feeds the child's class id, streams and sub-storages right after its name.
      writeStorage((OleStorage2)entry.getValue());
    }
  }

  public StorageSerializer(OleStorage2 oleStorage) {
    byte[] table = DigestTables.TABLE;
    this.storage = new DigestCodec(8);
    writeStorage(oleStorage);
    // The buffer takes its size from the codec before finish writes the digest into it.
    this.buffer = new byte[((DigestCodec)this.storage).getSize()];
    ((DigestCodec)this.storage).finish(this.buffer);
  }
}
