package app.codec;

import java.security.PrivilegedAction;

/** Reads the bytes of a key (a copy) as a privileged action. */
public final class KeyBytesAction implements PrivilegedAction<byte[]> {
    private final HmacKey key;

    public KeyBytesAction(HmacKey key) {
        this.key = key;
    }

    @Override
    public byte[] run() {
        return key.getKeyBytes();
    }
}
