/*
 * Lays out the text of a frame shape, with table shapes taking a text-layout path, and turns it
 * into a renderable document tree. render is the entry point. It pushes the frame's area onto the
 * updater and builds geometry. For tables with a text layout service it calls layoutText, which
 * measures the text, may resize the area to fit it, anchors and rotates the text and clips it into
 * layers. It then adds label paths and their effects. Inset and border-offset fields start as NaN
 * and are filled lazily on first read. cachedLayout holds the pre-fit area from layoutText until
 * render's finally block puts it back.
 */
package app.layout;

import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.DrawContext;
import app.codec.Drawable;
import app.codec.Flag;
import app.codec.FontMetricsCache;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.PathCollector;
import app.codec.Rectangle;
import app.codec.RenderChecks;
import app.codec.ScaleVisitor;
import app.codec.SimpleText;
import app.codec.StrokeStyle;
import app.codec.TaggedElement;
import app.util.BitmapUtils;
import app.util.calc.TextMathUtils;
import java.util.ArrayList;

/**
 * Methods called on this without a definition here, such as buildRenderInfo, buildShape,
 * updateChildren and updateBounds, are inherited. render is the Renderer method that drives the
 * rest.
 */
public final class PieLabelLayout extends StorageRoot implements Renderer {
    public TextFrame chart;
    public boolean reversed;
    public ChartArea cachedLayout;
    public BodyProperties settings;
    /**
     * NaN means "not computed yet". Readers test isNaN and call computeInsets, which sets all four
     * insets together, or computeBorderOffsets, which sets both offsets together. Once set, the
     * values are kept for the life of the object.
     */
    public float insetLeft = Float.NaN, insetTop = Float.NaN, insetRight = Float.NaN, insetBottom = Float.NaN, maxLeftOffset = Float.NaN, maxRightOffset = Float.NaN;

    /**
     * The outline is stored in type, which buildGeometry reads, and the context in the field
     * declared at the end of the class.
     */
    public PieLabelLayout(TextFrame chart, boolean reversed) {
        super(chart);
        this.chart = chart;
        this.reversed = reversed;
        this.context = chart.getContext();
        this.type = this.chart.getOutline();
    }

    /**
     * Returns a new group whose clip is the rectangle's path and whose only child is the given
     * source, so everything in it is clipped to bounds.
     */
    public static DocumentSource wrapShape(DocumentSource shape, Rectangle bounds) {
        DocumentSource collection = new DocumentSource();

        collection.clip = Flag.fromRect(bounds);
        collection.add(shape);

        return collection;
    }

    /**
     * Both offsets are set to 0 first, so a non-table shape ends with 0 rather than NaN and is not
     * recomputed. For a table, each cell's visible border adds its text distance plus half its
     * line width, converted by toEmu. The largest value per side wins. Example: distance 2 and
     * width 1 give toEmu(2.5).
     */
    public void computeBorderOffsets() {
        this.maxLeftOffset = 0.0f;
        this.maxRightOffset = 0.0f;

        if(this.chart.shape.isTable() == false)
            return;

        boolean leftInset = false;
        boolean rightInset = false;

        ChildList it = new ChildList(this.chart.shape, 8, false);
        ElementIterator cells = new ElementIterator(it);

        while(cells.hasNext()) {
            CellNode cs = (CellNode) cells.next();
            BorderLine leftBorder = cs.properties.leftBorder();

            if(leftBorder.isVisible()) {
                this.maxLeftOffset = Math.max(this.maxLeftOffset, GeometryUtil.toEmu((float) (leftBorder.getTextDistance() + (leftBorder.getWidth() / 2.0f))));
                leftInset = true;
            }

            BorderLine rightBorder = cs.properties.rightBorder();

            if(rightBorder.isVisible()) {
                this.maxRightOffset = Math.max(this.maxRightOffset, GeometryUtil.toEmu((float) (rightBorder.getTextDistance() + (rightBorder.getWidth() / 2.0f))));
                rightInset = true;
            }
        }

        // Text turned the other way swaps the two sides
        if(this.textRotation() < 0) {
            float leftOffset = this.maxLeftOffset;
            this.maxLeftOffset = this.maxRightOffset;
            this.maxRightOffset = leftOffset;
            boolean leftFlag = leftInset;
            leftInset = rightInset;
            rightInset = leftFlag;
        }

        // Fixed extra room beside bordered cells
        if(leftInset)
            this.maxLeftOffset += 25400.0f;

        if(rightInset)
            this.maxRightOffset += 25400.0f;
    }

    /**
     * All four fields are written in one call. With a quarter turn each inset takes the value of
     * the next side clockwise. Example: top 1, right 2, bottom 3, left 4 give insetLeft 1,
     * insetTop 2, insetRight 3, insetBottom 4.
     */
    public void computeInsets() {
        // A quarter turn moves every inset one side further
        if(this.isQuarterTurned()) {
            this.insetLeft = this.getProperties().insets().top;
            this.insetTop = this.getProperties().insets().right;
            this.insetRight = this.getProperties().insets().bottom;
            this.insetBottom = this.getProperties().insets().left;
        }
        else {
            this.insetLeft = this.getProperties().insets().left;
            this.insetTop = this.getProperties().insets().top;
            this.insetRight = this.getProperties().insets().right;
            this.insetBottom = this.getProperties().insets().bottom;
        }
    }

