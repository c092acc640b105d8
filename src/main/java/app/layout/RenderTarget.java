package app.layout;

/**
 * What text is laid out and drawn through: a render's text layout service
 * (ContextAccessor.services().textLayout, which PieLabelLayout uses as a LayoutEngine) and the
 * drawer a paragraph table is applied to (EditHistoryList.applyTop). Frame layouters are ones.
 */
public interface RenderTarget {
}
