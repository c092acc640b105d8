/*
 * Decides how a single attribute write reaches a map. Keys already in the map are left unchanged,
 * and other keys are written with the given value, except in the case handled below.
 */
package app.layout;

public final class PageSettingsFilter implements AttributeFilter {
    public Layout primary;
    public Layout secondary;

    public PageSettingsFilter(final Layout primaryLayout, final Layout secondaryLayout) {
        this.primary = primaryLayout;
        this.secondary = secondaryLayout;
    }

    @Override
    public final void apply(final AttributeMap attributeMap, final int mainKey, final Object value) {
        if (attributeMap.has(mainKey)) {
            return;
        }

        // For key 1160 when the primary layout lacks it, the secondary layout decides: a value of
        // 720 there removes the map entry if one exists, and any other value writes 720 in place
        // of the passed value.
        if (mainKey == 1160) {
            boolean hasMainKey = primary.has(mainKey);

            if (!hasMainKey) {
                final int current = (int) secondary.get(mainKey);

                if (current == 720) {
                    attributeMap.beginUpdate();

                    final int index = attributeMap.indexOf(mainKey);
                    
                    if (index >= 0) {
                        attributeMap.removeAt(index);
                    }
                    return;
                } else {
                    attributeMap.put(mainKey, 720);
                    return;
                }
            }
        }

        attributeMap.put(mainKey, value);
    }
}
