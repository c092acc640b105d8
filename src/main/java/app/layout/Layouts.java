package app.layout;

/** What a style property's value is worked out against: active is set for generated content (before/after). */
public class Layouts {
    public boolean active;
}
