/*
 * Parses an XML key description from a binary input: the whole stream is first copied into memory,
 * and then each descendant of the root is matched against KEY_TAGS. Key data children go to
 * readChild, and the integrity block yields the base64-decoded HMAC key and value. An encrypted
 * key becomes an EncryptedKeyInfo, and the two encryptor wrappers are passed over so that their
 * contents are still visited. Any other tag throws IllegalStateException.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.ContentTypeTable;
import app.util.BitmapUtils;

public final class KeyDataInfo extends KeyInfoBase {
	public static final ContentTypeTable KEY_TAGS = new ContentTypeTable(
			"keyData", "dataIntegrity", "keyEncryptors", "keyEncryptor", "encryptedKey",
			"encryptedHmacKey", "encryptedHmacValue");
	
	public byte[] encryptedHmacKey;
	public EncryptedKeyInfo encryptedKeyInfo;
	public byte[] encryptedHmacValue;

	public KeyDataInfo(BinaryInput input) {
    	ByteAccumulator reader = new ByteAccumulator(0);
    	CharUtil.copyBytes(input.stream, reader);
    	XmlReader xml = new XmlReader(reader, null, 14);
    	String endName = xml.getName();
    	while (xml.readNextDescendant(endName)) {
    		switch (KEY_TAGS.indexOf(xml.getName())) {
    		case 0:
    			while (xml.hasNextChild()) {
    				// readChild returns false for a child it does not handle, which aborts the
    				// parse.
    				if (!readChild(xml)) {
    					throw new IllegalStateException("Unknown tag name.");
    				}
    			}
				break;
    		case 1:
    			while (xml.hasNextChild()) {
    				switch (KEY_TAGS.indexOf(xml.getName())) {
    				case 5:
    					encryptedHmacKey = BitmapUtils.decodeBase64(xml.getText());
    					break;
    				case 6:
    					encryptedHmacValue = BitmapUtils.decodeBase64(xml.getText());
    					break;
    				default:
    					throw new IllegalStateException("Unknown tag name.");
    				}
    			}
				break;
			case 2:
			case 3:
				break;
			case 4:
				encryptedKeyInfo = new EncryptedKeyInfo(xml);
				break;
    		default:
    			throw new IllegalStateException("Unknown tag name.");
    		}
    	}
    }
}
