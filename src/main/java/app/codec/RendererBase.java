package app.codec;

/**
 * Renders a metafile record for a host with the render options shared by the players it starts.
 */
public abstract class RendererBase {
    public HostContext host;
    public RenderOptions options;

    public RendererBase(HostContext host, RenderOptions options) {
        this.host = host;
        this.options = options;
    }

    public abstract GroupNode renderRecord(RenderModeState graphicsState2);
}