    /**
     * True only for upright text whose normalized shape rotation falls in [45, 135) or [225, 315].
     * Example: 90 gives true, 180 gives false, 135 gives false and 315 gives true.
     */
    public boolean isQuarterTurned() {
        double rotation = MathUtil.normalizeAngle(this.chart.shape.getRotation());

        return this.getProperties().isUpright() && ((rotation >= 45.0 && rotation < 135.0) || (rotation >= 225.0 && rotation <= 315.0));
    }

    /**
     * Packs two floats into one long: the first is read with Float.intBitsToFloat((int)x) and the
     * second with BitmapUtils.second. For vertical text the inset box's height comes first, so the
     * first value is always the extent along the text line. Both are divided by 12700.
     */
    public long availableSize() {
        Rectangle bounds = this.insetBounds();

        float width = (float)((this.isVerticalText() ? bounds.height : bounds.width) / 12700.0);
        float height = (float)((this.isVerticalText() ? bounds.width : bounds.height) / 12700.0);

        return BitmapUtils.pack(width, height);
    }

    /**
     * Starts from the shape's stored size times the frame's x and y scales. It writes that size,
     * less the outline inset, into the text frame's size, so each call changes frame.size. An
     * empty frame box falls back to the whole size, shifted by half the inset when there is one.
     * The result is then turned for a quarter turn and mirrored for flips.
     */
    public Rectangle contentBounds() {
        float inset = this.outlineInset();
        long size = StorageRoot.scaleOf(this.chart.shape);
        // The low 32 bits of the packed size hold the width's float bits.
        float width = Float.intBitsToFloat((int)size) * this.chart.scaleX();
        float height = BitmapUtils.second(size) * this.chart.scaleY();
        size = BitmapUtils.pack(width, height);
        TextFrame frame = this.chart.getGeometry().textFrame();
        Rectangle bounds;

        if(MathUtil.isZero(inset)) {
            frame.size.set(Float.intBitsToFloat((int)size), BitmapUtils.second(size));

            if(frame.bounds().isEmpty())
                bounds = new Rectangle(0.0f, 0.0f, Float.intBitsToFloat((int)size), BitmapUtils.second(size));
            else
                bounds = frame.bounds();
        }
        else {
            Matrix2 translation = new Matrix2();

            frame.size.set(Float.intBitsToFloat((int)size) - inset, BitmapUtils.second(size) - inset);
            Rectangle frameBounds = frame.bounds();

            if(frameBounds.isEmpty() == true)
                bounds = new Rectangle(inset / 2.0f, inset / 2.0f, Float.intBitsToFloat((int)size) - inset, BitmapUtils.second(size) - inset);
            else {
                // Centers the frame box inside the geometry bounds. Example: geometry width 100
                // and frame width 90 shift the box right by 5.
                translation.preTranslate((this.chart.getGeometry().bounds().width - frameBounds.width) / 2.0f, (this.chart.getGeometry().bounds().height - frameBounds.height) / 2.0f);

                bounds = translation.mapRect(frameBounds);
            }
        }

        if(isQuarterTurned()) {
            // Takes the bounding box of the rectangle turned by 90 degrees, so width and height
            // trade places.
            bounds = GeometryUtil.boundsOf(GeometryUtil.rotatedPath(bounds, 90));
        }

        // Mirror around the center of the shape
        if(this.isFlippedHorizontally() || this.isFlippedVertically()) {
            long center = GeometryUtil.packPoint(Float.intBitsToFloat((int)size) / 2.0f, BitmapUtils.second(size) / 2.0f);

            Matrix2 transformation = new Matrix2();

            // Moving the center to the origin, scaling by -1 on each flipped axis and moving back
            // mirrors about the center. Example: size width 100, box from 10 to 30 flipped
            // horizontally becomes 70 to 90.
            transformation.postTranslate(-Float.intBitsToFloat((int)center), -GeometryUtil.pointY(center), 1);
            transformation.postScale((this.isFlippedHorizontally()) ? -1.0f : 1.0f, (this.isFlippedVertically()) ? -1.0f : 1.0f, 1);
            transformation.postTranslate(Float.intBitsToFloat((int)center), GeometryUtil.pointY(center), 1);

            bounds = transformation.mapRect(bounds);
        }

        return bounds;
    }

    /**
     * Shrinks contentBounds by the four insets, computing them on first use. Since computeInsets
     * fills all four, only the first NaN check normally triggers it.
     */
    public Rectangle insetBounds() {
        Rectangle bounds = this.contentBounds();

        if(Float.isNaN(this.insetLeft)) {
            computeInsets();
        }

        float left = this.insetLeft;

        if(Float.isNaN(this.insetTop)) {
            computeInsets();
        }

        float top = this.insetTop;

        if(Float.isNaN(this.insetRight)) {
            computeInsets();
        }

        float right = this.insetRight;

        if(Float.isNaN(this.insetBottom)) {
            computeInsets();
        }

        float bottom = this.insetBottom;
        bounds = insetRect(bounds, left, top, right, bottom);

        return bounds;
    }

