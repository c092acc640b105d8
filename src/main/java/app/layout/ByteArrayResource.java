/*
 * Wraps a raw byte array as a BinaryResource by handing it to the superclass.
 */
package app.layout;

public final class ByteArrayResource extends BinaryResource {
    public ByteArrayResource(byte[] bArr) {
        super(bArr);
    }
}
