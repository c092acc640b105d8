/*
 * Represents a picture fill. It keeps the image bytes and a list of effect nodes, a renderer, a
 * transform and a rotation, and turns them into a drawable shape. `createDrawable` runs any layer
 * effects that match the render key through a `LayerRenderer` and clips the transformed image box
 * to the image's limits. It then lets the renderer draw the result, adding rotation and offset
 * transforms when `showBorder` is set. `getValue` and `setValue` work on the newest size-5 effect
 * node, creating one on write. The getters create missing parts lazily, so `equals` and `hashCode`
 * see defaults where fields are null.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BitmapCodec;
import app.codec.BitmapImage;
import app.codec.BooleanHash;
import app.codec.BrushValue;
import app.codec.Color2;
import app.codec.Drawable;
import app.codec.FaxParams;
import app.codec.GeometryUtil;
import app.codec.Matrix2;
import app.codec.PngEncoder;
import app.codec.Rectangle;
import app.codec.ImageShape;
import java.util.ArrayList;
import java.util.Iterator;

public class PictureElement extends FillBase {
    public PictureData data;
    public Renderer renderer;
    /**
     * Zero leaves the image info as read. Any other value is passed twice to `FaxParams.scaled`,
     * once for each axis factor.
     */
    public int rotation;
    public LayerRenderer filter;
    /**
     * When true, `createDrawable` appends a rotation about the bounds' centre and an offset matrix
     * after rendering.
     */
    public boolean showBorder = true;
    public AffineMatrix transform = new AffineMatrix();
    /** Set while a fill is made from this picture (PictureRenderer.createShape); the caller restores the old value. */
    public boolean resolving;

    @Override
	public final double getValue() {
        // With no size-5 node, the value defaults to 1.
        var animation = findRotationElement();
        if (animation == null) {
            return 1;
        }
        return animation.value;
    }

    @Override
	public final void setValue(double rotatedValue) {
        var node = findRotationElement();
        if (node == null) {
            // The new node is added to the end of the list, so later `getValue` calls find it,
            // being the last size-5 node.
            node = new OpacityMeasure();
            getData().getNodes().add(node);
        }
        node.value = rotatedValue;
    }

    @Override
	public final Drawable createDrawable(DrawContext renderContext) {
        var binary = getData().getBytes();
        if (binary == null) {
            // Without image bytes, a placeholder-colour brush is drawn instead of an image.
            return new BrushValue(Color2.PLACEHOLDER);
        }
        var destination = new ImageShape(binary, 0);
        if (filter == null) {
            // One `LayerRenderer` is made on first use and reused by later draws of this picture.
            filter = new LayerRenderer();
        }
        LayerRenderer layerRenderer = filter;
        ArrayList<PictureEffect> nodes = getData().getNodes();
        ArrayList<LayerEffect> layers = (ArrayList) LabelUtil.collectEffects(nodes, renderContext.getKey());
        if (layers.size() != 0) {
            // The format is detected from the original bytes, before renderLayers replaces
            // destination.imageData.
            var type = BitmapCodec.detectFormat(destination.imageData);
            var editContext = renderContext.editContext;
            BitmapImage baseImage = null;
            // A decode failure leaves `baseImage` null, so the image is drawn with its original
            // bytes and no layers.
            try {
                baseImage = new BitmapImage(destination);
            } catch (Exception e) {
                // An image that cannot be decoded is drawn without its layers.
            }
            if (baseImage != null) {
                var postScript = new PngEncoder(baseImage);
                try {
                    // The list is copied into an array because `renderLayers` takes the effects as
                    // an array.
                    LayerEffect[] layerEffects = new LayerEffect[layers.size()];
                    int index = 0;
                    Iterator<LayerEffect> iterator = layers.iterator();
                    while (iterator.hasNext()) {
                        LayerEffect layerEffect = iterator.next();
                        layerEffects[index] = layerEffect;
                        index++;
                    }
                    destination.imageData = layerRenderer.renderLayers(
                            postScript, layerEffects, type, editContext);
                } finally {
                    postScript.dispose();
                }
                baseImage.dispose();
            }
        }
        // Size information is read from the original bytes, not from the layered image data set
        // above.
        FaxParams finalParams = BitmapCodec.readInfo(binary);
        if (rotation != 0) {
            finalParams = FaxParams.scaled(finalParams.columns, finalParams.rows,
                    finalParams.getWidthLimit(), finalParams.getHeightLimit(), (double)rotation, (double)rotation);
        }
        var contentBox = new Rectangle(0.0f, 0.0f, finalParams.boundsWidth, finalParams.boundsHeight);
        var transformedBox = getTransform().transformRect(contentBox);
        // Each edge of the transformed box is clamped to the range 0 to the width or height limit.
        // For example, left -10 and right 110 with width limit 100 gives 0 and 100.
        var clampedLeft = transformedBox.left < 0.0f ? 0.0f : transformedBox.left;
        var clampedRight = transformedBox.right() > (float)finalParams.getWidthLimit() ? (float)finalParams.getWidthLimit() : transformedBox.right();
        var clampedTop = transformedBox.top < 0.0f ? 0.0f : transformedBox.top;
        var clampedBottom = transformedBox.bottom() > (float)finalParams.getHeightLimit() ? (float)finalParams.getHeightLimit() : transformedBox.bottom();
        var clippedSrc = Rectangle.fromCorners(clampedLeft, clampedTop, clampedRight, clampedBottom);
        // This matrix maps the full transformed box onto the clipped one, and is appended to the
        // destination's operations before rendering.
        var tx = Matrix2.rectToRect(transformedBox, clippedSrc);
        destination.clipRect = clippedSrc;
        destination.getOps().append(tx, 1);
        getRenderer().render(destination, renderContext, finalParams);
        if (showBorder) {
            var dest = renderContext.bounds;
            var pivot = GeometryUtil.point(dest.width / (float)2, dest.height / (float)2);
            var tx2 = DrawingWriter2.createRotationMatrix(renderContext, pivot);
            destination.getOps().append(tx2, 1);
            // A negative `offsetX` or `offsetY` moves the matching origin to the full width or
            // height of the bounds; otherwise the origin stays at 0.
            var originX = renderContext.offsetX < 0.0 ? dest.width : 0.0f;
            var originY = renderContext.offsetY < 0.0 ? dest.height : 0.0f;
            var tx3 = new Matrix2((float)renderContext.offsetX, 0.0f, 0.0f, (float)renderContext.offsetY, originX, originY);
            destination.getOps().append(tx3, 1);
        }
        return destination;
    }

    @Override
	public final int getKind() {
        return 0;
    }

    @Override
	public final FillBase copy() {
        // Only `rotation`, `showBorder`, `transform`, `renderer` and `data` are carried over. The
        // copy makes its own `filter` when it is first drawn.
        var copy = new PictureElement();
        copy.rotation = rotation;
        copy.showBorder = showBorder;
        if (transform != null) {
            copy.transform = transform.copy();
        }
        if (renderer != null) {
            copy.renderer = renderer.copy();
        }
        if (data != null) {
            copy.data = data.copy();
        }
        return copy;
    }

    public final Renderer getRenderer() {
        if (renderer == null) {
            // A missing renderer defaults to a `BinaryWriter`.
            renderer = new BinaryWriter();
        }
        return renderer;
    }

    public final AffineMatrix getTransform() {
        if (transform == null) {
            transform = new AffineMatrix();
        }
        return transform;
    }

    public final PictureData getData() {
        if (data == null) {
            data = new PictureData();
        }
        return data;
    }

    /**
     * Returns null when no node has size 5. `getValue` and `setValue` rely on that null.
     */
    public final OpacityMeasure findRotationElement() {
        // The scan runs backwards, so the newest size-5 node is returned; every size-5 node is
        // assumed to be an OpacityMeasure.
        for (int i = getData().getNodes().size() - 1; i >= 0; i--) {
            if (getData().getNodes().get(i).size() == 5) {
                return (OpacityMeasure) getData().getNodes().get(i);
            }
        }
        return null;
    }

    public boolean equals(Object other) {
        // The cast below relies on `super.equals` having already rejected other kinds of object.
        if (!super.equals(other)) {
            return false;
        }
        var that = (PictureElement)other;
        // The getters are used here, so a null field on either side compares as a freshly made
        // default, and calling `equals` creates those defaults as a side effect.
        return that.rotation == rotation
                && that.showBorder == showBorder
                && BitArrays.equalsNullSafe(that.getTransform(), getTransform())
                && BitArrays.equalsNullSafe(that.getRenderer(), getRenderer())
                && BitArrays.equalsNullSafe(that.getData(), getData());
    }

    @Override
	public final Color2 resolveColor(DrawContext renderContext) {
        // A picture fill has no single colour, so the default colour is reported.
        return Color2.DEFAULT;
    }

    @Override
	public final LayoutSettings getBorders(DrawContext renderContext) {
        return LabelUtil.createShadingStyle(Color2.DEFAULT);
    }

    public int hashCode() {
        // Combines the fields with XOR, and reads them through the getters just as `equals` does,
        // so equal objects hash alike.
        var hash = 0 ^ BooleanHash.hashInt(rotation) ^ BooleanHash.hashBoolean(showBorder);
        if (getTransform() != null) {
            hash ^= getTransform().hashCode();
        }
        if (getRenderer() != null) {
            hash ^= getRenderer().hashCode();
        }
        if (getData() != null) {
            hash ^= getData().hashCode();
        }
        return hash;
    }
}
