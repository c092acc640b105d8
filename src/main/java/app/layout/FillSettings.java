package app.layout;

/**
 * Base of the pooled fill formatting values that MapRegistry keeps one of each; equal values hash alike
 * (HashBuilder), subclasses add the fields.
 */
public abstract class FillSettings extends HashBuilder {
    protected FillSettings(MapRegistry registry) {
        super(registry);
    }
}
