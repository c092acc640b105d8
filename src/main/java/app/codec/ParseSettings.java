package app.codec;

/** Parser settings: feature flags and the attribute limit per element. */
public final class ParseSettings {
    public int flags;
    public int maxAttributes;

    public ParseSettings(int flags, int maxAttributes) {
        this.flags = flags;
        this.maxAttributes = maxAttributes;
    }

    public final boolean hasFlag(int flag) {
        return (this.flags & flag) != 0;
    }
}
