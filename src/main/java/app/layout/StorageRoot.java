/*
 * Prepares a shape for rendering: it measures the shape, builds its render context and 3D scene
 * settings, and fits the transforms of the shape's drawing content to the groups that enclose it.
 * Sizes and scales travel as a long packing two floats, read back with Float.intBitsToFloat on the
 * low 32 bits for x and with GeometryUtil.unpackY for y. getShapeSize sets the scaled field when
 * enclosing groups change the size, and getPackedScale reads it, so buildRenderInfo must run
 * before updateChildren, updateBounds or computeRect if those are to undo the group scale.
 * buildShape reads pageContext and anchorInfo, which the constructor does not set.
 */
package app.layout;

import app.codec.ImageShape;
import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.Drawable;
import app.codec.PatternPaint;
import app.codec.Rectangle;
import app.codec.ShadingPaint;
import app.codec.ShapeBuilder;
import app.codec.Vector3;

public class StorageRoot
{
    // <editor-fold desc="Static">
    public StorageRoot(BaseShapeProperties shape)
    {
        this.shape = shape;
    }

    /**
     * Multiplies the scales of the enclosing groups, recursing upward while a group is not at root
     * level. A shape whose parent is not a GroupShape gets (1, 1). Example: a shape in group A
     * scaled (2, 0.5), with A inside group B scaled (3, 4) and A not at root level, gets
     * getScale(A) = (3, 4) and so returns (6, 2).
     */
    public static long getScale(Shape withShape)
    {
        ParentNode parent = withShape.getParentNode();
        Shape inner = (GroupShape) (GroupShape.class.isInstance(parent) ? parent : null);
        if (inner == null)
            return GeometryUtil.pack(1F, 1F);

        // The direct parent group's own frame scale is the starting factor.
        float scale[] = new float[]{inner.parentFrame.getTransform().getScaleX(), inner.parentFrame.getTransform().getScaleY()};
        if (!inner.isRootLevel())
        {
            long group = getScale(inner);
            scale[0] *= Float.intBitsToFloat((int)group);
            scale[1] *= GeometryUtil.unpackY(group);
        }

        return GeometryUtil.pack(scale[0], scale[1]);
    }

    /** The x and y factors (packed low and high float) ImageShapeOp places its drawing with, from its frame's position. */
    // Stand-in: no file shows how a position gives the factors; the identity (1, 1), as getPackedScale gives outside a group, so the drawing keeps its size.
    public static long packPosition(long position)
    {
        return GeometryUtil.pack(1F, 1F);
    }

    /** The scale the enclosing groups give the shape, as PieLabelLayout names it: getScale. */
    public static long scaleOf(Shape shape) { return getScale(shape); }

    /**
     * Takes the reciprocal of getScale on each axis to undo the group scale. An axis that is zero
     * stays at 1 instead of dividing by zero, so (4, 0) gives (0.25, 1).
     */
    public static long invertScale(Shape shape)
    {
        long scale = getScale(shape);
        float xScale = !MathUtil.isZero(Float.intBitsToFloat((int)scale)) ? 1F / Float.intBitsToFloat((int)scale) : 1F;
        float yScale = !MathUtil.isZero(GeometryUtil.unpackY(scale)) ? 1F / GeometryUtil.unpackY(scale) : 1F;
        return GeometryUtil.pack(xScale, yScale);
    }

    /**
     * Builds a matrix that scales by the owning group's frame scale. When that group's parent has
     * node type 17, it also multiplies in that parent frame's own bounds, recursing upward. A
     * frame not owned by a GroupShape gets a new Matrix2, which adjustNode tests with isIdentity
     * before using it.
     */
    public static Matrix2 getBounds(Frame frame)
    {
        DocumentNode owner = frame.getOwnerNode();
        GroupShape group = (GroupShape) (GroupShape.class.isInstance(owner) ? owner : null);
        if (group == null)
            return new Matrix2();

        TransformHolder scale = group.parentFrame.getTransform();
        Matrix2 sizeMatrix = new Matrix2();
        sizeMatrix.scale(scale.getScaleX(), scale.getScaleY());
        if (group.getParentNode() != null && (group.getParentNode().getNodeType() == 17))
            sizeMatrix.multiply(getBounds(group.parentFrame), 1);
        return sizeMatrix;
    }
    // </editor-fold>