    /**
     * Negative values move an edge outward, which layoutText uses to grow clip boxes. Example:
     * left 0, width 100 with left value -5 gives left -5, width 105.
     */
    public static Rectangle insetRect(Rectangle bounds, float left, float top, float right, float bottom) {
        return Rectangle.fromEdges(bounds.left + left, bounds.top + top, bounds.right() - right, bounds.bottom() - bottom);
    }

    /**
     * Truncates the outline width toward zero to a whole multiple of 1270. Example: 3000 / 1270 =
     * 2.36, truncated to 2, gives 2540.
     */
    public float outlineInset() {
        float lineWidth = (float)this.chart.getOutline().width() / 1270.0f;

        lineWidth = (int)lineWidth;
        lineWidth *= 1270;

        return lineWidth;
    }

    /**
     * Caches chart.properties() on first call, so later calls reuse that object. layoutLabels
     * reads chart.properties() directly instead.
     */
    public BodyProperties getProperties() {
        if(this.settings == null) {
            this.settings = this.chart.properties();
        }

        return this.settings;
    }

    /**
     * Acts only for a quarter-turned, auto-fit-height table while cachedLayout is set, that is
     * between the resize in layoutText and render's finally. It compares the rotated bounding
     * boxes of the old and current areas. The shape is shifted by the difference of their top-left
     * corners. Its old transform moves to a new wrapper that holds the shape. Example: cached left
     * -10 and current left -20 shift it right by 10.
     */
    public DocumentSource compensateRotation(DocumentSource shape) {
        if(this.isQuarterTurned() && this.chart.autoFitHeight() && this.chart.shape.isTable() && this.cachedLayout != null) {
            DocumentSource wrapper = new DocumentSource();
            wrapper.transform = shape.transform;

            ChartArea area = this.cachedLayout;
            Rectangle cached = GeometryUtil.boundsOf(GeometryUtil.rotatedPath(new Rectangle(0.0f, 0.0f, (float)area.width, (float)area.height), (float)area.rotation.getDegrees()));
            area = this.chart.area();
            Rectangle current = GeometryUtil.boundsOf(GeometryUtil.rotatedPath(new Rectangle(0.0f, 0.0f, (float)area.width, (float)area.height), (float)area.rotation.getDegrees()));

            Matrix2 translation = new Matrix2();
            translation.preTranslate(cached.left - current.left, cached.top - current.top);

            shape.transform = translation;
            wrapper.add(shape);

            return wrapper;
        }

        return shape;
    }

    @Override
    public DocumentStream2 render(RenderParams state) {
        // The push is matched by the pop in finally. layoutText may pop and push again with a
        // resized area, and the final pop then removes that entry.
        state.updater.push(this.chart.area());
        DocumentStream2 result;

        try {
            ShapeRenderContext input = this.buildRenderInfo(state);
            DocumentSource shape = this.buildGeometry(input);
            RenderTarget target = state.accessor.services().textLayout;

            if(this.chart.shape.isTable() && target != null) {
                // The style from the effect context is passed only when the frame has no template;
                // otherwise layoutText gets null.
                shape = this.layoutText(state, this.chart.template == null ? this.chart.styles().forRequest(input.effectContext) : null, shape);
            }
            else {
                if(this.chart.labelFrame != null) {
                    shape = FrameDecorator.decorate(state, this.chart, shape, this.reversed);
                }
            }

            // Children are updated on the unshifted shape before compensateRotation moves it into
            // its wrapper.
            this.updateChildren(state.updater, shape);
            DocumentSource aligned = this.compensateRotation(shape);
            result = TransformPipeline.applyEffectsDefault(this.chart.effects(), aligned, state.accessor, this.buildShape(this.chart, aligned, input), this.chart.isPreview());
            RenderChecks.verify(result);
        }
        finally {
            state.updater.pop();

            // Runs even when rendering throws, so the area changed by auto-fit is always put back
            // and cachedLayout is cleared for the next render.
            ChartArea saved = this.cachedLayout;

            // Give back the area changed while fitting the text
            if(saved != null) {
                this.chart.setArea(saved);
                this.cachedLayout = null;
            }
        }

        return result;
    }

    /**
     * Maps the text direction code to a turn: codes 1 and 4 give 90, codes 2, 3, 5 and 6 give -90,
     * and all others give 0.
     */
    public float textRotation() {
        switch(this.getProperties().textDirection()) {
            case 1:
            case 4:
                return 90.0f;
            case 2:
            case 3:
            case 5:
            case 6:
                return -90.0f;
            default:
                return 0.0f;
        }
    }

