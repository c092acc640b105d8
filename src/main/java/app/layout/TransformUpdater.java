package app.layout;

import app.codec.GeometryUtil;
import app.codec.Matrix2;
import java.util.ArrayList;

/**
 * The transform stack a renderer draws with (RenderParams.updater): each renderer pushes its frame's
 * area for the time it draws and pops it in finally (NodeConverter, PictureRenderer, PieLabelLayout),
 * and StorageRoot reads the state (rotation, scales) for a shape's effects and applies it to the
 * shape's geometry, fills and bounds.
 * <p>
 * A state sums the offsets and turns of the areas pushed so far and keeps the top area's box; sums
 * do not depend on the order of the pushes, as ShapeRenderer.measureExtent pushes the ancestors
 * innermost first. An area carries no scale of its own, so a pushed state keeps the scale below it
 * (1 at the bottom); StorageRoot.updateBounds sets rotation and scales for one apply call and puts
 * them back.
 */
public class TransformUpdater {
    /** One level of the stack: the top area's box, and the offset, turn and scale so far. */
    public static class State {
        public ChartArea area;
        public double offsetX;
        public double offsetY;
        /** Degrees, the sum of the pushed areas' rotations. */
        public double rotation;
        public double scaleX = 1D;
        public double scaleY = 1D;
    }

    private final ArrayList<State> stack = new ArrayList<State>();

    public TransformUpdater() {
        this.stack.add(new State());
    }

    public State getState() {
        return this.stack.get(this.stack.size() - 1);
    }

    public void push(ChartArea area) {
        State below = getState();
        State state = new State();
        state.area = area;
        state.offsetX = below.offsetX + area.x;
        state.offsetY = below.offsetY + area.y;
        state.rotation = below.rotation + area.rotation.getDegrees();
        state.scaleX = below.scaleX;
        state.scaleY = below.scaleY;
        this.stack.add(state);
    }

    /** Pushes a shape's transform as the area it places: its offset, size and rotation (ImageShapeOp pushes its frame's). */
    public void push(TransformHolder transform) {
        ChartArea area = new ChartArea();
        area.x = transform.offsetX;
        area.y = transform.offsetY;
        area.width = transform.width;
        area.height = transform.height;
        area.rotation = transform.rotation;
        push(area);
    }

    /** The bottom state stays, so a pop without a push leaves the stack as it is. */
    public void pop() {
        if (this.stack.size() > 1)
            this.stack.remove(this.stack.size() - 1);
    }

    /**
     * The matrices for a shape drawn in the top area's box. The caller's scale (scaleX, scaleY: the
     * inverse group scale StorageRoot hands in) and the state's scale size the geometry first
     * (scale); it is then turned by the state's rotation about the box's centre and moved by the
     * summed offsets (basis). shapeMatrix is scale then basis, groupMatrix the basis alone (the
     * placement a group's children are drawn in). With turn false the rotation is left out: the
     * geometry is turned with true, and a pattern fill passes false (StorageRoot.adjustNode).
     */
    public TransformResult apply(float scaleX, float scaleY, boolean turn) {
        State state = getState();
        ChartArea area = state.area != null ? state.area : new ChartArea();
        Matrix2 scale = new Matrix2((float) (scaleX * state.scaleX), 0F, 0F, (float) (scaleY * state.scaleY), 0F, 0F);
        Matrix2 basis = new Matrix2();
        if (turn)
            basis.rotateAt((float) state.rotation,
                GeometryUtil.pack((float) (area.width * state.scaleX / 2), (float) (area.height * state.scaleY / 2)));
        basis.translate((float) state.offsetX, (float) state.offsetY, 1);
        return new TransformResult(scale, basis);
    }
}