    // <editor-fold desc="Fields">
    public BaseShapeProperties shape;
    /**
     * Scene and border settings that createShapeNode reads as its palette.
     */
    public SymbolMap pageContext;
    /**
     * Passed with pageContext to LabelUtil.needsWrapCheck, which decides whether createShapeNode
     * builds a scene at all.
     */
    public FrameProperties anchorInfo;

    //	Field to know of frame size changed
    public boolean scaled;
    // </editor-fold>

    // <editor-fold desc="Processors">

    public final ShapeRenderContext buildRenderInfo(RenderParams graphicId)
    {
        // getShapeSize runs first and may set scaled, which the later transform steps read.
        long size = getShapeSize();
        return createRenderNode(size, graphicId, shape.getFillFormat().markerStyle);
    }

    public final Scene3DShape buildShape(BaseShapeProperties shapeInfo, DocumentSource source, ShapeRenderContext renderInfo)
    {
        // The measured extent of the source is passed as the packed size, which createShapeNode
        // halves for the scene's center and pivot.
        return createShapeNode(shapeInfo, new ShapeBuilder().setSource(source).measure(), pageContext, anchorInfo, renderInfo);
    }

    /**
     * Hook for children that are not Flag nodes; updateChildren calls it for each of them, and
     * this class leaves them unchanged.
     */
    public void processOther(DocumentStream2 data, final TransformUpdater updater)
    {
        // Other nodes are left unchanged
    }

    public final void adjustNode(Flag data, final TransformUpdater updater)
    {
        // The shape matrix is applied with reset true before the fill is examined, so a node
        // without a fill is still transformed.
        data.applyTransform(computeRect(updater, true));

        final Drawable fill = data.fill;
        if (fill == null)
            return;

        // Inside a group, the fill follows the group's scaling. The bounds matrix is shifted by
        // how far the scaled center lands from the transform's position, plus the transform's own
        // offsets. For example, a scale of 2 maps a center x of 10 to 20; with a position x of 5
        // and offsetX 0, dx is 15 and the matrix moves by -15.
        Matrix2 bounds = getBounds(this.shape);
        if (!bounds.isIdentity())
        {
            TransformHolder transform = this.shape.getTransform();
            long offset = bounds.transformPoint(transform.getCenter());

            float dx = Float.intBitsToFloat((int) offset) - Float.intBitsToFloat((int) transform.getPosition());
            float dy = GeometryUtil.packedY(offset) - GeometryUtil.packedY(transform.getPosition());

            dx += (float) transform.offsetX;
            dy += (float) transform.offsetY;

            bounds.translate(-dx, -dy, 1);
        }

        // Each fill kind takes the group bounds in its own way; other kinds are left as they are.
        switch (fill.kind)
        {
            case 3:
                ShadingPaint shader = (ShadingPaint) fill;

                // When the content offset is near 0 or 180, the shading's bounds rectangle is
                // transformed directly; at any other offset the bounds matrix is appended to the
                // shader's transform instead.
                if (MathUtil.isNearZero(this.shape.getContent().getOffset()) || MathUtil.nearlyEqual(180.0,
                                                                 this.shape.getContent().getOffset()))
                    shader.bounds = GeometryUtil.transformRect(shader.bounds, bounds);
                else
                    shader.getTransform().multiply(bounds, 1);
                break;
            case 4:
                // Pattern fills are recomputed with reset false and their origin is moved through
                // that same matrix; the group bounds matrix is not used for them.
                Matrix2 pattern = computeRect(updater, false);
                PatternPaint texture = (PatternPaint) fill;
                texture.transform.set(pattern);
                texture.origin = pattern.transformPoint(texture.origin);
                break;
            case 2:
                ImageShape brush = (ImageShape) fill;
                // Image fills take the group bounds only in mode 4.
                if (brush.mode == 4)
                    brush.getTransform().multiply(bounds, 1);
                break;
        }
    }

