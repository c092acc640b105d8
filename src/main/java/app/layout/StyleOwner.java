package app.layout;

/**
 * The paint cache shared by the styles of one registry, created on first need by
 * SpanStyle.getPaintCache.
 */
public final class StyleOwner {
}
