package app.layout;

/**
 * The common base of the operator elements; each kind reports its fixed type code.
 */
public abstract class OperatorElement {
    public abstract int getTypeCode();
}
