/*
 * Picks a typed wrapper for an OLE storage, or returns null when the storage lacks the object
 * flag. The flags are read first; only storages with bit 4096 get a wrapper. The storage's class
 * id string is then looked up in subtypeIds, and the position found selects a constructor. Some
 * wrappers take the storage itself, others a BinaryInput over its "contents" stream. A class id
 * not in the table, or any exception while building a wrapper, yields the generic OleObjectBase.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.ContentTypeTable;
import app.codec.OleStorage2;

public final class AnnotationFactory {
    /**
     * Order matters: each class id's position in this table is its case number in
     * createAnnotation, so inserting or reordering entries changes which wrapper a storage gets.
     */
    public static final ContentTypeTable subtypeIds = new ContentTypeTable("5512d118-5cc6-11cf-8d67-00aa00bdce1d", "5512d122-5cc6-11cf-8d67-00aa00bdce1d", "5512d110-5cc6-11cf-8d67-00aa00bdce1d", "5512d11c-5cc6-11cf-8d67-00aa00bdce1d", "5512d11a-5cc6-11cf-8d67-00aa00bdce1d", "8bd21d50-ec42-11ce-9e0d-00aa006002f3", "978c9e23-d4b0-11ce-bf2d-00aa003f40d0", "8bd21d10-ec42-11ce-9e0d-00aa006002f3", "8bd21d40-ec42-11ce-9e0d-00aa006002f3", "8bd21d60-ec42-11ce-9e0d-00aa006002f3", "79176fb0-b7f2-11ce-97ef-00aa006d2776", "8bd21d30-ec42-11ce-9e0d-00aa006002f3", "6e182020-f460-11ce-9bcd-00aa00608e01", "46e31370-3f7a-11ce-bed6-00aa00611080", "d7053240-ce69-11cd-a777-00dd01143c57", "4c599241-6926-101b-9992-00000b65c6f9", "dfd181e0-5e2f-11ce-a449-00aa004a803d", "eae50eb0-4a62-11ce-bed6-00aa00611080", "8bd21d20-ec42-11ce-9e0d-00aa006002f3");

    /**
     * Returns null unless the flags can be read and bit 4096 is set. Otherwise the wrapper type is
     * chosen by where the storage class id sits in subtypeIds.
     */
    public static OleObjectBase createAnnotation(OleStorage2 storage) {
        boolean hasObjectFlag = true;
        OleFlagsReader flags = OleFlagsReader.read(storage);
        // A null reader is handled the same way as a cleared bit, so storages whose flags cannot
        // be read are never wrapped.
        if (flags == null || (flags.bits & 4096) == 0) {
            hasObjectFlag = false;
        }
        if (!hasObjectFlag) {
            return null;
        }
        try {
            // Positions 0 to 18 select the cases below; any other value indexOf returns falls
            // through to the generic wrapper.
            switch (subtypeIds.indexOf(storage.clsid.toString())) {
                case 0:
                    return new CheckboxElement(storage);
                case 1:
                case 2:
                case 3:
                case 4:
                    return new OleControlData(storage);
                case 5:
                    return new OlePackage(storage);
                case 6:
                    // These cases pass a BinaryInput over the "contents" stream instead of the
                    // storage; if opening the stream fails, the catch below still returns a
                    // generic wrapper.
                    return new PackageStream(new BinaryInput(storage.openStream("contents")));
                case 7:
                    return new ShapeWrapper2(storage);
                case 8:
                    return new OleImage(storage);
                case 9:
                    return new Item2(storage);
                case 10:
                    return new OleEmbedStream(new BinaryInput(storage.openStream("contents")));
                case 11:
                    return new OleLink(storage);
                case 12:
                    return new OlePicture(storage);
                case 13:
                    return new BaseWrapper(storage);
                case 14:
                    return new OleEquation(new BinaryInput(storage.openStream("contents")));
                case 15:
                    return new OleTextBox(new BinaryInput(storage.openStream("contents")));
                case 16:
                    return new Defaults(new BinaryInput(storage.openStream("contents")));
                case 17:
                    return new PropertyFlagsReader(new BinaryInput(storage.openStream("contents")));
                case 18:
                    return new OleRtfStream(storage);
                // Class ids that are not in subtypeIds still get a wrapper, so once the flag check
                // passes the result is never null.
                default:
                    return new OleObjectBase(storage);
            }
        } catch (Exception e) {
            return new OleObjectBase(storage);
        }
    }
}
