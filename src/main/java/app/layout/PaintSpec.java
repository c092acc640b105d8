package app.layout;

/** The fill or stroke paint of an SVG element (SvgNode). No file uses a member of it yet. */
public interface PaintSpec {
}
