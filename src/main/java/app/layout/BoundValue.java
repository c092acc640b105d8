package app.layout;

/**
 * A diagram constraint or rule reference (dgm:constr, dgm:rule): the constraint type, the
 * relationship it is taken for (self, child, descendant) with the named node, and the point type.
 * A DiagramConstraint holds two: the constrained value and the value it refers to.
 */
public final class BoundValue {
    public int type;
    public int relation;
    public String relationName;
    public int pointType;
}
