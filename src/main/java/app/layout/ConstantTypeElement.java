/*
 * Drawing writer whose only shown behavior is reporting kind 9.
 */
package app.layout;

public final class ConstantTypeElement extends DrawingWriterBase
{
    @Override
    public final int getKind()
    {
        return 9;
    }
}
