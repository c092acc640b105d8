// Stand-in: the EMF record player (DualMetafileRenderer falls back to it when the EMF+ part cannot be played: AbstractRenderer walks the records and hands each to playRecords); playing the EMF records is a renderer no caller shows (neutral results: no record draws anything, the render target is null).
package app.codec;

public final class EmfPlayer extends AbstractRenderer {
    public EmfPlayer(HostContext session, RenderOptions device) {
        super(session, device);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void playRecords() {
    }

    @Override
    public final GroupNode getRenderTarget() {
        return null;
    }

    @Override
    public final void releaseState() {
    }

    @Override
    public final void dispose() {
        releaseState();
    }
}
