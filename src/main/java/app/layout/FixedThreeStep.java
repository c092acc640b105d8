/*
 * A series style that always reports series type 3.
 */
package app.layout;

public final class FixedThreeStep extends BaseSeriesStyle {
    @Override
    public final int getSeriesType() {
        return 3;
    }
}
