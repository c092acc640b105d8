/*
 * Computes an HMAC with one of five SHA digests, chosen by the id given to the constructor.
 * initialize must run before computeHmac, because it builds the keyed engine and stores it in mac.
 * It resolves the algorithm, wraps the engine when its output needs truncating, and enforces a
 * minimum key length in approved mode. computeHmac then streams the data through the calculator
 * and reads the final tag from its engine.
 */
package app.codec;

import java.io.IOException;
import java.security.AccessController;
import java.security.SecureRandom;

public final class HmacDigester {
    public MacCalculator mac;

    public final void initialize(byte[] key) {
        final int id = this.hashId;
        final Factories.Algorithm algorithm;
        // Ids 1 to 5 select SHA-1, SHA-224, SHA-256, SHA-384 and SHA-512 HMAC; any other id, such
        // as 0 or 6, throws.
        switch (id) {
            case 1:
                algorithm = Factories.SHA1_HMAC;
                break;
            case 2:
                algorithm = Factories.SHA224_HMAC;
                break;
            case 3:
                algorithm = Factories.SHA256_HMAC;
                break;
            case 4:
                algorithm = Factories.SHA384_HMAC;
                break;
            case 5:
                algorithm = Factories.SHA512_HMAC;
                break;
            default:
                throw new IllegalStateException("Unsupported hash algorithm: " + id);
        }
        final HmacKey hmacKey = new HmacKey(algorithm, key);
        final Factories.MacContext macContext = new Factories.MacContext();
        final byte[] keyBytes = AccessController.doPrivileged(new KeyBytesAction(hmacKey));
        final DigestId digest = algorithm.digest;
        MacFunction engine = Factories.cryptoAlgorithmMap.get(digest).create();
        final int macSize = engine.getMacSize();
        final int bits = algorithm.macSizeBits;
        // The engine is wrapped when its output length in bytes differs from the algorithm's bit
        // size rounded up to whole bytes; for 256 bits that is (256 + 7) / 8 = 32 bytes.
        if (macSize != (bits + 7) / 8) {
            engine = new TruncatedMac(engine, bits);
        }
        final SecureRandom random = Randoms.DEFAULT;
        final KeyParameters keyParameter = new KeyParameters(keyBytes);
        // In approved mode, keys under 112 bits are rejected before the engine is keyed: a 13-byte
        // key gives 104 bits and throws, while a 14-byte key gives exactly 112 and passes.
        if (FipsStatus.isApprovedMode() && keyParameter.key.length * 8 < 112) {
            throw new ApprovedModeException("Key size for HMAC must be at least 112 bits in approved mode: " + algorithm.digest.name);
        }
        engine.init(keyParameter);
        mac = new MacCalculator(macContext, algorithm, engine);
    }

    public final byte[] computeHmac(byte[] data) {
        try {
            mac.getParams().update(data, 0, data.length);
            mac.getParams().flush();
            mac.getParams().close();
        } catch (IOException e) {
            // An IOException from the stream goes to ErrorHandler.handle, and the tag is still
            // read from the engine afterwards.
            ErrorHandler.handle(e);
        }
        final byte[] result = new byte[mac.engine.getMacSize()];
        mac.engine.doFinal(result, 0);
        return result;
    }

    public final int hashId;

    public HmacDigester(int algorithmId) {
        this.hashId = algorithmId;
    }
}
