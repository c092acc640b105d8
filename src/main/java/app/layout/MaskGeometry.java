// Stand-in: the mask geometry TextWrapRenderer lays its text-mask copies out with (a kind of LayoutConfig handed to a Repeater, made from the effect's owner and its colour source); how the copies, steps and transform follow from those is shown by no caller (neutral results: LayoutConfig's defaults, mode 0 and no steps).
package app.layout;

import app.codec.LayoutConfig;

public class MaskGeometry extends LayoutConfig {
    /** The effect owner (TextWrapRenderer's owner: paint, xOffset, useOutline); its type is named by no caller. */
    public Object owner;
    /** The colour source of the render state (state.colorSource()); its type is named by no caller. */
    public Object colorSource;

    public MaskGeometry(Object owner, Object colorSource) {
        this.owner = owner;
        this.colorSource = colorSource;
    }

    /** The clip region of a box (TextWrapRenderer clips the hollow form to the state's box): the rectangle as a region. */
    public app.codec.ShapeRegion createClip(app.codec.Rectangle box) {
        return new app.codec.ShapeRegion(box);
    }
}
