/*
 * Contract for objects that report a size and produce bytes.
 */
package app.codec;

public interface Encodable {
    int size();

    byte[] toBytes();
}
