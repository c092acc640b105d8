// Stand-in: the EMF+ player's record dispatcher (MetafilePlayer makes it from the session, the record cache, the progress flag and the options, reads the raster drawer it draws with, and disposes it); the dispatching and its drawer are a renderer no caller shows (neutral results: no drawer).
package app.codec;

public final class FillTarget implements Renderable {
    public final HostContext session;
    public final EmfPlusInput cache;
    public final boolean progress;
    public final RenderOptions device;
    public WmfRenderer drawer;

    public FillTarget(HostContext session, EmfPlusInput cache, boolean progress, RenderOptions device) {
        this.session = session;
        this.cache = cache;
        this.progress = progress;
        this.device = device;
    }

    @Override
    public void dispose() {
    }

    // Stand-in: handing a metafile record of the given type on (MetafilePlayer, while its pending flag is set) is not done yet.
    public void dispatch(int type) {
    }
}
