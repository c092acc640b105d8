/*
 * An OperatorElement variant whose only override reports type code 5.
 */
package app.layout;

public final class ElementTypeFive extends app.layout.OperatorElement {
    @Override
    public final int getTypeCode() {
        return 5;
    }
}
