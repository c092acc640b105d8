package app.codec;

/** A WMF brush. */
public abstract class ShapeStyleBase extends WmfObject {
}
