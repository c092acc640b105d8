package app.codec;

/**
 * Stand-in for the EMF+ writer's set-up (ImageSaver, save format 103): it sizes the page from the packed size
 * and the resolution and holds the writer's state (info). Done for real it is the whole EMF+ writer, larger
 * than all its callers, so it stays a stand-in: it keeps the stream and the packed size, and writes nothing.
 */
public class ImageLayout {
    public long size;
    public ImageInfo info;

    public ImageLayout(OutputSink stream, long packedSize, float horizontalDpi, float verticalDpi) {
        this.size = packedSize;
        this.info = new ImageInfo();
        this.info.commands.stream.buffer = stream;
    }
}
