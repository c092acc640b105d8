package app.layout;

/** A frame file a document carries, as FrameFileWriter saves it: loaded first, then its name and bytes written out. */
public interface FrameData {
    void ensureLoaded();

    String getName();

    byte[] getBytes();
}
