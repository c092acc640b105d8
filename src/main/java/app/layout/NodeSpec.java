/*
 * Abstract node spec: a kind field plus matching, kind-code and size queries.
 */
package app.layout;

public abstract class NodeSpec {
    public int kind;

    public abstract boolean matches(CellSpec spec);

    public abstract int getKindCode();
    public abstract int getSize();
}
