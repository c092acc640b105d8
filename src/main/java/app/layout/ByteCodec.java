// Stand-in: byte transform applied to image properties and image bytes before rasterizing (ShapeConverter); no transform here (neutral result: the input passed through).
package app.layout;

public final class ByteCodec {
    private ByteCodec() {
    }

    public static byte[] transform(byte[] data) {
        return data;
    }
}
