package app.layout;

/**
 * Base of the pooled border formatting values that MapRegistry keeps one of each; equal values hash alike
 * (HashBuilder), subclasses add the fields.
 */
public abstract class BorderSettings extends HashBuilder {
    protected BorderSettings(MapRegistry registry) {
        super(registry);
    }
}
