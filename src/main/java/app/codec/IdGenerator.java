package app.codec;

import java.security.SecureRandom;

/** Makes new random 16-byte identifiers (such as a PDF file's /ID). */
public final class IdGenerator {
    private static final IdGenerator INSTANCE = new IdGenerator();
    private final SecureRandom random = new SecureRandom();

    public static IdGenerator getInstance() {
        return INSTANCE;
    }

    public byte[] nextId() {
        byte[] id = new byte[16];
        synchronized (random) {
            random.nextBytes(id);
        }
        return id;
    }
}
