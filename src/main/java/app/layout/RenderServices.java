// Result type of ContextAccessor.services(), written from its caller (PieLabelLayout reads textLayout and lays a table's text out only when it is present): a holder of the render's services.
package app.layout;

public class RenderServices {
    /** The text layout service; null when the render has none. */
    public RenderTarget textLayout;
}
