package app.layout;

/** A resource held as its bytes. */
public class BinaryResource {
    public final byte[] data;

    public BinaryResource(byte[] data) {
        this.data = data;
    }
}
