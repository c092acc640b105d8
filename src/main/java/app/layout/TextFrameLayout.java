/*
 * Lays out a text frame's section as drawable content. layoutFrame prepares and renders a layout,
 * then wraps non-empty output in a tagged element, pushing the section area transform around
 * emission when that area differs from a default one. render lays the section out on a temporary
 * document page, then scales the result, clips it if width or height is fixed, rotates it, shifts
 * it for anchoring and centering, and finally moves it to the bounds location. Bounds, scale and
 * the largest run font size are computed on first use and cached in fields.
 */
package app.layout;

import java.util.Iterator;

import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.codec.ScaleVisitor;
import app.codec.ShapeBuilder;
import app.codec.TaggedElement;
import app.util.BitmapUtils;

public final class TextFrameLayout extends ShapeGeometry2 {
    /**
     * An empty rectangle means not yet computed; getBounds fills it on first use.
     */
    public Rectangle bounds = Rectangle.EMPTY;
    /**
     * Packed pair of scale factors: x is read from the low 32 bits as float bits, y through
     * unpackY.
     */
    public long cachedScale = 0L;
    /**
     * Holds the largest run font size, not a width; NaN until first computed.
     */
    public float cachedWidth = Float.NaN;
    public BaseDocument renderContext;
    public float bottomOffset = 0.0f;
    public float topOffset = 0.0f;
    public TextFrame frame;
    public SectionLayout section;
    public boolean useTextBoxes;
    public ShapeBuilder helper;
    /**
     * If the last run of an inline-wrapped frame ends with one of these characters, render widens
     * the layout by 0.4 times that run's font size.
     */
    public static char[] trailingPunctuation = {'!', '?', ']', '}', '.', ',', ')', ':', ';'};

    public final Rectangle getBounds() {
        // The section area rectangle is tried first, relative to the frame origin. Next come the
        // frame property bounds divided by the scale, and last the frame size at the origin. The
        // result is then multiplied by the scale, so property bounds of width 200 at x scale 2
        // become 100, then 200 again.
        if (this.bounds.isEmpty()) {
            Rectangle frameRect = this.getFrameBox().getRect();
            Rectangle local = new Rectangle(0.0f, 0.0f, frameRect.width, frameRect.height);
            Rectangle sectionRect = this.section.getArea().getRect();
            if (!sectionRect.isEmpty()) {
                // Example: a section at x 150 in a frame at x 100 gives a local x of 50.
                local = new Rectangle(sectionRect.x - frameRect.x, sectionRect.y - frameRect.y, sectionRect.width, sectionRect.height);
            } else if (!this.frame.getFrameProperties().getBounds().isEmpty()) {
                local = new Rectangle(this.frame.getFrameProperties().getBounds().x, this.frame.getFrameProperties().getBounds().y, this.frame.getFrameProperties().getBounds().width / Float.intBitsToFloat((int) this.getCachedScale()), this.frame.getFrameProperties().getBounds().height / BitmapUtils.unpackY(this.getCachedScale()));
            }

            this.bounds = adjustBounds(new Rectangle(local.x, local.y, Float.intBitsToFloat((int) this.getCachedScale()) * local.width, BitmapUtils.unpackY(this.getCachedScale()) * local.height));
        }

        return this.bounds;
    }

    public final long getCachedScale() {
        if (BitmapUtils.isUnset(this.cachedScale)) {
            TextFrame frame = this.frame;
            // Without a frame, the scale is 1 on both axes.
            this.cachedScale = frame != null ? getScale(frame.shape) : BitmapUtils.pack(1.0f, 1.0f);
        }

        return this.cachedScale;
    }

    public final float getCachedWidth() {
        if (Float.isNaN(this.cachedWidth)) {
            Iterator<TextLine> iterator = this.section.getContent().getLines().iterator();
            float width = 0.0f;
            while (iterator.hasNext()) {
                for (DkLayoutBox run : iterator.next().runs) {
                    // Scans every run of every line; an empty section yields 0.
                    width = (float) Math.max(run.getFormat().getFont().getSize(), width);
                }
            }

            this.cachedWidth = width;
        }

        return this.cachedWidth;
    }

    /**
     * True for East Asian or complex-script language ids; used by render to decide whether
     * trailing punctuation widens the frame.
     */
    public static boolean isBreakChar(int languageId) {
        return LayoutUtil.isEastAsianLanguage(languageId) || LayoutUtil.isComplexLanguage(languageId);
    }

