package app.layout;

/** A name met in a walk and the owner it was met in (RefAddHandler adds one per name to its listener's target). */
public final class NameRef {
    public final Object owner;
    public final String name;

    public NameRef(Object owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
