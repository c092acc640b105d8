/*
 * Template for metafile conversion. process stores the clip and fill flags, then delegates to the
 * subclass's doProcess.
 */
package app.codec;

public abstract class MetafileProcessor {

    public RenderOptions logContext;
    public HostContext fontProvider;
    public boolean clipEnabled;
    public boolean fillEnabled;

    public MetafileProcessor(HostContext fontProvider, RenderOptions logContext) {
        this.logContext = logContext;
        this.fontProvider = fontProvider;
    }

    public final DocumentSource process(boolean clip, boolean fill) {
        try {
            // The flags are set before doProcess runs, so subclasses read them from the fields.
            clipEnabled = clip;
            fillEnabled = fill;
            return doProcess();
        } catch (Exception e) {
            logContext.logger.logWith(2, 3, "Metafile cannot be processed: {0}", e.getMessage());
            logContext.failed = true;
            return null;
        }
    }

    public abstract DocumentSource doProcess();
}
