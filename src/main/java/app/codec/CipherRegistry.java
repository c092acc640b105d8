package app.codec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The block engine source of each algorithm, registered once its self tests have passed. */
public final class CipherRegistry {
    public static final Map<CipherAlgorithm, TypedSource<BlockEngine>> ENGINES = new ConcurrentHashMap<>();

    private CipherRegistry() {
    }

    public static void register(CipherAlgorithm algorithm, TypedSource<BlockEngine> engines) {
        ENGINES.put(algorithm, engines);
    }
}
