/*
 * Holds a LevelProperties along with rank, priority, override and weight values. withSettings
 * returns a field-by-field clone whose settings are copied for another document. hashCode always
 * mixes in the settings hash; a mutable config also mixes in the override flag, and its weight
 * when the override is set.
 */
package app.layout;

import app.codec.BooleanHash;

public final class LayoutConfig implements Cloneable {
    public LevelProperties settings;
    public int rank;
    public int priority;
    public boolean hasOverride;
    public int weight = 1;
    public boolean immutable;

    public final LayoutConfig withSettings(BaseDocument c) {
        LayoutConfig clone = null;
        try {
            clone = (LayoutConfig) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // Object.clone copies the other fields as they are; only settings is replaced with a copy.
        clone.settings = settings.copyFor(c);
        return clone;
    }

    public LayoutConfig() {
    }

    public LayoutConfig(BaseDocument c, int i) {
        settings = new LevelProperties(c, i);
    }

    @Override
    public final int hashCode() {
        int hash = (settings.hashCode());
        // An immutable config hashes by its settings alone.
        if (!immutable) {
            hash = hash * 0x18D
                    ^ (BooleanHash.hash(hasOverride));
            if (hasOverride) {
                hash = hash * 0x18D
                        ^ (weight);
            }
        }
        return hash;
    }
}
