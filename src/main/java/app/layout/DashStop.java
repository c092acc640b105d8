package app.layout;

/** One stop of a custom dash (a:ds): the dash and the space after it, as fractions of the line width (1 is 100%). */
public class DashStop {
    public double dash;
    public double space;

    public DashStop(double dash, double space) {
        this.dash = dash;
        this.space = space;
    }
}
