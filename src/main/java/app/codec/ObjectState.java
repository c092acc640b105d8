package app.codec;

/**
 * A per-document state object that a state registry creates or copies (see
 * EncryptionStateFactory).
 */
public interface ObjectState {
}
