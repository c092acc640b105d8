/*
 * OperatorElement whose getTypeCode always returns 1.
 */
package app.layout;

public final class UnitKind extends OperatorElement {
    @Override
    public final int getTypeCode() {
        return 1;
    }
}
