/*
 * Merges formatting between document nodes. combine syncs the pair and returns the second node.
 * applyPair first copies matching items. Then, only when a model is set, it writes run attributes
 * that the source only inherits from its resolved style onto the target's format.
 */
package app.layout;

public final class PropertyMerger extends AbstractChartSync implements ValueCombiner {
    @Override
    public final DocumentNode combine(DocumentNode first, DocumentNode second, boolean hasConflicts, MergeListener listener) {
        syncAll(first, second);
        return second;
    }

    @Override
    public final void applyPair(TextNode source, TextNode target) {
        copyMatchingItems(source, target);
        if (model != null) {
            AttributeMap inherited = app.layout.LayoutUtil.resolveStyle(source, true).getRunProperties(0);
            app.layout.AttributeMap sourceAttributeMap = source.format;
            app.layout.AttributeMap targetAttributeMap = target.format;

            for (int i = 0; i < inherited.getCount(); ++i) {
                int key = inherited.keyAt(i);
                Object o = inherited.get(key);
                // Only inherited keys are considered: excluded keys and keys the source format
                // sets itself are skipped.
                if (!isExcluded(key) && sourceAttributeMap.getOwn(key) == null) {
                    Object t = o;

                    // Colours other than AUTO are never written. AUTO is written as EMPTY unless
                    // it matches the source.
                    if (o instanceof ColorValue2) {
                        if (o != ColorValue2.AUTO || matchesValue(key, source))
                            continue;
                        t = ColorValue2.EMPTY;
                    } else if (matchesValue(key, source))
                        continue;

                    targetAttributeMap.set(key, t);
                }
            }
        }
    }

    public PropertyMerger(int directionSign, ShapeListener listener) {
        super(directionSign, listener);
    }
}
