package app.layout;

public final class TypeFourBlock extends OperatorElement {
    @Override
    public final int getTypeCode() {
        // Fixed type code 4; nothing else is overridden.
        return 4;
    }
}
