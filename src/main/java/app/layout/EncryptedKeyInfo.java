// Stand-in: the encryptedKey element of an encryption descriptor's key data (its key-encryption settings and values); here nothing is read from it (neutral results: no members, as no caller reads one).
package app.layout;

/** The encrypted key of a key data descriptor (KeyDataInfo makes one on the encryptedKey element). */
public final class EncryptedKeyInfo {
    public EncryptedKeyInfo(XmlReader xml) {
    }
}
