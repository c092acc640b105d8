package app.codec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The default key size in bits each algorithm is registered with. */
public final class KeySizes {
    public static final Map<CipherAlgorithm, Integer> SIZES = new ConcurrentHashMap<>();

    private KeySizes() {
    }

    public static void register(CipherAlgorithm algorithm, int bits) {
        SIZES.put(algorithm, bits);
    }
}
