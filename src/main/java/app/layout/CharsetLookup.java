package app.layout;

import app.codec.CodePageEncoding;

/**
 * Encodings by charset name, as the web archive reader (WebArchiveLoader) looks up a part's charset: a name it
 * does not know gives no encoding, and the part is then read without one.
 */
public final class CharsetLookup {
    private CharsetLookup() {
    }

    /** The encoding of the name (CodePageEncoding.forName), or null for an empty or unknown name. */
    public static CodePageEncoding lookupEncoding(String name) {
        try {
            return CodePageEncoding.forName(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
