package app.layout;

/**
 * A reference to a style held by a style entry (its primary and secondary style) or a shape style
 * (its fill and outline). Its holders read none of its members.
 */
public final class StyleRef {
}
