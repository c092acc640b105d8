// Stand-in: the set-up EscherConverter runs before it reads a property's 16-bit entries through a scratch buffer; here it does nothing (neutral result).
package app.codec;

/** Set-up for buffered reads. */
public final class BufferSupport {
    private BufferSupport() {
    }

    public static void init() {
    }
}
