package app.layout;

public class RtfDisplayHandlerBase {
    public Object AlignmentNames;
    public Object BitmapUtils;
    public Object ColorParser;
}
