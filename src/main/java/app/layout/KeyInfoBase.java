package app.layout;

/**
 * Base of the key information read from an encryption descriptor (KeyDataInfo).
 */
public abstract class KeyInfoBase {
    // Stand-in: reads one child element of the key data (KeyDataInfo fails on a child this refuses); the base holds no fields to read it into (false).
    public boolean readChild(XmlReader xml) {
        return false;
    }
}