    public final void updateChildren(TransformUpdater updater, DocumentSource source)
    {
        // The inverse group scale feeds the updater with reset true; its groupMatrix, not
        // shapeMatrix, becomes the source's transform.
        long scale = getPackedScale();
        TransformResult child = updater.apply(Float.intBitsToFloat((int) scale),
                                          GeometryUtil.unpackY(
                                           scale),
                                          true);

        // Flag children go through adjustNode and other non-null children through processOther;
        // null entries are skipped.
        for (int i = 0; i < source.getCount(); i++)
        {
            DocumentStream2 node = source.get(i);
            if (node != null)
            {
                Flag fragment = (Flag) (Flag.class.isInstance(node) ? node : null);
                if (fragment != null)
                    adjustNode(fragment, updater);
                else
                    processOther(node, updater);
            }
        }
        // Assigned only after every child is adjusted, replacing any earlier transform, whereas
        // updateBounds appends to it.
        source.transform = child.groupMatrix;
    }

    public final void updateBounds(final TransformUpdater updater,
                                     DocumentSource target, boolean includeShadow)
    {
        // The updater's scales and rotation are saved so they can be put back after apply.
        long size = getPackedScale();
        final double w = updater.getState().scaleX;
        final double h = updater.getState().scaleY;
        final double angle = updater.getState().rotation;

        // Without shadow, rotation and scale are set to neutral values so the matrix holds only
        // the shape's own placement. With shadow, both scale axes take the y scale, so a state of
        // (2, 3) becomes (3, 3).
        if (!includeShadow)
        {
            updater.getState().rotation = 0D;
            updater.getState().scaleX = 1D;
            updater.getState().scaleY = 1D;
        }
        else
            updater.getState().scaleX = updater.getState().scaleY = h;

        TransformResult dimensions = updater.apply(Float.intBitsToFloat((int) size),
                                                GeometryUtil.unpackY(
                                               size), true);
        // Rotation needs restoring only in the no-shadow case, because only that case changed it;
        // both scales are always restored.
        if (!includeShadow)
            updater.getState().rotation = angle;
        updater.getState().scaleX = w;
        updater.getState().scaleY = h;
        // The first call sets the target transform and later calls append to it, so repeated calls
        // compound the matrices.
        if (target.transform == null)
            target.transform = dimensions.shapeMatrix;
        else
            target.transform.append(dimensions.shapeMatrix);
    }

    // </editor-fold>

    // <editor-fold desc="Helper functions">

    public final long getPackedScale()
    {
        // The inverse group scale applies only after getShapeSize found a non-unit group scale and
        // the shape is in a group whose owner node is a Shape; every other case gives (1, 1).
        if (!scaled || !this.shape.isInGroup())
            return GeometryUtil.pack(1F, 1F);
        DocumentNode owner = this.shape.getOwnerNode();
        Shape parent = (Shape) (Shape.class.isInstance(owner) ? owner : null);
        if (parent == null)
            return GeometryUtil.pack(1F, 1F);

        return invertScale(this.shape.getOwnerShape());
    }

