package app.layout;

/**
 * Base of the key information read from an encryption descriptor (KeyDataInfo).
 */
public abstract class KeyInfoBase {
}
