package app.layout;

import app.layout.core.Position;

/** A placement a box factory makes (BoxFactory.createPlacement): the flag it is built with (BoxFactory gives true), the measure, the position and the spec's alignment. */
public class BoxPlacement {
    public boolean flag;
    public Measure measure;
    public Position position;
    public Object alignment;

    public BoxPlacement(boolean flag, Measure measure, Position position, Object alignment) {
        this.flag = flag;
        this.measure = measure;
        this.position = position;
        this.alignment = alignment;
    }
}
