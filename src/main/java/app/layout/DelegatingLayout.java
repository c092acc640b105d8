/*
 * Adapts a FragmentWalker to ValueCombiner: the constructor wraps the source, target, mode and
 * options in a CopyContext for the walker.
 */
package app.layout;

import app.codec.RenderOptions;

public final class DelegatingLayout implements ValueCombiner {
    public FragmentWalker delegate;

    public DelegatingLayout(BaseDocument source, BaseDocument target, int mode, RenderOptions options) {
        CopyContext context = new CopyContext(source, target, mode, null, options);
        this.delegate = new FragmentWalker(source, target, context);
    }

    @Override
    public final DocumentNode combine(DocumentNode first, DocumentNode second, boolean flag, MergeListener listener) {
        // The first node is never read; the result is the walker's copy of the second.
        return this.delegate.copyNode(second, flag, listener);
    }
}
