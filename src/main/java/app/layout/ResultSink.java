package app.layout;

/**
 * Where ImageConverter hands its result: the converted image bytes go to setResult (null when there is
 * no image); the source it converts from is read back as bytes or as encoded text.
 */
public interface ResultSink {
    void setResult(byte[] result);

    /** The source image as encoded text (ByteArrayUtil.decode turns it into bytes), or null. */
    String getStringValue();

    boolean hasByteValue();

    byte[] getByteValue();
}