    /**
     * Grows the rectangle so the largest font size fits between the top and bottom margins.
     * Example: height 20, margins 2 and 2, largest size 24. Available space is 16, so the new
     * height is 28 and the growth is 8. Anchor 1 moves y up by 4, anchor 2 moves it up by 8, and
     * any other anchor keeps y.
     */
    public final Rectangle adjustBounds(Rectangle rect) {
        TransformedShapeHolder margins = this.getSettings().getMargins();
        float available = rect.height - margins.marginTop - margins.marginBottom;
        if (this.getCachedWidth() <= available) {
            return rect;
        } else {
            float height = this.getCachedWidth() + margins.marginTop + margins.marginBottom;
            float growth = height - rect.height;
            switch (this.getSettings().getVerticalAnchor()) {
                case 1:
                    return new Rectangle(rect.x, rect.y - growth / 2.0f, rect.width, height);
                case 2:
                    return new Rectangle(rect.x, rect.y - growth, rect.width, height);
                default:
                    return new Rectangle(rect.x, rect.y, rect.width, height);
            }
        }
    }

    public final ChartArea getFrameBox() {
        TextFrame frame = this.frame;
        return frame != null ? frame.area() : new ChartArea();
    }

    public TextFrameLayout(TextFrame frame, SectionLayout section, Rectangle bounds, BaseDocument renderContext, boolean useTextBoxes) {
        super(frame);
        this.useTextBoxes = useTextBoxes;
        this.frame = frame;
        this.section = section;
        // Empty bounds stay empty so that getBounds derives them later.
        this.bounds = !bounds.isEmpty() ? this.adjustBounds(bounds) : bounds;
        this.renderContext = renderContext;
    }

    public static DocumentSource layoutFrame(LayoutContext context, TextFrame frame, DocumentSource target, boolean useTextBoxes) {
        SectionLayout section = frame.sectionLayout;
        // A frame without a section layout leaves target unchanged.
        if (section == null) {
            return target;
        } else {
            TextFrameLayout layout = new TextFrameLayout(frame, section, Rectangle.EMPTY, frame.shape.getDocument(), useTextBoxes);
            layout.prepare();
            DocumentSource content = layout.render();
            if (content.getChildCount() > 0) {
                ChartArea transform = layout.frame.sectionLayout.getArea().copy();
                // The push and pop are both guarded by the same flag, so the writer's transform
                // stack stays balanced.
                boolean transformed = !transform.matches(new ChartArea());
                if (transformed) {
                    context.writer.pushTransform(transform);
                }

                layout.emit(context.writer, content, true);
                TaggedElement element = new TaggedElement(32768);
                element.add(content);
                target.add(element);
                if (transformed) {
                    context.writer.popTransform();
                }
            }

            return target;
        }
    }

    /**
     * Acts only when property 12 holds a ScalingValue below 1. It then turns wrapping on and
     * stores the largest font size as the top or bottom offset. That size is also written as a
     * truncated percentage of 12700 into property 14 for the first line or 13 for the last.
     * Example: 25400 gives 200.
     */
    public final void applyOffset(ParagraphProperties format, boolean first) {
        PropertyValue value = (PropertyValue) format.getValue(12);
        ScalingValue scaling = ScalingValue.class.isInstance(value) ? (ScalingValue) value : null;
        double scale;
        if (scaling == null || !((scale = scaling.scale) < 1.0D)) {
            scale = Double.NaN;
        }
        if (!Double.isNaN(scale)) {
            this.section.getContent().getSettings().setWrapText(true);
            int percent = (int) (this.getCachedWidth() / 12700.0D * 100.0D);
            if (first) {
                this.topOffset = this.getCachedWidth();
                format.setRaw(14, new PropertyValue(new NumberProperty(percent)));
                return;
            }

            this.bottomOffset = this.getCachedWidth();
            format.setRaw(13, new PropertyValue(new NumberProperty(percent)));
        }
    }

    /**
     * Builds a fresh document, inserts a shape for the section into its first paragraph, and
     * enlarges the page values. Width becomes at least content width plus shape width, or 1584
     * when text direction is 2. Height becomes at least shape height plus content height. Returns
     * the shape's selection handles.
     */
    public final SelectionHandles layoutSection(SectionLayout section, Rectangle bounds) {
        EditRange document = this.renderContext.createDocument();
        Shape shape = DrawingWriter2.createShape(section, bounds, document);
        ParentNode parent = document.getFirstSection().getBody().getFirstParagraph();
        parent.insertChildAt(shape, parent.lastChild, true);
        DrawingProperties page = document.getFirstSection().getPageSetup();
        double contentWidth = page.getPageWidth() - page.getMarginWidth();
        double contentHeight = page.getPageHeight() - page.getMarginHeight();
        double width = this.getSettings().getTextDirection() == 2 ? 1584.0D : contentWidth + shape.getWidth();
        page.setCentimeters(Math.max(page.getPageWidth(), width));
        page.setRotation(Math.max(page.getPageHeight(), shape.getHeight() + contentHeight));
        return shape.createSelectionHandles();
    }

