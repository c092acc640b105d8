package app.codec;

/**
 * Stand-in for what ShapeBuilder.transform gives for a path (a Label under the builder's transform), with the one
 * member its caller uses: the packed bounds that PathDataParser tests with BitmapUtils.isEmpty.
 */
public class TransformedPath {
    // Stand-in: the bounds of a transformed path would come from its geometry, which the Label stand-in does not keep; 0, so isEmpty is true and a PathDataParser whose sink already has children would drop the path (PathDataParser has no maker in any file).
    public long getBounds() { return 0; }
}
