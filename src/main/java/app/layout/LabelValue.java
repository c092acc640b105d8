package app.layout;

/**
 * A preferred width as tables hold it: a unit type and a value in that unit. Types: 0 none, 1 auto,
 * 2 percent (value in fiftieths of a percent, 5000 = 100%), 3 twips ("dxa").
 */
public final class LabelValue {
    /** No width given. */
    public static final LabelValue DEFAULT = new LabelValue(0, 0);

    public final int unitType;
    public final int value;

    public LabelValue(int unitType, int value) {
        this.unitType = unitType;
        this.value = value;
    }

    /** A width of the given unit type and no value yet. */
    public static LabelValue fromCode(int unitType) {
        return new LabelValue(unitType, 0);
    }

    /** A width in twips. */
    public static LabelValue absolute(int twips) {
        return new LabelValue(3, twips);
    }

    /** A width in percent (12.5 is kept as 625 fiftieths); NaN gives 0. */
    public static LabelValue relative(double percent) {
        return new LabelValue(2, Double.isNaN(percent) ? 0 : (int) Math.round(percent * 50));
    }

    public static LabelValue fromPercent(double percent) {
        return relative(percent);
    }

    /** A width in points, kept in twips (20 a point). */
    public static LabelValue fromDistance(double points) {
        return absolute((int) Math.round(points * 20));
    }

    public boolean isRelative() {
        return unitType == 2;
    }
}
