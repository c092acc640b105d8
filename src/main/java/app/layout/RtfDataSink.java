// Result type of ParseContext.dataSink, written from its callers: RtfDocumentControls:172 appends the raw bytes of each code-88 destination to it.
package app.layout;

/** The raw data an RTF read collects: the bytes of each binary destination, appended in the order read. */
public class RtfDataSink {
    private final java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();

    public void appendData(byte[] bytes) {
        this.data.write(bytes, 0, bytes.length);
    }
}
