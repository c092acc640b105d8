package app.layout;

/**
 * The paint cache shared by the styles of one registry, created on first need by
 * TextStyle2.getPaintCache.
 */
public final class StyleOwner {
}
