package app.layout;

import app.codec.CodePageEncoding;
import app.codec.ContentTypeTable;
import app.codec.Formattable;
import app.codec.OleStorage2;
import app.codec.OutputSink;

public class OleControlData extends OleObjectBase {
    public static final ContentTypeTable OBJECT_CLASS_IDS = new ContentTypeTable("5512d122-5cc6-11cf-8d67-00aa00bdce1d", "5512d118-5cc6-11cf-8d67-00aa00bdce1d", "5512d110-5cc6-11cf-8d67-00aa00bdce1d", "5512d11c-5cc6-11cf-8d67-00aa00bdce1d", "5512d11a-5cc6-11cf-8d67-00aa00bdce1d");
    public String className;
    public int formatVersion;

    @Override
    public final boolean isControl() {
        return true;
    }

    public OleControlData(OleStorage2 objectStore) {
        super(objectStore);
        OutputSink dataStream = objectStore.getStream("\u0003OCXDATA");
        CodePageEncoding.getUtf8();
        byte[] input = new byte[16];
        int actualSize = 0;
        int remaining = input.length;
        do {
            int read = dataStream.read(input, actualSize, remaining);
            if (read == 0) {
                break;
            }
            actualSize += read;
            remaining -= read;
        } while (remaining > 0);
        if (actualSize != input.length) {
            byte[] input1 = new byte[actualSize];
            System.arraycopy(input, 0, input1, 0, actualSize);
            input = input1;
        }
        String guidString = new Formattable(input).toString();
        int formatIndex = OBJECT_CLASS_IDS.indexOf(guidString);
        this.formatVersion = formatIndex != 0 ? formatIndex != 1 ? formatIndex != 2 ? formatIndex != 3 ? formatIndex != 4 ? 0 : 5 : 4 : 3 : 2 : 1;
        long streamSize = dataStream.getLength() - dataStream.getPosition();
        int wanted = (int) streamSize;
        if (wanted < 0) {
            throw new IllegalArgumentException("count");
        }
        byte[] input2 = new byte[wanted];
        int actualSize2 = 0;
        int remaining2 = wanted;
        do {
            int read2 = dataStream.read(input2, actualSize2, remaining2);
            if (read2 == 0) {
                break;
            }
            actualSize2 += read2;
            remaining2 -= read2;
        } while (remaining2 > 0);
        if (actualSize2 != wanted) {
            byte[] input3 = new byte[actualSize2];
            System.arraycopy(input2, 0, input3, 0, actualSize2);
            input2 = input3;
        }
        this.className = CodePageEncoding.getUnicode().decodeOrNull(input2);
    }

    public OleControlData(OleStorage2 zip, String className) {
        super(zip);
        this.formatVersion = 2;
        this.className = className;
    }
}
