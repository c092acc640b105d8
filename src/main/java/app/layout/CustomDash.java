package app.layout;

import app.codec.StrokeStyle;
import java.util.ArrayList;

/**
 * A custom dash (a:custDash, line dash kind 0): its dash and space stops in order. The pen gets
 * them as its dash array in line widths, the unit DashStyle's preset arrays use (a:ds d 400%,
 * sp 300% is the 4:3 dash).
 */
public final class CustomDash extends LineProperty {
    private ArrayList<DashStop> stops = new ArrayList<>();

    public ArrayList<DashStop> getStops() {
        return this.stops;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public LineProperty copy() {
        CustomDash copy = new CustomDash();
        for (DashStop stop : this.stops) {
            copy.stops.add(new DashStop(stop.dash, stop.space));
        }
        return copy;
    }

    @Override
    public void applyTo(StrokeStyle pen) {
        float[] array = new float[this.stops.size() * 2];
        for (int i = 0; i < this.stops.size(); i++) {
            array[2 * i] = (float) this.stops.get(i).dash;
            array[2 * i + 1] = (float) this.stops.get(i).space;
        }
        pen.setDashArray(array);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CustomDash) || ((CustomDash) other).stops.size() != this.stops.size()) {
            return false;
        }
        for (int i = 0; i < this.stops.size(); i++) {
            DashStop a = this.stops.get(i);
            DashStop b = ((CustomDash) other).stops.get(i);
            if (a.dash != b.dash || a.space != b.space) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.stops.size();
    }
}