    public final PropertyContainer getSettings() {
        return this.section.getContent().getSettings();
    }

    public final ShapeBuilder getHelper() {
        // Created once and reused by every measure call in render.
        if (this.helper == null) {
            this.helper = new ShapeBuilder();
        }

        return this.helper;
    }

    public final DocumentSource render() {
        TextFrame frame = this.frame;
        float offsetY = 0.0f;
        float extraWidth;
        // extraWidth stays 0 unless the loop below leaves through break punctuation.
        punctuation: {
            if (frame != null) {
                Shape current = frame.shape;
                // Walk up to the enclosing anchored container and check whether the last run ends with punctuation.
                while (true) {
                    ParentNode parent = current.getParentNode();
                    ContainerShape container = ContainerShape.class.isInstance(parent) ? (ContainerShape) parent : null;
                    current = container;
                    boolean inlineWrap;
                    if (container != null) {
                        // Non-anchored containers are passed over; the walk stops at the first
                        // anchored container or at the top.
                        if (!container.isAnchored()) {
                            continue;
                        }
                        inlineWrap = container.wrapFormat.getWrapType() == 5;
                    } else {
                        inlineWrap = false;
                    }
                    // The punctuation check runs only when the anchored container's wrap type is 5
                    // and the frame has lines.
                    if (inlineWrap && this.frame.sectionLayout.getContent().getLines().size() != 0) {
                        int lastLine = this.frame.sectionLayout.getContent().getLines().size() - 1;
                        TextLine line = this.frame.sectionLayout.getContent().getLines().get(lastLine);
                        if (line.runs.size() == 0) {
                            break;
                        }
                        int lastRun = line.runs.size() - 1;
                        DkLayoutBox run = line.runs.get(lastRun);
                        // Either the run's language id or its property 0 may qualify it as East
                        // Asian or complex script.
                        if (!isBreakChar(run.getFormat().getLanguageId()) && !isBreakChar((Integer) run.getFormat().getValue(0))) {
                            break;
                        }
                        DkTextRun textRun = DkTextRun.class.isInstance(run) ? (DkTextRun) run : null;
                        if (textRun != null && textRun.getText().length() != 0) {
                            char lastChar = textRun.getText().charAt(textRun.getText().length() - 1);
                            for (char candidate : trailingPunctuation) {
                                if (candidate == lastChar) {
                                    // Example: font size 20 gives an extra width of 8.
                                    extraWidth = (float) run.getFormat().getFont().getSize() * 0.4f;
                                    break punctuation;
                                }
                            }
                        }
                    }
                    break;
                }
            }
            extraWidth = 0.0f;
        }

        SelectionHandles result;
        // The text-box path needs lines and zero rotation on both areas. It overwrites spacing
        // properties 14 and 13 and the wrap setting, lays out, then restores the saved values, so
        // the section is unchanged afterwards.
        if (this.useTextBoxes && this.section.getContent().getLines().size() > 0 && MathUtil.isZero(this.frame.area().rotation.value) && MathUtil.isZero(this.frame.sectionLayout.getArea().rotation.value)) {
            int size = this.section.getContent().getLines().size();
            ParagraphProperties firstFormat = this.section.getContent().getLines().get(0).getParagraphFormat();
            ParagraphProperties lastFormat = this.section.getContent().getLines().get(size - 1).getParagraphFormat();
            boolean wrapText = (Boolean) this.section.getContent().getSettings().getProperty(2);
            PropertyValue savedBefore = (PropertyValue) firstFormat.getValue(14);
            PropertyValue savedAfter = (PropertyValue) lastFormat.getValue(13);
            this.applyOffset(firstFormat, true);
            this.applyOffset(lastFormat, false);
            result = this.layoutSection(this.section, this.getBounds());
            firstFormat.setRaw(14, savedBefore);
            lastFormat.setRaw(13, savedAfter);
            this.section.getContent().getSettings().setWrapText(wrapText);
        } else if (extraWidth > 0.0f) {
            // Widening works on a copy with fit mode 0, so the original section keeps its
            // settings.
            SectionLayout widened = this.section.copy();
            widened.getContent().getSettings().setFitMode(0);
            result = this.layoutSection(widened, new Rectangle(this.getBounds().x, this.getBounds().y, this.getBounds().width + extraWidth, this.getBounds().height));
        } else {
            result = this.layoutSection(this.section, this.getBounds());
        }

        DocumentSource content = result.source;
        new ScaleVisitor().applyScaleRatio(content, 1, 12700);
        // Clipping applies when property 11 is 1 or sizing mode is 2, and only with a frame. Fixed
        // axes take the target size; free axes take the measured maximum.
        boolean fixedWidth = ((Integer) this.getSettings().getProperty(11)).intValue() == 1;
        boolean fixedHeight = this.getSettings().getSizingMode() == 2;
        if ((fixedWidth || fixedHeight) && this.frame != null) {
            DocumentSource clipped = new DocumentSource();
            Rectangle measured = this.getHelper().measure(content);
            Rectangle frameRect = this.getFrameBox().getRect();
            Rectangle target;
            // A frame rectangle that is nearly zero in both dimensions is replaced by the bounds.
            if (MathUtil.isNearlyZero(frameRect.width) && MathUtil.isNearlyZero(frameRect.height)) {
                target = this.getBounds();
            } else {
                target = this.getFrameBox().getRect();
            }
            float width = fixedWidth ? target.width : measured.getMaxX();
            float height = fixedHeight ? target.height : measured.getMaxY();
            clipped.clip = Flag.fromRect(new Rectangle(0.0f, 0.0f, width, height));
            clipped.add(content);
            content = clipped;
        }

        float rotation = (float) this.section.getContent().getSettings().getRotation().getDegrees();
        if (!MathUtil.isNearlyZero(rotation)) {
            Rectangle measured = this.getHelper().measure(content);
            if (content.transform == null) {
                content.transform = new Matrix2();
            }
            // Rotates about the centre of the content as measured after clipping.
            content.transform.rotate(rotation, GeometryUtil.center(measured));
        }

        float contentHeight = GeometryUtil.toEmu(BitmapUtils.unpackY(result.getSize()));
        if ((Boolean) this.getSettings().getProperty(1) || this.getSettings().getSizingMode() == 0 || this.getSettings().getTextDirection() == 2) {
            Rectangle measured = this.getHelper().measure(content);
            float availableWidth = this.getBounds().width - this.getSettings().getMargins().marginLeft - this.getSettings().getMargins().marginRight;
            float availableHeight = this.getBounds().height - this.getSettings().getMargins().marginBottom - this.getSettings().getMargins().marginTop;
            float offsetX;
            // Centres horizontally when property 1 is set, or for text direction 2 with anchor 1.
            // Example: available width 100 and measured width 60 give offsetX 20.
            if (!(Boolean) this.getSettings().getProperty(1) && (this.getSettings().getTextDirection() != 2 || this.getSettings().getVerticalAnchor() != 1)) {
                offsetX = 0.0f;
            } else {
                offsetX = (availableWidth - measured.width) / 2.0f;
            }
            if (this.getSettings().getSizingMode() == 0) {
                // Example: available height 100, content height 70, margins 5 and 5, offsets 0.
                // The used height is 60, so middle anchoring gives offsetY 20, bottom anchoring
                // 40, and any other anchor 0.
                float usedHeight = contentHeight - this.getSettings().getMargins().marginBottom - this.getSettings().getMargins().marginTop - this.bottomOffset - this.topOffset;
                switch (this.getSettings().getVerticalAnchor()) {
                    case 1:
                        offsetY = (availableHeight - usedHeight) / 2.0f - this.topOffset;
                        break;
                    case 2:
                        offsetY = availableHeight - usedHeight - this.bottomOffset;
                        break;
                    default:
                        offsetY = -this.topOffset;
                }
            }
            if (!MathUtil.isNearlyZero(offsetX) || !MathUtil.isNearlyZero(offsetY)) {
                if (content.transform == null) {
                    content.transform = new Matrix2();
                }
                content.transform.translate(offsetX, offsetY);
            }
        }

        // The move to the bounds location is the last transform step, after clipping, rotation and
        // anchoring.
        if (!GeometryUtil.isOrigin(this.getBounds().getLocation())) {
            if (content.transform == null) {
                content.transform = new Matrix2();
            }
            content.transform.translate(this.getBounds().x, this.getBounds().y);
        }

        return content;
    }
}
