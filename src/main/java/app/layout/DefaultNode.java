package app.layout;

public class DefaultNode extends FillProperties {
    @Override
    public int typeCode() {
        return 47;
    }
}
