package app.layout;

/**
 * Options a drawing stream is written with (RecordWriter keeps them for the records it writes):
 * compressMetafiles makes a metafile picture compress its payload whatever its size.
 */
public class StreamOptions {
    public boolean compressMetafiles;
}