    public final long getShapeSize()
    {
        // A shape counts as a chart frame when it is a TextFrame that is not inline, its sizing
        // mode is not 2, and its owner shape is at root level with a parent frame. In that case
        // width and height come from the owner's chart extent through GeometryUtil.toEmu, not from
        // the transform size.
        TransformHolder scale = this.shape.getTransform();
        TextFrame chartForm = (TextFrame) (TextFrame.class.isInstance(this.shape) ? this.shape : null);
        boolean statsChart  = this.shape.getOwnerShape().isRootLevel() && chartForm != null && !this.shape.isInline() && chartForm.getChartSettings().getSizingMode() !=
                2 &&
                                this.shape.getOwnerShape().parentFrame != null;

        double width = statsChart ? GeometryUtil.toEmu(this.shape.getOwnerShape().getChartExtent().width) : scale.width;
        double height = statsChart ? GeometryUtil.toEmu(this.shape.getOwnerShape().getChartExtent().height) : scale.height;

        // When either axis of the owner's group scale differs from 1 and the shape is in a group,
        // both sizes are multiplied and scaled is set, so getPackedScale later divides the scale
        // back out. For example, 100 by 50 in a (2, 1) group becomes 200 by 50. Nothing here sets
        // scaled back to false.
        long scale1 = getScale(this.shape.getOwnerShape());
        boolean nonScal  = !MathUtil.nearlyEqual(Float.intBitsToFloat((int)scale1), 1.0) ||
                !MathUtil.nearlyEqual(GeometryUtil.unpackY(scale1), 1.0);

        if (nonScal && shape.isInGroup())
        {
            scaled = true;
            width *= (double) Float.intBitsToFloat((int)scale1);
            height *= (double) GeometryUtil.unpackY(scale1);
        }
        return GeometryUtil.pack((float) width, (float) height);
    }

    public final ShapeRenderContext createRenderNode(long size, RenderParams graphicId, Marker3 marking)
    {
        Marker context = graphicId.marker;
        // Without a theme reference, a new ShapeStyleBase serves as the style.
        ShapeStyleBase line = this.shape.themeRef == null ? new ShapeStyleBase() : this.shape.themeRef;
        ShapeStyleBase thumbnail = line;
        ShapeEffectContext ref = new ShapeEffectContext(this.shape, context, thumbnail);
        // The shape's rotation and the updater's current rotation and scales are copied at this
        // moment; later changes to the updater's state do not reach the context.
        ref.shapeRotation = this.shape.getTransform().getRotation();
        ref.rotation = graphicId.updater.getState().rotation;
        ref.scaleX = graphicId.updater.getState().scaleX;
        ref.scaleY = graphicId.updater.getState().scaleY;
        return new ShapeRenderContext(Float.intBitsToFloat((int) size), GeometryUtil.unpackY(size),
            shape.getLineFormat(), this.shape.getContent(), ref, marking);
    }

    /**
     * Runs the updater with the inverse group scale and passes reset through: adjustNode uses true
     * for the shape and false for pattern fills.
     */
    public final Matrix2 computeRect(TransformUpdater updater, boolean reset)
    {
        long scale = getPackedScale();
        TransformResult child = updater.apply(Float.intBitsToFloat((int) scale),
                                          GeometryUtil.unpackY(
                                               scale), reset);
        return child.shapeMatrix;
    }

