package app.layout;

// Stand-in: resolves the sizes of an SVG element tree against its context (SvgDocumentBuilder, after the root's own size); the resolver is not shown, so nothing is changed here (neutral results: none).
public final class SvgSizeResolver {
    private SvgSizeResolver() {
    }

    public static void resolve(ShapeContext context, SvgNode root) {
    }
}