    /**
     * True for exactly the codes textRotation turns, so vertical text always has a rotation of
     * ±90.
     */
    public boolean isVerticalText() {
        switch(this.getProperties().textDirection()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Compares the first rectangle with the second along the block axis: width for vertical text,
     * height otherwise. Callers pass the text box first and the anchor box second, so true means
     * the text is larger than the box on that axis.
     */
    public boolean overflows(Rectangle parentBounds, Rectangle childBounds) {
        if(this.isVerticalText()) {
            return parentBounds.width > childBounds.width;
        }
        else {
            return parentBounds.height > childBounds.height;
        }
    }

    /**
     * Returns a packed translation that puts the label's top-left on the frame's top-left. At +90
     * it also lines up the right edges, and at -90 the bottom edges. Example: label left 0, width
     * 20, frame left 10, width 50 at 90 degrees give offsetX = 10 + 30 = 40.
     */
    public long topOffset(Rectangle labelFrame, Rectangle chartFrame) {
        float offsetY = (-labelFrame.top) + chartFrame.top;
        float offsetX = (-labelFrame.left) + chartFrame.left;

        if(MathUtil.approxEquals((double)this.textRotation(), 90.0)) {
            offsetX += chartFrame.width - labelFrame.width;
        }

        if(MathUtil.approxEquals((double)this.textRotation(), -90.0)) {
            offsetY += chartFrame.height - labelFrame.height;
        }

        return GeometryUtil.packPoint(offsetX, offsetY);
    }

    /**
     * When the label is larger than the frame this falls back to top alignment, so oversized text
     * keeps its start visible. Otherwise it lines up the bottom edges, and at -90 also the right
     * edges.
     */
    public long bottomOffset(Rectangle labelFrame, Rectangle chartFrame) {
        if(this.overflows(labelFrame, chartFrame) == true)
            return this.topOffset(labelFrame, chartFrame);

        float offsetY = (-labelFrame.top) + chartFrame.top + (chartFrame.height - labelFrame.height);
        float offsetX = (-labelFrame.left) + chartFrame.left;

        if(MathUtil.approxEquals(this.textRotation(), -90.0) == true)
            offsetX += (chartFrame.width - labelFrame.width);

        return GeometryUtil.packPoint(offsetX, offsetY);
    }

    /**
     * Flip mode 3 counts as both flips, so it reports true here and in isFlippedHorizontally.
     */
    public boolean isFlippedVertically() {
        return (this.chart.flipMode() == 2 || this.chart.flipMode() == 3);
    }

    public boolean isFlippedHorizontally() {
        return (this.chart.flipMode() == 1 || this.chart.flipMode() == 3);
    }

    /**
     * Builds label input from a copy of the inset box and resizes the label font to it. Unless the
     * label mode is 2, every text run (children of kind 21) is measured. The labels are raised by
     * the tallest run's height times (scaleY - toUnits(200)) / toUnits(200). Example: when scaleY
     * equals toUnits(200) the factor is 0 and there is no shift. Only blocks that convert to
     * exactly one element are kept as labels.
     */
    public Label[] layoutLabels(RenderParams rs) {
        ArrayList<Label> adornments = new ArrayList<>();

        Rectangle bounds = this.insetBounds();
        ShapeRenderContext labelInput = this.createLabelInput(bounds.copy(), rs, this.chart.properties().labelStyle().font);
        this.chart.properties().labelStyle().font.resize(labelInput.width, labelInput.height);

        Matrix2 translation = new Matrix2();
        FormatState s;
        float labelHeight = 0.0f;

        if(this.chart.properties().labelStyle().mode != 2) {
            float scaleFactor = (this.chart.scaleY() - GeometryUtil.toUnits(200)) / GeometryUtil.toUnits(200);
            ChildList it = new ChildList(this.chart.shape, 21, true);
            ElementIterator cells = new ElementIterator(it);

            // Tallest line among the text runs
            while(cells.hasNext()) {
                s = (FormatState) cells.next();
                labelHeight = Math.max(labelHeight, rs.accessor.document.fonts().measure(s.runProperties().getFontName(), s.runProperties().getFontSize(), s.runProperties().getFontStyle()).height());
            }

            labelHeight = GeometryUtil.toEmu(labelHeight) * scaleFactor;
        }

        translation.preTranslate(bounds.left, bounds.top - labelHeight);

        for(StyledBlock block : this.chart.properties().labelStyle().blocks) {
            Flag element = SimpleText.toShape(LayoutBuilder.layoutBlock(block, labelInput), true);

            element.applyTransform(translation);

            if(element.size() == 1) {
                Label adornment = (Label) element.get(0);
                adornments.add(adornment);
                adornments.size();
            }
        }

        return adornments.toArray(new Label[0]);
    }

    public DocumentSource buildGeometry(ShapeRenderContext layoutInfo) {
        // When the outline has a positive width, the result lists each original element followed
        // by a stroked copy. Otherwise the base geometry is returned as built.
        DocumentSource baseGeometry = MathTextElement.build(this.chart.getGeometry(), layoutInfo);

        if(this.type != null && this.type.width > 0.0) {
            DocumentSource outlines = new DocumentSource();

            // Each element gets a stroked copy grown by the stroke width
            for(int i = 0; i < baseGeometry.size(); i++) {
                Flag geometry = (Flag)baseGeometry.get(i);
                Flag shadow = geometry.duplicate(true);
                float inset = 0.0f;
                StrokeStyle strokeStyle = geometry.stroke;

                if(strokeStyle != null) {
                    inset = strokeStyle.strokeWidth;
                }

                // The copy's target size is the layout size grown by the element's own stroke
                // width, which is 0 when the element has no stroke.
                float height = (float)((double)layoutInfo.height + inset);
                float width = (float)((double)layoutInfo.width + inset);
                ShapeEffectContext env = layoutInfo.effectContext;

                Color2 strokeColor = Color2.DEFAULT;

                if(this.type.colorSource != null) {
                    strokeColor = this.type.colorSource.resolve(env.getTheme(), env.owner);
                }

                // The copy is stroked with the outline width in the resolved color, or
                // Color2.DEFAULT when the outline has no color source. Its own transform is
                // cleared so only shapeTransform places it.
                shadow.stroke = new StrokeStyle(strokeColor, (float)this.type.width);
                shadow.transform = null;

                Rectangle bounds = env.bounds;
                float boundsX = bounds.left;
                float boundsY = bounds.top;
                Matrix2 transformation = new Matrix2();

                // Scales the copy about the center of the effect bounds to the grown size, then
                // offsets it by half the stroke width. Example: bounds 100 by 50, layout 100 by 50
                // and stroke 4 scale by 104/100 and 54/50.
                transformation.preTranslate(-(boundsX + (bounds.width / 2.0f)), -(boundsY + (bounds.height / 2.0f)));
                transformation.postScale(width / bounds.width, height / bounds.height, 1);
                transformation.postTranslate((boundsX + (width / 2.0f)), (boundsY + (height / 2.0f)), 1);
                transformation.preTranslate(-inset / 2.0f, -inset / 2.0f);

                shadow.shapeTransform = transformation;
                outlines.add(geometry);
                outlines.add(shadow);
            }

            baseGeometry = outlines;
        }

        return baseGeometry;
    }

    /**
     * Measures the table's text against the inset box and, with auto-fit, resizes the area and
     * rebuilds the geometry. It then places the text by rotation and vertical anchor and clips its
     * parts. Finally it adds label paths with the first run's effects and returns the geometry
     * with the text group appended.
     */
    public DocumentSource layoutText(RenderParams rs, BorderSet2 format, DocumentSource shape) {
        RenderTarget display = rs.accessor.services().textLayout;
        long capacity = this.availableSize();
        Label[] adornments = this.layoutLabels(rs);

        // An odd number of labels forces the engine's resizing mode even without auto-fit width.
        boolean oddAdornments = (adornments.length % 2) != 0;
        boolean resizing = this.chart.autoFitWidth() || oddAdornments;

        // cachedWidth and textWidth carry the size limit into layoutFrame, and afterwards they are
        // read as the measured text size.
        LayoutEngine contentLayout = (LayoutEngine)display;
        contentLayout.enabled = resizing;
        contentLayout.cachedWidth = Float.intBitsToFloat((int)capacity);
        contentLayout.textWidth = BitmapUtils.second(capacity);

        Object requirements = contentLayout.layoutFrame((ValueSource)this.chart.shape);

        // With no layout result and no paragraphs the shape is returned unchanged, before any
        // clipping or labels.
        if(requirements == null) {
            this.chart.shape.paragraphs();

            if(this.chart.shape.paragraphs().getCount() == 0)
                return shape;
        }

        float width = GeometryUtil.toEmu(contentLayout.cachedWidth);
        float height = GeometryUtil.toEmu(contentLayout.textWidth);

        // Measure again without wrapping when the text came out narrower
        if(oddAdornments && contentLayout.cachedWidth < Float.intBitsToFloat((int)capacity)) {
            contentLayout.enabled = false;
            contentLayout.cachedWidth = Float.intBitsToFloat((int)capacity);

            requirements = contentLayout.layoutFrame((ValueSource)this.chart.shape);

            width = GeometryUtil.toEmu(contentLayout.cachedWidth);
        }

        long observedSize = BitmapUtils.pack(width, height);
        DocumentSource result;

        // Without any auto-fit the original shape is kept and only the text is added to it.
        if(this.chart.autoFitWidth() == false && this.chart.autoFitHeight() == false) {
            result = shape;
        }
        else {
            if(this.isVerticalText()) {
                observedSize = BitmapUtils.pack(height, width);
            }

            // Saves the area before it is changed. render's finally restores it from this copy.
            this.cachedLayout = this.chart.area().copy();

            Rectangle originalBounds = this.insetBounds();
            long scale = StorageRoot.scaleOf(this.chart.shape);
            ChartArea dimensions = this.chart.area();
            // The extra size is the part of the scaled area outside the inset text box. It is
            // added back to the measured text so insets are preserved.
            double extraWidth = (float)(dimensions.width * Float.intBitsToFloat((int)scale) - originalBounds.width);
            double extraHeight = (float)(dimensions.height * BitmapUtils.second(scale) - originalBounds.height);

            boolean isGrowing = this.isVerticalText() ? this.chart.autoFitHeight() : this.chart.autoFitWidth();
            boolean isShrinking = this.isVerticalText() ? this.chart.autoFitWidth() : this.chart.autoFitHeight();

            double width1 = dimensions.width;

            if(isGrowing == true) {
                // Example: measured width 200, extra width 20 and scale 2 give width1 = (200 + 20)
                // / 2 = 110.
                width1 = (Float.intBitsToFloat((int)observedSize) + extraWidth) / Float.intBitsToFloat((int)scale);
            }

            double height1 = dimensions.height;

            if(isShrinking == true) {
                height1 = (BitmapUtils.second(observedSize) + extraHeight) / BitmapUtils.second(scale);
            }

            // A quarter turn writes the fitted width into the area's height and the fitted height
            // into its width.
            dimensions.width = this.isQuarterTurned() ? height1 : width1;
            dimensions.height = this.isQuarterTurned() ? width1 : height1;

            if(this.getProperties().isUpright() == false) {
                double rotation = MathUtil.normalizeAngle(this.cachedLayout.rotation.getDegrees());
                float x = 0.0f;
                float y = 0.0f;

                // Only rotations of about 270, 90 and 45 degrees move the area; any other angle
                // sets its position to (0, 0). Example at 270: a cached area of 100 by 40 gives x
                // = 20 and y = 50, packed as (50, 20).
                if(MathUtil.approxEquals(rotation, 270.0)) {
                    x = (float)(this.cachedLayout.height / 2.0);
                    y = (float)(this.cachedLayout.width / 2.0);
                }
                else if(MathUtil.approxEquals(rotation, 90.0)) {
                    x = (float)(dimensions.height / 2.0);
                    y = (float)(this.cachedLayout.width - this.cachedLayout.height + dimensions.height) / 2.0f;
                }
                else if(MathUtil.approxEquals(rotation, 45.0)) {
                    x = (float)(-dimensions.height);
                    y = (float)(this.cachedLayout.width - this.cachedLayout.height - dimensions.height) / 2.0f;
                }

                dimensions.setPosition(GeometryUtil.packPoint(y, x));
            }

            // Replaces the updater's top entry with the resized area, which the geometry rebuild
            // below reads.
            rs.updater.pop();
            rs.updater.push(this.chart.area());

            result = this.buildGeometry(this.buildRenderInfo(rs));

            DocumentSource framed = result.copy();

            if(this.chart.isPlain() == false) {
                this.updateChildren(rs.updater, framed);
            }

            Rectangle frameBounds = TextMathUtils.createRequestFromId(this.compensateRotation(framed));

            // Unless the outline alignment value is 3, inset is minus half the outline width. So
            // left and top move in by half the width and width and height shrink by the full
            // width. Example: width 2 moves left by +1 and width by -2.
            if(this.chart.getOutline().alignment().value() != 3) {
                float inset = -(float)this.chart.getOutline().width() / 2.0f;

                frameBounds.left -= inset;
                frameBounds.top -= inset;
                frameBounds.width += inset * 2.0f;
                frameBounds.height += inset * 2.0f;
            }

            // Divides by 12700 to store the frame box in the label frame's units, turned by 90
            // degrees for a quarter turn.
            this.chart.labelFrame.bounds = new Rectangle((float)(frameBounds.left / 12700.0),
                (float)(frameBounds.top / 12700.0),
                (float)(frameBounds.width / 12700.0),
                (float)(frameBounds.height / 12700.0));

            if(this.isQuarterTurned()) {
                this.chart.labelFrame.bounds = GeometryUtil.rotateRect(this.chart.labelFrame.bounds, 90);
            }

            // Labels and capacity are recomputed because the resized area changes the inset box.
            adornments = this.layoutLabels(rs);
            capacity = this.availableSize();
        }

        // The content is rebuilt from the measured size and the available height, then scaled by
        // 12700 to match the geometry.
        DocumentSource content = contentLayout.restoreLayout(requirements, BitmapUtils.pack(contentLayout.cachedWidth, contentLayout.textWidth), BitmapUtils.second(capacity), format).copy();

        (new ScaleVisitor()).setScale(content, 12700.0f, true);

        Matrix2 autoTransform = new Matrix2();
        // Turns the measured text box about its own center. npBounds is its rotated bounding box,
        // which the anchoring below positions.
        autoTransform.rotateAt(this.textRotation(), GeometryUtil.packPoint(width / 2.0f, height / 2.0f));

        Rectangle boundingRect = this.insetBounds();
        Rectangle npBounds = autoTransform.mapRect(new Rectangle(0.0f, 0.0f, width, height));

        float offsetY = 0.0f;
        float offsetX = 0.0f;
        boolean isNegative = this.textRotation() < 0;
        long step = 0;

        switch(this.getProperties().verticalAnchor()) {
            // Anchor 1 centers the text on the block axis when it fits and falls back to top
            // alignment when it overflows. Example for vertical text: box left 0, width 100 and
            // text width 60 at left 0 give offsetX = 20.
            case 1:
                if(this.overflows(npBounds, boundingRect) == true) {
                    step = this.topOffset(npBounds, boundingRect);
                }
                else {
                    offsetY = -npBounds.top;

                    if(this.isVerticalText()) {
                        offsetX = (boundingRect.width - npBounds.width) / 2.0f + boundingRect.left + (-npBounds.left);
                        offsetY += boundingRect.top;

                        if(MathUtil.approxEquals(this.textRotation(), -90.0)) {
                            offsetY += boundingRect.height - npBounds.height;
                        }
                    }
                    else {
                        offsetX = (-npBounds.left) + boundingRect.left;
                        offsetY += TextMathUtils.divideSubtractAddFloat(boundingRect.height, npBounds.height, 2.0f, boundingRect.top);
                    }

                    step = GeometryUtil.packPoint(offsetX, offsetY);
                }

                break;
            case 2:
                step = this.bottomOffset(npBounds, boundingRect);

                // For text turned by -90 the x offset keeps bottom alignment but y comes from top
                // alignment. The default branch does the reverse.
                if(isNegative) {
                    step = GeometryUtil.packPoint(Float.intBitsToFloat((int)step), GeometryUtil.pointY(this.topOffset(npBounds, boundingRect)));
                }

                break;
            default:
                step = this.topOffset(npBounds, boundingRect);

                if(isNegative) {
                    step = GeometryUtil.packPoint(Float.intBitsToFloat((int)step), GeometryUtil.pointY(this.bottomOffset(npBounds, boundingRect)));
                }
        }

        // The anchor translation comes after the rotation. It becomes the content's transform, or
        // is concatenated onto an existing one.
        autoTransform.postTranslate(Float.intBitsToFloat((int)step), GeometryUtil.pointY(step), 1);
        Matrix2 originalTransform = content.transform;

        if(originalTransform == null) {
            content.transform = autoTransform;
        }
        else {
            originalTransform.concat(autoTransform, 1);
        }

        // The content's own clip is dropped; its parts are re-clipped by wrapShape below.
        content.clip = null;

        // Splits by mask 0x40; part 1 becomes its own layer and part 0 is split again by 0x40000,
        // giving label texts (1) and label fills (0).
        DocumentSource[] explodedParts = SplitCollector.split(content, 0x40);
        DocumentSource primaryParts = explodedParts[0];
        DocumentSource parts3D = explodedParts[1];
        explodedParts = SplitCollector.split(primaryParts, 0x40000);
        DocumentSource labelTexts = explodedParts[1];
        DocumentSource labelFills = explodedParts[0];
        Rectangle bounds1 = this.contentBounds();

        float ls = this.outlineInset();

        // An outline inset under 12700 grows the fill clip by half of it on each side. Example:
        // 2540 moves every edge out by 1270.
        if(ls < 12700.0) {
            float delta = -ls / 2.0f;
            bounds1 = insetRect(bounds1, delta, delta, delta, delta);
        }

        float delta;
        float deltaX;
        float deltaY;
        float delta1;

        // The four clip deltas use insets on the block-axis sides and negative border offsets on
        // the other two. A negative offset widens the clip past the cell borders. Vertical text
        // swaps which pair is which.
        if(this.isVerticalText()) {
            if(Float.isNaN(this.insetLeft)) {
                this.computeInsets();
            }
            delta = this.insetLeft;
        }
        else {
            if(Float.isNaN(this.maxLeftOffset)) {
                this.computeBorderOffsets();
            }
            delta = -this.maxLeftOffset;
        }

        if(this.isVerticalText()) {
            if(Float.isNaN(this.maxLeftOffset)) {
                this.computeBorderOffsets();
            }
            deltaX = -this.maxLeftOffset;
        }
        else {
            if(Float.isNaN(this.insetTop)) {
                this.computeInsets();
            }
            deltaX = this.insetTop;
        }

        if(this.isVerticalText()) {
            if(Float.isNaN(this.insetRight)) {
                this.computeInsets();
            }
            deltaY = this.insetRight;
        }
        else {
            if(Float.isNaN(this.maxRightOffset)) {
                this.computeBorderOffsets();
            }
            deltaY = -this.maxRightOffset;
        }

        if(this.isVerticalText()) {
            if(Float.isNaN(this.maxRightOffset)) {
                this.computeBorderOffsets();
            }
            delta1 = -this.maxRightOffset;
        }
        else {
            if(Float.isNaN(this.insetBottom)) {
                this.computeInsets();
            }
            delta1 = this.insetBottom;
        }

        DocumentSource shapeShell = PieLabelLayout.wrapShape(labelFills, insetRect(bounds1, delta, deltaX, deltaY, delta1));
        Rectangle plotSpaceArea = this.contentBounds();

        if(parts3D != null) {
            // The separate layer is clipped to the full content box when the area is rotated,
            // otherwise to the inset box.
            Rectangle shellInset = Math.abs(this.chart.area().rotation.getDegrees()) > 0.0 ? plotSpaceArea : this.insetBounds();

            shapeShell.add(PieLabelLayout.wrapShape(parts3D, shellInset));
        }

        if(labelTexts != null) {
            shapeShell.add(PieLabelLayout.wrapShape(labelTexts, plotSpaceArea));
        }

        this.updateBounds(rs.updater, shapeShell, !this.getProperties().isUpright());

        DocumentSource shapes;

        // With labels present, the shell's transform moves to a new outer group so flattening and
        // path collection work in untransformed space. The labels' paths are then built from the
        // collected paths and their bounds.
        if(adornments != null && adornments.length > 0) {
            Measurer measurement = rs.accessor.document.fonts();
            DrawContext transformContext = rs.accessor.drawContext();

            shapes = new DocumentSource();
            shapes.transform = shapeShell.transform;
            shapeShell.transform = null;

            ShapeScaler scaler = new ShapeScaler();
            scaler.measurer = measurement;
            scaler.drawContext = transformContext;
            // Flattens with a tolerance of 0.025 on both axes before the paths are collected.
            DocumentSource flattened = scaler.flatten(shapeShell, 0.025f, 0.025f);

            PathCollector dispatcher = new PathCollector();
            flattened.accept(dispatcher);

            DocumentSource highlightPaths = dispatcher.result();

            BoundsAccumulator targetBounds = new BoundsAccumulator();
            targetBounds.bounds = Rectangle.EMPTY;
            highlightPaths.accept(targetBounds);

            shapes.addRange(app.doc.layout.LabelUtil.buildPaths(highlightPaths, targetBounds.bounds, adornments, false));
            // Label effects come from the first text run's format: glow, shadow and reflection are
            // built from the values under keys 815, 810 and 820.
            FormatState fs = (FormatState) this.chart.shape.findChild(21, 0, true);

            if(fs != null) {
                FontMetricsCache fontCache = new FontMetricsCache(fs.runProperties().getFontSize(), fs.runProperties().getFontStyle(), fs.document().fonts().findFont(fs.runProperties().getFontName(), fs.runProperties().getFontStyle()));

                Object fillValue = fs.format.get(825);
                MarkItem fillElement = fillValue instanceof MarkItem ? (MarkItem) fillValue : null;
                Object strokeValue = fs.format.get(830);
                FillBase strokeElement = strokeValue instanceof FillBase ? (FillBase) strokeValue : null;
                Object interiorValue = fs.format.get(815);
                GeometryTransform interiorEffect = interiorValue instanceof GeometryTransform ? (GeometryTransform) interiorValue : null;
                Object exteriorValue = fs.format.get(810);
                DictEntryTypeFive exteriorEffect = exteriorValue instanceof DictEntryTypeFive ? (DictEntryTypeFive) exteriorValue : null;
                Object effectValue = fs.format.get(820);
                ShapeAttributes effectEffect = effectValue instanceof ShapeAttributes ? (ShapeAttributes) effectValue : null;

                ShapeDictionary target = new ShapeDictionary();

                target.add(ShapeUtil.convertGlow(interiorEffect, fontCache, false));
                target.add(ShapeUtil.convertShadow(exteriorEffect, fontCache, false));
                target.add(ShapeUtil.convertReflection(effectEffect, fontCache, false));

                TextFrame labelEnv = new TextFrame(0);
                ShapeEffectContext ctx = new ShapeEffectContext(labelEnv, rs.accessor, new ShapeStyleBase());
                // The effect context spans the bounds of all label shapes, with a matching
                // rectangular path.
                ctx.bounds = TextMathUtils.createRequestFromId(shapes);
                ctx.path = Flag.fromRect(ctx.bounds);

                // hasFill and hasStroke record whether the values under 825 and 830 were present
                // before they are prepared. The 825 value supplies the StrokeStyle and the 830
                // value the Drawable.
                boolean hasFill = fillElement != null;
                boolean hasStroke = strokeElement != null;

                fillElement = ShapeUtil.clearRecordAndSetFontFamily(fillElement, false);
                strokeElement = ShapeUtil.preparePaint(strokeElement);

                StrokeStyle stroke = (hasFill) ? fillElement.createStrokeStyle(ctx, true) : null;
                Drawable fill = (hasStroke) ? strokeElement.createDrawable(ctx) : null;

                shapes.accept(new LabelFill(stroke, fill, hasFill, hasStroke));
                shapeShell = (DocumentSource)TransformPipeline.applyEffectsDefault(target, shapes, rs.accessor, null, false);
                shapes = shapeShell;
            }
        }
        else {
            shapes = shapeShell;
        }

        DocumentSource textGeometry = shapes;

        // The warp is applied only when one is set, the text is not upright and LabelUtil reports
        // the warp as active.
        if(this.getProperties().warp != null && !this.getProperties().isUpright() && LabelUtil.isWarpActive(this.getProperties().warp, this.getProperties().warpParams)) {
            textGeometry = (DocumentSource)TransformPipeline.applyEffectsDefault(null, shapes, rs.accessor, this.warpStyle(this.chart, observedSize, this.getProperties().warp, this.getProperties().warpParams, null), this.chart.isPreview());
        }

        // The text is wrapped in a group tagged 0x8000 and appended to result, which is either the
        // original shape or the rebuilt geometry.
        TaggedElement positionedPlotArea = new TaggedElement(0x8000);
        positionedPlotArea.add(textGeometry);
        result.add(positionedPlotArea);

        return result;
    }

    // Stand-in: the scene a text warp applies to the label text (the warp branch of the label layout); no file shows a warp, so none.
    // Its call has the shape of StorageRoot.createShapeNode(shape, packed size, scene, 3-D properties, null), guarded as
    // LabelUtil.needsWrapCheck guards it; it stays while BodyProperties (in the build) cannot type warpParams as the
    // excluded FrameProperties.
    public Scene3d warpStyle(TextFrame chart, long size, Object warp, Object warpParams, Object extra) {
        return null;
    }

    /** The key the label's bounds are cached under. */
    // Stand-in: the layout keeps no bounds key.
    public long getBoundsKey() {
        return 0L;
    }

    /** The frame's outline (TextFrame.getOutline(), set in the constructor); buildGeometry strokes a copy of each element when its width is positive. */
    public TextFrame.FrameOutline type;

    // Stand-in: the frame's context (TextFrame.getContext(), set in the constructor); nothing here reads it, and no file gives its type.
    public Object context;

    // Stand-in: no file shows how the label box and font give the labels' layout input (a ShapeRenderContext, as
    // StorageRoot.buildRenderInfo gives); an empty one: no size, formats or context.
    public ShapeRenderContext createLabelInput(Rectangle bounds, RenderParams rs, LabelStyleFont font) {
        return new ShapeRenderContext(0F, 0F, null, null, null, null);
    }
}
