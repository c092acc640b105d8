package app.codec;

/** The WMF brush that paints nothing (BS_NULL). */
public final class NullBrushStyle extends ShapeStyleBase {
}
