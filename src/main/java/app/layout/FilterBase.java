package app.layout;

/** A test nodes pass or fail, for lists that keep only the nodes a rule accepts (ChildList). */
public abstract class FilterBase {
    public abstract boolean matches(DocumentNode node);

    public abstract boolean allowsEmpty();
}