    public final Scene3DShape createShapeNode(BaseShapeProperties shape, long scale,
            SymbolMap fallback, FrameProperties frame,
                                       ShapeRenderContext renderInfo)
    {
        SymbolMap palette = fallback;
        // Nothing is built, and null is returned, unless needsWrapCheck accepts the palette and
        // the anchorInfo field; the frame parameter plays no part in this check.
        if (LabelUtil.needsWrapCheck(palette, anchorInfo))
        {
            int cameraKind = app.doc.layout.LabelUtil.getCameraPresetType(palette.getBorders().presetType);
            Scene3DShape note = new Scene3DShape();

            note.shapeId = shape.getShapeId();
            note.scaleX = note.scaleY = 1F;
            // Camera kind 1 skips the parent scene. Any other kind applies parent settings, which
            // are filled only when the shape has both a parent scene and parent frame properties.
            if (cameraKind != 1)
            {
                ParentSceneSettings context = new ParentSceneSettings();
                context.hasParent = shape.getParentScene() != null && shape.getParentFrameProperties() != null;
                if (context.hasParent)
                {
                    context.depthMode = 0;
                    context.parentExtrusion = (float) shape.getParentFrameProperties().extrusionHeight;
                    context.parentOffset = 0;

                    // The parent's border info is used when it carries n0 rotations; otherwise the
                    // preset defaults from getShapeTypeInfo for its preset type are used.
                    ShapeTypeInfo metrics = shape.getParentScene().getBorders();
                    if (shape.getParentScene().getBorders().n0 !=
                            null)
                        metrics = shape.getParentScene().getBorders();
                    else
                        metrics = LabelUtil.getShapeTypeInfo(
                                        metrics.presetType);

                    context.rotationX = -(float) metrics.n0.start.getDegrees();
                    context.rotationY = -(float) metrics.n0.end.getDegrees();
                    context.rotationZ = -(float) metrics.n0.diagonal.getDegrees();

                    int cameraType =
                            app.doc.layout.LabelUtil.getCameraPresetType(
                                    shape.getParentScene().getBorders().presetType);
                    // Camera types 0 and 2 count as orthographic.
                    context.orthographic = cameraType ==
                            0 || cameraType ==
                            2;
                    context.direction =
                            app.doc.layout.LabelUtil.getDirectionAngle(
                                    shape.getParentScene().getBorders().presetType);
                    context.halfWidth = GeometryUtil.toEmu(
            (float) shape.getOwnerShape().getWidth() / 2F);
                    context.halfHeight = GeometryUtil.toEmu(
            (float) shape.getOwnerShape().getHeight() / 2F);
                    // Distance falls as the x value grows, and the added 0.01 keeps an x of 0 from
                    // dividing by zero.
                    context.cameraDistance = (float)(8000000D /
                                                            (metrics.x.getValue() + 0.01D));
                    context.bounds = new Rectangle();
                }

                // The parent scene is applied to the note between two anchor points of the owner
                // shape.
                Scene3DBuilder.applyParentScene(Scene3DBuilder.wrapSettings(context),
                        Scene3DBuilder.toPoint(shape.getOwnerShape().getAnchorPoint(1984)),
                        Scene3DBuilder.toPoint(shape.getOwnerShape().getAnchorPoint(1985)), note);
            }

            // Center and pivot are half the packed size, so 200 by 100 gives (100, 50).
            float w = Float.intBitsToFloat((int) scale) / 2;
            float h = GeometryUtil.unpackY(scale) / 2;
            note.boundsCenter = GeometryUtil.createVector(w, h);
            note.pivot = GeometryUtil.createVector(w, h);

            // Same fallback as for the parent: the preset defaults are used when the palette's
            // borders lack n0 rotations.
            ShapeTypeInfo metrics = palette.getBorders();
            if (palette.getBorders().n0 != null)
                metrics = palette.getBorders();
            else
                metrics = LabelUtil.getShapeTypeInfo(metrics.presetType);

            note.rotationX = -(float) metrics.n0.start.getDegrees();
            note.rotationY = -(float) metrics.n0.end.getDegrees();
            note.rotationZ = -(float) metrics.n0.diagonal.getDegrees();

            // Presets 0 to 17 use an oblique camera and all others do not.
            switch (metrics.presetType)
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    note.obliqueCamera = true;
                    break;
                default:
                    note.obliqueCamera = false;
                    break;
            }

            note.cameraPosition = new Vector3(0D, 0D, 8000000D /
                    (metrics.x.getValue() + 0.01D));

            // Rotation is needed when any axis rotation is non-zero or when the preset is anything
            // but 18, 47 or 13. Because && binds tighter than ||, the three preset tests form one
            // group.
            note.needsRotation = !MathUtil.isZero(note.rotationX) ||
                              !MathUtil.isZero(note.rotationY) ||
                              !MathUtil.isZero(note.rotationZ) ||
                              palette.getBorders().presetType != 18 &&
                              palette.getBorders().presetType != 47 &&
                              palette.getBorders().presetType != 13;

            note.shapeRotation = (float) shape.getRotationAngle();

            // A fixed two-light rig whose key and fill directions mirror each other in x at equal
            // intensity, plus ambient light.
            note.keyLightDirection = new Vector3(0.762939453125, 0.0, 0.152587890625);
            note.keyLightIntensity = 0.579834F;
            note.fillLightEnabled = true;
            note.fillLightDirection = new Vector3(-0.762939453125, 0.0, 0.152587890625);
            note.fillLightIntensity = 0.579834F;
            note.ambientIntensity = 0.30517578F;
            note.specularFactor = 1F;

            // Without frame properties, extrusion, material, contour and color are left unset
            // here.
            if (frame != null)
            {
                note.extrusionHeight = (float) frame.extrusionHeight;
                note.material = frame.flags;
                note.contourWidth = frame.contourWidth;
                ColorBase color = frame.extrusionColor;
                // The color is resolved against the render context's theme only when both
                // renderInfo and a color exist; otherwise it is Color2.EMPTY.
                Color2 fgColor = (renderInfo != null && color != null) ?
                        color.resolve(renderInfo.effectContext.getTheme(), renderInfo.effectContext.owner) : Color2.EMPTY;

                note.extrusionColor = fgColor;
            }

            note.cameraKind = cameraKind;
            int presetCamera = palette.getBorders().presetType;
            float rotation = (float) shape.getRotationAngle();
            int rotationType = shape.getOrientation();
            boolean boundsSet = shape.getOwnerShape().hasSize();
            // Direction starts from the preset's angle and adds the shape rotation only when that
            // angle is non-zero. With a sized owner, only orientations 2 and 3 subtract 180.
            // Without a size, orientation 1 adds 90, orientation 2 subtracts 90 and orientation 3
            // subtracts 180. For example, angle 45, rotation 30, unsized, orientation 1 gives 45 +
            // 30 + 90 = 165.
            float direction =
                    app.doc.layout.LabelUtil.getDirectionAngle(presetCamera);
            if (!MathUtil.isZero(direction))
                direction += rotation;

            if (boundsSet)
            {
                if (rotationType == 2 || rotationType == 3)
                    direction -= 180F;
            }
            else if (rotationType == 1)
                direction += 90F;
            else if (rotationType == 2)
                direction -= 90F;
            else if (rotationType == 3)
                direction -= 180F;

            note.direction = direction;
            // Camera kind 2 with a preset outside 0 to 17 cuts the extrusion height copied from
            // the frame to 60%.
            if (note.cameraKind == 2)
                switch (palette.getBorders().presetType)
                {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                        break;
                    default:
                        note.extrusionHeight *= 0.6F;
                        break;
                }
            if (palette.getShading().border != null)
                palette.getShading().border.diagonal.getDegrees();

            int lightingType = palette.getLightRig().rigType;

            if (frame != null)
            {
                BevelSettings line = frame.bevel;
                if (line != null)
                {
                    note.hasBevel = true;
                    note.bevelType = line.type;
                    float lineW = (float) line.width;
                    float lineH = (float) line.height;

                    // Bevel type 3 keeps its height and defaults only a zero width to 76200. Other
                    // types default both values to 76200 only when both are zero, so a width of 0
                    // with a height of 5 stays 0 by 5.
                    switch (note.bevelType)
                    {
                        case 3:
                            if (MathUtil.isZero(lineW))
                                lineW = 76200F;
                            note.bevelWidth = lineW;
                            note.bevelHeight = lineH;
                            break;
                        default:
                            if (MathUtil.isZero(lineW) && MathUtil.isZero(lineH))
                            {
                                note.bevelWidth = 76200F;
                                note.bevelHeight = 76200F;
                            }
                            else
                            {
                                note.bevelWidth = lineW;
                                note.bevelHeight = lineH;
                            }
                            break;
                    }
                    // This runs after the camera-kind reduction, so a type-3 bevel's default
                    // extrusion of 38100 is not cut to 60%.
                    if (note.bevelType == 3 && MathUtil.isZero(note.extrusionHeight))
                        note.extrusionHeight = 38100F;
                }
            }

            // Content of kind 1 is cast to GradientFill, and its fallback's path is kept only when
            // that fallback is a PathShape.
            if (shape.getContent().getKind() == 1)
            {
                GradientShade source = ((GradientFill) shape.getContent()).getFallback();
                PathShape shard = (PathShape) (PathShape.class.isInstance(source) ? source : null);
                if (shard != null)
                    note.gradientPath = shard.path;
            }
            return note;
        }
        return null;
    }

    // </editor-fold>
}
