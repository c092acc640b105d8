// Result type of ClipState.options, written from its caller TextBlock.resolve: the options an embedded metafile picture is rendered with.
package app.codec;

/**
 * The options TextBlock.resolve renders an embedded metafile with: scalable output gets a size-specific
 * cache key, data goes into the sub-render's options, and flatten merges the rendered tree's nodes.
 */
public class ClipRenderOptions {
    /** Output is scalable: with a read-back mode and a matrix, the cache key is the scaled size. */
    public boolean scalable;
    // Stand-in: the data handed on to the sub-render's RenderOptions; no caller shows its type or sets it.
    public Object data;
    /** The rendered tree is flattened into one node. */
    public boolean flatten;
}
