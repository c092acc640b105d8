package app.layout;

/** A spacing given as a factor of the font size (1.5 is 150%). */
public final class PercentSpacing extends SpacingValue {
    public double percent;
}
