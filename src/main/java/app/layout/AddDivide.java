package app.layout;

/** Guide formula +/: (x + y) / z. */
public final class AddDivide implements DoubleSelector {
    @Override
    public final double select(double x, double y, double z) {
        return (x + y) / z;
    }
}
