package app.layout;

/** The walk listener that collects references into its target (RefAddHandler adds a NameRef to the target for each name). */
public class DefaultWalkListener implements WalkListener {
    public NameRefList target = new NameRefList();
}
