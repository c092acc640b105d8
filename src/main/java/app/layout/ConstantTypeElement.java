package app.layout;

public final class ConstantTypeElement extends DrawingWriterBase
{
    @Override
    public final int getElementType()
    {
        // Always reports type 9, independent of any state.
        return 9;
    }
}
