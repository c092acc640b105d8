package app.layout;

/**
 * Base of the run items; each kind tells its type id.
 */
public abstract class RunItem {
    public abstract int getTypeId();
}
