/*
 * An operator element that only changes the reported type code.
 */
package app.layout;

public final class Emphasis extends OperatorElement
{
    @Override
    public final int getTypeCode()
    {
        return 2;
    }
}
