/*
 * Gathers outlines of visited document elements into sink as PointRing paths. enterSource pushes a
 * FrameEntry holding the source's matrix and, when the source has a clip, the first outline ring
 * of a copy of that clip with a zero-width stroke; exitSource pops it, so entering and exiting
 * must pair. Each visited flag, text block or text element becomes a PathList, and addFrames
 * appends the innermost frame's clip ring and applies the matrices of all open frames, innermost
 * first. visitNode, visitText, startNode and endNode forward to these methods.
 */
package app.layout;

import app.codec.BaseNode;
import app.codec.Color2;
import app.codec.Drawable;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.codec.ImageShape;
import app.codec.StrokeStyle;
import app.codec.TextBlock;
import app.codec.TextElement;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.util.ArrayList;

public final class FrameCollector extends BaseNode {
    /**
     * Receives every path after the frame transforms are applied.
     */
    public PathList sink;
    /**
     * The last entry is the innermost open source; addFrames reads it as the frame whose clip ring
     * is added.
     */
    public ArrayList<FrameEntry> frameStack;
    /**
     * Passed to PathFactory as the bounds for ImageShape path data, where text blocks pass their
     * own bounds.
     */
    public Rectangle defaultStyle;

    @Override
    public final void visitFlag(Flag flag) {
        PathList shapes = null;
        StrokeStyle stroke = flag.stroke;



        // A stroke-less ImageShape outline comes from its path data. In every other case, or when that
        // yields null, OutlineBuilder builds it.
        if (stroke == null) {
            Class<ImageShape> shapeClass = ImageShape.class;
            Drawable drawable = flag.drawable;

            ImageShape shape = (ImageShape) (shapeClass.isInstance(drawable) ? drawable : null);
            if (shape != null) {
                shapes = PathFactory.create(shape.data, this.defaultStyle);
            }
        }

        if (shapes == null)
            shapes = OutlineBuilder.build(flag);

        this.addFrames(shapes);
    }

    @Override
    public final void visitTextBlock(TextBlock textBlock) {
        this.addFrames(PathFactory.create(textBlock.data, textBlock.getBounds()));
    }

    @Override
    public final void visitTextElement(TextElement element) {
        Rectangle rect = element.getBounds();
        Rectangle clip = rect;
        // A text element contributes only its bounds rectangle, as a single ring.
        PointRing frame = new PointRing(clip);
        PathList paths = new PathList();
        BitmapUtils.append(paths.items, frame);
        this.addFrames(paths);
    }

    public final void addFrames(PathList paths) {
        FrameEntry topFrame = TextMathUtils.getElementAtForwardOffset(this.frameStack, -1);
        // The frame's clip ring is added as one more path, so it receives the same transforms.
        // A copy goes in, so the frame's own ring stays untransformed for the next element.
        if (topFrame.clipRing != null)
            paths.add(new PointRing(topFrame.clipRing.toLongArray()));

        for (int pathIndex = 0; pathIndex < paths.size(); ++pathIndex) {
            PointRing path = paths.get(pathIndex);
            // Counting down from the stack size applies the innermost frame's matrix first, then
            // each enclosing one; frames with a null matrix are skipped.
            int frameIndex = this.frameStack.size();

            while (--frameIndex >= 0) {
                Matrix2 frameMatrix = this.frameStack.get(frameIndex).matrix;
                if (frameMatrix == null)
                    frameMatrix = null;

                if (frameMatrix != null)
                    path.transform(frameMatrix);
            }

            this.sink.add(paths.get(pathIndex));
        }
    }

    @Override
    public final void enterSource(DocumentSource source) {
        FrameEntry entry = new FrameEntry(source.matrix);
        Flag clipFlag = source.clip;
        if (clipFlag != null) {
            clipFlag = new FlagCopier().copy(clipFlag, false, false);
            clipFlag.stroke = new StrokeStyle(Color2.DEFAULT, 1.0F);
            clipFlag.stroke.strokeWidth = 0.0F;
            PathList outline = OutlineBuilder.build(clipFlag);
            // Only the first ring of the clip outline is kept; an empty outline leaves the frame
            // without a clip.
            entry.clipRing = outline.size() > 0 ? outline.get(0) : null;
        }

        BitmapUtils.append(this.frameStack, entry);
    }

    @Override
    public final void exitSource(DocumentSource source) {
        ArrayList<FrameEntry> stack = this.frameStack;
        // Removes the entry pushed by the matching enterSource; on an empty stack
        // ArrayList.remove(-1) throws IndexOutOfBoundsException.
        stack.remove(stack.size() - 1);
    }

    // The names NodeVisitor's callers use (Flag.accept, TextElement.accept, a source's start and end).
    @Override
    public final void visitNode(Flag flag) {
        visitFlag(flag);
    }

    @Override
    public final void visitText(TextElement element) {
        visitTextElement(element);
    }

    @Override
    public final void startNode(DocumentSource source) {
        enterSource(source);
    }

    @Override
    public final void endNode(DocumentSource source) {
        exitSource(source);
    }


}
