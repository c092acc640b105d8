/*
 * Adapts a ByteArraySource to PrivilegedAction; run returns the source's getBytes result
 * unchanged.
 */
package app.codec;

import java.security.PrivilegedAction;

public final class ByteArrayAction implements PrivilegedAction<byte[]> {
    public final ByteArraySource supplier;

    public ByteArrayAction(ByteArraySource supplier) {
        this.supplier = supplier;
    }

    @Override
    public final byte[] run() {
        return this.supplier.getBytes();
    }
}
