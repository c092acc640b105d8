package app.layout;

/**
 * The encryption of a stream read in segments, held by StreamSegmentReader (its encryption field).
 */
public final class EncryptionInfo {
}
