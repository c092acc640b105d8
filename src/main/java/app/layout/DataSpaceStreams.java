package app.layout;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The fixed streams of the \u0006DataSpaces storage of an encrypted OOXML package (MS-OFFCRYPTO 2.1.x,
 * 2.2.x): the version, the map sending "EncryptedPackage" to StrongEncryptionDataSpace, that data
 * space's definition and its transform's \u0006Primary info. Little-endian; strings are
 * length-prefixed UTF-16LE padded to 4 bytes.
 */
public final class DataSpaceStreams {
    private DataSpaceStreams() {}

    /** DataSpaceVersionInfo: "Microsoft.Container.DataSpaces", reader/updater/writer version 1.0. */
    public static final byte[] version = build(out -> {
        lpString(out, "Microsoft.Container.DataSpaces");
        versions(out);
    });

    /** DataSpaceMap: one entry, the stream "EncryptedPackage" in "StrongEncryptionDataSpace". */
    public static final byte[] dataSpaceMap = build(out -> {
        int32(out, 8);
        int32(out, 1);
        byte[] entry = build(e -> {
            int32(e, 1);
            int32(e, 0);
            lpString(e, "EncryptedPackage");
            lpString(e, "StrongEncryptionDataSpace");
        });
        int32(out, entry.length + 4);
        out.write(entry, 0, entry.length);
    });

    /** DataSpaceDefinition of StrongEncryptionDataSpace: the one transform StrongEncryptionTransform. */
    public static final byte[] strongEncryptionDataSpace = build(out -> {
        int32(out, 8);
        int32(out, 1);
        lpString(out, "StrongEncryptionTransform");
    });

    /** TransformInfoHeader of the encryption transform, then an empty EncryptionTransformInfo. */
    public static final byte[] primary = build(out -> {
        byte[] id = build(i -> lpString(i, "{FF9A3F03-56EF-4613-BDD5-5A41C1D07246}"));
        int32(out, 8 + id.length);
        int32(out, 1);
        out.write(id, 0, id.length);
        lpString(out, "Microsoft.Container.EncryptionTransform");
        versions(out);
        int32(out, 0);
        int32(out, 0);
        int32(out, 0);
        int32(out, 4);
    });

    private interface Writer {
        void write(ByteArrayOutputStream out);
    }

    private static byte[] build(Writer writer) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.write(out);
        return out.toByteArray();
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }

    private static void lpString(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_16LE);
        int32(out, b.length);
        out.write(b, 0, b.length);
        for (int i = b.length; i % 4 != 0; i++) out.write(0);
    }

    private static void versions(ByteArrayOutputStream out) {
        for (int i = 0; i < 3; i++) {
            out.write(1);
            out.write(0);
            out.write(0);
            out.write(0);
        }
    }
}
