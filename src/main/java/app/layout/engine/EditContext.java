package app.layout.engine;

import app.codec.ColorPalette;
import app.codec.RenderConfig;

/**
 * The render context an effect draws in, as the render node keeps it (ContextAccessor.editContext):
 * the canvas settings an offscreen group is drawn with (drawImage) and the colour palette
 * (GlyphHandler.getStrokeSpec). app.layout.EditContext is the style writers' colour modifier.
 */
public interface EditContext {
    RenderConfig getCanvas();

    ColorPalette getPalette();
}
