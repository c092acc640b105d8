/*
 * A renderer for frames that cannot be rendered: it logs a warning that names the frame and
 * returns a new DocumentSource instead of throwing.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.DocumentStream2;

public final class UnsupportedRenderer implements Renderer {
    public Frame frame;

    public UnsupportedRenderer(Frame frame) {
        this.frame = frame;
    }

    @Override
    public final DocumentStream2 render(RenderParams params) {
        params.accessor.getWarningSink().warningFormat(0, 2, "Rendering of {0} is not supported", this.frame.getDisplayName());
        return new DocumentSource();
    }
}
