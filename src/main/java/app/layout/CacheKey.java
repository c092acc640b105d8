package app.layout;

import java.util.Objects;

public final class CacheKey {

    public String name;

    public TextFormat attributes;

    public CacheKey() {
        this.attributes = new TextFormat();
    }

    /**
     * hashCode and equals both compare name and attributes, so separate keys with
     * equal fields are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) obj;
        return Objects.equals(this.name, other.name) && Objects.equals(this.attributes, other.attributes);
    }

    @Override
    public final int hashCode() {
        return (this.name != null ? this.name.hashCode() : 0) * 397 ^ (this.attributes != null ? this.attributes.hashCode() : 0);
    }
}
