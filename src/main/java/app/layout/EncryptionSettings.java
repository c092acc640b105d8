/*
 * Holds a key size and a start key generation name, with a table of their attribute names.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class EncryptionSettings {
    public static final ContentTypeTable KEY_NAMES = new ContentTypeTable("key-size", "start-key-generation-name");

    public int keySize;

    public String startKeyGenerationName;
}
