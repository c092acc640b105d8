package app.layout;

import app.layout.core.Position;

/** The base of a box factory: keeps the box spec and the depth it is made with (BoxFactory passes both) and makes the state, placements and layout of the box. */
public abstract class BoxFactoryBase implements LayoutFactory {
    public BoxSpec spec;
    public int depth;

    protected BoxFactoryBase(BoxSpec spec, int depth) {
        this.spec = spec;
        this.depth = depth;
    }

    public abstract BoxState createState();

    public abstract BoxPlacement createPlacement(Measure measure, Position position);

    public abstract LayoutSpec createLayout();
}
