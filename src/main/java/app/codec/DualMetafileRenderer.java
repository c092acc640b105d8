/*
 * Renders a dual metafile record by trying the EMF+ player first when level is 0 or 1, and
 * otherwise using the plain EMF player. An EMF+ result is returned unless options.hasError is set
 * at level 0; in that case a warning is logged and the EMF player renders instead. Each player
 * releases its state in a finally block, whether it returns or throws.
 */
package app.codec;

public final class DualMetafileRenderer extends RendererBase
{
    public DualMetafileRenderer(final HostContext hostContext, final RenderOptions renderOptions) {
        super(hostContext, renderOptions);
    }
    
    @Override
    public final GroupNode renderRecord(final RenderModeState graphicsState2) {
        emfPlusAttempt: {
            if (graphicsState2.level != 0 && graphicsState2.level != 1) {
                break emfPlusAttempt;
            }
            final boolean levelZero = graphicsState2.level == 0;
            final MetafilePlayer playerRecord = new MetafilePlayer(this.host, this.options);
            try {
                // Mode zero is forced on for level 0; for level 1 it comes from the state itself.
                final GroupNode node = playerRecord.render(levelZero || graphicsState2.isModeZero(), graphicsState2.marked);
                if (!this.options.hasError) {
                    return node;
                }
                // At level 1 an error-flagged result is still returned, so only level 0 reaches
                // the log and the EMF fallback.
                if (graphicsState2.level != 0) {
                    return node;
                }
            }
            finally {
                playerRecord.releaseState();
            }
            this.options.logger.log(2, 3, "EMF+ part of EMF+ dual metafile cannot be correctly rendered. Fallback to EMF part rendering will be performed.");
        }
        // Clears any error flag left by the EMF+ attempt so it does not carry over into the EMF
        // pass.
        this.options.hasError = false;
        final EmfPlayer emfPlayer = new EmfPlayer(this.host, this.options);
        try {
            return emfPlayer.render(graphicsState2.isModeZero(), graphicsState2.marked);
        }
        finally {
            emfPlayer.dispose();
        }
    }
}
