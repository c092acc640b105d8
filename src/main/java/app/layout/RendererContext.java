package app.layout;

/**
 * The context a picture's layer effects are made in (DrawingWriter2.createEffect hands it to each
 * LayerEffect); effects pass it on when they resolve their colours.
 */
public interface RendererContext {
}
