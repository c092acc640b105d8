package app.codec;

import java.security.PrivilegedAction;

/** Reads a key's bytes (a copy) as a privileged action. */
public final class KeyMaterialAction implements PrivilegedAction<byte[]> {
    private final KeySource key;

    public KeyMaterialAction(KeySource key) {
        this.key = key;
    }

    @Override
    public byte[] run() {
        return key.getKeyBytes();
    }
}
