package app.layout;

public final class CacheKey {

    public String name;

    public TextFormat attributes;

    public CacheKey() {
        this.attributes = new TextFormat();
    }

    /**
     * Only hashCode is overridden; Object.equals still compares identity, so separate keys with
     * equal fields are unequal.
     */
    @Override
    public final int hashCode() {
        return (this.name != null ? this.name.hashCode() : 0) * 397 ^ (this.attributes != null ? this.attributes.hashCode() : 0);
    }
}
