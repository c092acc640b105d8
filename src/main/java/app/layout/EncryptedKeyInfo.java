package app.layout;

import app.util.BitmapUtils;

/**
 * The password key encryptor's encryptedKey of a key data descriptor (KeyDataInfo makes one on the element): its spin
 * count and encrypted verifier and key values besides the attributes of KeyInfoBase.
 */
public final class EncryptedKeyInfo extends KeyInfoBase {
    public int spinCount;
    public byte[] encryptedVerifierHashInput;
    public byte[] encryptedVerifierHashValue;
    public byte[] encryptedKeyValue;

    public EncryptedKeyInfo(XmlReader xml) {
        while (xml.hasNextChild()) {
            switch (xml.getName()) {
                case "spinCount": spinCount = xml.getIntValue(); break;
                case "encryptedVerifierHashInput": encryptedVerifierHashInput = BitmapUtils.decodeBase64(xml.getText()); break;
                case "encryptedVerifierHashValue": encryptedVerifierHashValue = BitmapUtils.decodeBase64(xml.getText()); break;
                case "encryptedKeyValue": encryptedKeyValue = BitmapUtils.decodeBase64(xml.getText()); break;
                default: readChild(xml);
            }
        }
    }
}
