package app.layout;

/**
 * A rule of the CSS cascade registry (DeclarationBlock.flatten): it applies to a declaration block that has
 * at least one of its conditions' properties and none of its forced ones missing, and then rewrites the
 * block's properties.
 */
public interface CascadeRule {
    Iterable<StyledResult> getConditions();

    void apply(AttributeSnapshotList properties);
}
