/*
 * Renders a shape and its children into one document source, inside the transform of the shape's
 * parent frame. render pushes the frame bounds and buildResult runs within that push. buildResult
 * may add a background rectangle, then adds one entry per child, and finally runs the frame's
 * effects over the result.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.codec.Reference;

public class NodeConverter implements Renderer {
    public Shape node;
    public MathNode context;

    public NodeConverter(Shape node) {
        this.node = node;
        this.context = (MathNode) node.parentFrame;
    }

    @Override
    public DocumentStream2 render(RenderParams params) {
        // The transform is popped in finally, so push and pop stay paired even if building throws.
        params.updater.push(this.context.getBounds());
        try {
            return buildResult(params);
        } finally {
            params.updater.pop();
        }
    }

    public final Reference buildResult(RenderParams params) {
        DocumentSource documentSource = new DocumentSource();
        documentSource.transform = new Matrix2();

        // Kind 10 frames are read as canvas elements. The background is drawn unless the fill is
        // kind 6 and there is no line format.
        if (this.context.getKind() == 10) {
            FillBase element = ((CanvasElement) this.context).getElement();
            MarkItem document = ((CanvasElement) this.context).lineFormat;
            if (element.getKind() != 6 || document != null) {
                Rectangle copy;
                // For a document of node type 18 the frame bounds are used directly. Otherwise the
                // text bounds are converted to points corner by corner.
                if (this.node.getDocument().getNodeType() == 18) {
                    copy = this.context.getBounds().getRect();
                } else {
                    Rectangle bounds = this.node.getTextBounds();
                    copy = Rectangle.fromCorners(
                        GeometryUtil.toPoints(bounds.left),
                        GeometryUtil.toPoints(bounds.top),
                        GeometryUtil.toPoints(bounds.right()),
                        GeometryUtil.toPoints(bounds.bottom())
                    );
                }

                ShapeEffectContext renderContext = new ShapeEffectContext(this.context, params.accessor, new ShapeStyleBase());
                renderContext.bounds = copy;
                // Rotation and scale are read after render has pushed the frame bounds, so
                // buildResult must run inside that push.
                renderContext.rotation = params.updater.getState().rotation;
                renderContext.scaleX = params.updater.getState().scaleX;
                renderContext.scaleY = params.updater.getState().scaleY;

                Flag pathElement = Flag.of(copy);
                // A kind 6 fill yields no drawable and a missing line format yields no stroke, so
                // those values stay null.
                pathElement.fillValue = element.getKind() != 6 ? element.createDrawable(renderContext) : null;
                pathElement.strokeValue = document != null ? document.createStrokeStyle(renderContext, false) : null;
                documentSource.add(pathElement);
            }
        }

        ChildList childList = this.node.childNodes();
        ElementIterator iterator = new ElementIterator<>(childList);
        while (iterator.hasNext()) {
            Shape child = (Shape) iterator.next();
            // Children with an empty property bag get an empty source, so the result still holds
            // one entry per child, in order.
            if (!child.getPropertyBag().isEmpty()) {
                DocumentStream2 stream = DrawingWriter2.createRenderer(child).render(params);
                documentSource.add(stream);
                // The rendered stream is also recorded in the settings' innerStreams under the
                // child.
                params.accessor.getSettings().innerStreams.put(child, stream);
            } else {
                documentSource.add(new DocumentSource());
            }
        }

        MathNode context = this.context;
        return TransformPipeline.applyEffectsDefault(context.effects, documentSource, params.accessor, null, context.isLayoutOnly());
    }
}
