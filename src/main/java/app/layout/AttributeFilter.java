package app.layout;

/**
 * Decides how one attribute value goes into an AttributeMap (PageSettingsFilter).
 */
public interface AttributeFilter {
    void apply(AttributeMap attributeMap, int key, Object value);
}
