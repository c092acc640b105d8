package app.layout;

import app.util.BitmapUtils;

/**
 * Base of the key information read from an encryption descriptor (KeyDataInfo's keyData, EncryptedKeyInfo's
 * encryptedKey): the attributes both have ([MS-OFFCRYPTO] 2.3.4.10).
 */
public abstract class KeyInfoBase {
    public byte[] salt;
    public int blockSize;
    public int keyBits;
    public String hashAlgorithm;

    /** Reads the attribute the cursor is on (KeyDataInfo fails on one this refuses): false for a name not of the key data. */
    public boolean readChild(XmlReader xml) {
        switch (xml.getName()) {
            case "saltValue": salt = BitmapUtils.decodeBase64(xml.getText()); return true;
            case "blockSize": blockSize = xml.getIntValue(); return true;
            case "keyBits": keyBits = xml.getIntValue(); return true;
            case "hashAlgorithm": hashAlgorithm = xml.getText(); return true;
            case "saltSize": case "hashSize": case "cipherAlgorithm": case "cipherChaining": return true;
            default: return false;
        }
    }
}
