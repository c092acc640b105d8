/*
 * Turns a paragraph's laid-out runs into drawable elements in the render context's current
 * container. begin opens a paragraph and sets its origin, and may queue a line-number label. Text
 * nodes wait in lines until renderLines draws them in three passes: borders and shading, then text
 * grouped by link address, then strikethrough, underline and border boxes. renderShape,
 * renderLineEnd and renderBookmark flush those queued lines before drawing their own element,
 * which keeps the output in order. The underline resolver, the box builder and the render
 * context's state and style stacks carry over between calls, so each push must meet its pop.
 * finish closes any open underline run, adds the pending nodes and the paragraph frame, and drops
 * the per-paragraph lists.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BrushValue;
import app.codec.Color2;
import app.codec.HslValue;
import app.codec.ColorConverter;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Drawable;
import app.codec.Flag;
import app.codec.FontMetricsCache;
import app.codec.FontFactory;
import app.codec.FontNames;
import app.codec.GeometryUtil;
import app.codec.FontInfo;
import app.codec.StrokeStyle;
import app.codec.LinkInfo;
import app.codec.LinkNode;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.MessageFormatter;
import app.codec.Rectangle;
import app.codec.Reference;
import app.codec.StringUtil;
import app.codec.TaggedElement;
import app.codec.TextElement;
import app.codec.TextIterator;
import app.codec.UnderlineMetrics;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Per-paragraph fields are set by begin and cleared by finish; the underline resolver and the box
 * builder are made once in the constructor and reused for every paragraph.
 */
public final class TextLineRenderer {

    /** Positions of the two lines of a double strikethrough, as fractions of the font size. */
    public static float[] underlineRatios = {0.18F, 0.28F};
    /**
     * Supplies the fixed marker fonts by name, size and style: Wingdings 3 for list and paragraph
     * arrows, Arial 8 for break labels, and Times New Roman for paragraph marks in symbol fonts.
     */
    public FontFactory fontFactory;
    /**
     * Collects the boxes of consecutive bordered runs and sends them to the render context when
     * the run that is last in its border is reached.
     */
    public BoxBuilder paintBuffer;
    /**
     * Supplies the render state for the paragraph and for each node, and keeps the link stack;
     * every pushLink here is matched by a popLink.
     */
    public LayoutTracker layoutState;
    /**
     * Direction of the whole layout. When it is false, right-to-left runs have their characters
     * and glyphs reversed in drawRun; when it is true, renderNode reverses the order of split
     * glyph nodes instead.
     */
    public boolean rightToLeft;
    /**
     * Holds the current container, the container stack, the style stack and the coordinate
     * transform; each pushState or styleStack.push in this class is paired with a popState or
     * popStyle.
     */
    public TextRenderContext renderContext;
    /**
     * Holds the open underline run and the node last seen, so one underline can span several nodes
     * and several renderLines calls until a node ends it or finish closes it.
     */
    public ObjectShapeResolver underlineState;
    /**
     * Non-null only between begin and finish; while it is null, drawDecorations adds no border
     * boxes and renderLines has no list to draw.
     */
    public ParagraphWalker pageLayout;
    /**
     * Created empty by begin; finish adds its nodes to the container in list order after the last
     * line and the underline are drawn.
     */
    public ArrayList<DocumentStream2> pendingNodes;
    /**
     * Queue of nodes that renderLines draws and then clears; it is null outside begin and finish,
     * and renderLines returns at once in that case.
     */
    public ArrayList<LaidOutTextNode> lines;
    /**
     * Strike lines of shape runs that drawStrikeLine holds back; renderShape hands the list to the
     * shape's FrameContext as its children and resets the field to null.
     */
    public ArrayList<DocumentStream2> deferredNodes;
    /**
     * False while renderLines has a link group open; createLinkInfo then returns null, so runs
     * inside the group carry no LinkInfo of their own; endGroup sets it back to true.
     */
    public boolean groupOpen = true;

    /**
     * Leaves all per-paragraph state null; begin must run before renderLines has anything to draw
     * and before finish, which iterates pendingNodes.
     */
    public TextLineRenderer(TextRenderContext textContext, LayoutTracker layoutState,
                              FontFactory fontCache, boolean rightToLeft) {
        this.renderContext = textContext;
        this.layoutState = layoutState;
        this.paintBuffer = new BoxBuilder(1);
        this.underlineState = new ObjectShapeResolver(textContext);
        this.rightToLeft = rightToLeft;
        this.fontFactory = fontCache;
    }

    /**
     * Walks forward through next siblings, skipping nodes whose type is not a text type, and
     * returns the first text sibling only if its style is visually equal to the given span's
     * style; otherwise it returns null.
     */
    public static Span2 findPreviousSegment(Span2 frame) {
        Part sibling = frame.getNextSibling();
        Span2 previousFrame;
        while (true) {
            // Each sibling is cast to Span2 before its type is checked, so this method may only be
            // called where every sibling is a Span2.
            previousFrame = (Span2) sibling;
            if (previousFrame == null) {
                return null;
            }
            if (StyleUtil.isTextType(previousFrame.getNodeType())) {
                break;
            }
            sibling = previousFrame.getNextSibling();
        }
        // Only the nearest text sibling is compared; if its style differs, the chain ends there
        // even when a later sibling would match.
        if (previousFrame.style.isVisuallyEqual(frame.style)) {
            return previousFrame;
        }
        return null;
    }

    /**
     * Mirror of findPreviousSegment: it walks back through previous siblings and returns the
     * nearest text sibling only when its style is visually equal.
     */
    public static Span2 findNextSegment(Span2 frame) {
        Part sibling = frame.getPrevSibling();
        Span2 nextFrame;
        while (true) {
            nextFrame = (Span2) sibling;
            if (nextFrame == null) {
                return null;
            }
            if (StyleUtil.isTextType(nextFrame.getNodeType())) {
                break;
            }
            sibling = nextFrame.getPrevSibling();
        }
        if (nextFrame.style.isVisuallyEqual(frame.style)) {
            return nextFrame;
        }
        return null;
    }

    /**
     * Fill is used only for outlined text. For example, outlined red text gets a red fill, while
     * plain text gets Color2.EMPTY, and selectStrokeColor then gives it the colour.
     */
    public static Color2 selectFillColor(LaidOutTextNode node, Color2 color) {
        if (node.getFormat().hasOutline()) {
            return color;
        }
        return Color2.EMPTY;
    }

    /**
     * Three cases: without an outline it returns the fallback colour; with an outline but no
     * shadow it returns EMPTY; with both it returns the owning frame's colour, or WHITE when that
     * is empty.
     */
    public static Color2 selectStrokeColor(LaidOutTextNode layoutNode, Color2 colorFallback) {
        LineFormat lineFormat = layoutNode.getFormat();
        Color2 strokeColor = Color2.EMPTY;
        if (lineFormat.hasOutline()) {
            if (lineFormat.hasShadow()) {
                Color2 baseColor = resolveBaseColor(layoutNode);
                return baseColor.isEmpty() ? Color2.WHITE : baseColor;
            }
            return strokeColor;
        }
        return colorFallback;
    }

    /**
     * Gray colours (red, green and blue all equal) and EMPTY give BLACK. Any other colour has its
     * HSL lightness scaled by 0.8 above 0.5 and by 1.2 at or below it, so both 0.6 and 0.4 become
     * 0.48.
     */
    public static Color2 adjustColor(Color2 color) {
        Color2 result = Color2.BLACK;
        if (!color.isEmpty() && (color.getRed() != color.getGreen() || color.getGreen() != color.getBlue())) {
            HslValue hsl = new HslValue(color);
            double lightness = hsl.luminance;
            hsl.setLuminance(lightness * (lightness > 0.5d ? 0.8f : 1.2f));
            result = hsl.toColor();
        }
        return result;
    }

    /**
     * Keeps alpha and scales each channel by 0.6, truncating toward zero, so 255 becomes 153 and
     * 200 becomes 120.
     */
    public static Color2 dimColor(Color2 color) {
        int alpha = color.getAlpha();
        int red = (int) (color.getRed() * 0.6f);
        int green = (int) (color.getGreen() * 0.6f);
        int blue = (int) (color.getBlue() * 0.6f);
        return new Color2(alpha, red, green, blue);
    }

    /**
     * Chooses the shadow colour. An empty frame colour gives light gray (192, 192, 192). A frame
     * colour that differs from the text colour gives light gray when every channel is at least 56
     * and WHITE otherwise; for example, a frame colour with red 40 gives WHITE. A frame colour
     * equal to the text colour gives BLACK.
     */
    public static Color2 resolveUnderlineColor(LaidOutTextNode node) {
        Color2 baseColor = resolveBaseColor(node);
        if (baseColor.isEmpty()) {
            return new Color2(255, 192, 192, 192);
        }
        if (!Color2.areEqual(baseColor, node.getFormat().getColor())) {
            if (baseColor.getRed() >= 56 && baseColor.getGreen() >= 56 && baseColor.getBlue() >= 56) {
                return new Color2(255, 192, 192, 192);
            }
            return Color2.WHITE;
        }
        return Color2.BLACK;
    }

    /**
     * Only a LayoutFrame owner supplies a colour, taken from its appearance; any other owner gives
     * EMPTY, which callers treat as absent.
     */
    public static Color2 resolveBaseColor(LaidOutTextNode node) {
        if (node.source.getOwner() instanceof LayoutFrame) {
            return ((LayoutFrame) node.source.getOwner()).properties.getAppearance().color;
        }
        return Color2.EMPTY;
    }

    /**
     * Draws the queued lines in three passes so that backgrounds come before text and text comes
     * before decorations in container order. The first and last passes run under the paragraph's
     * state; the middle pass runs each node under its own state.
     */
    public final void renderLines() {
        ArrayList<LaidOutTextNode> arrayList = this.lines;
        // A null or empty queue draws nothing and pushes no state.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        ValueSupplier state = this.layoutState.current();
        this.renderContext.pushState(state.getSource());
        Iterator<LaidOutTextNode> it = this.lines.iterator();
        while (it.hasNext()) {
            // With false, drawBorder pushes no style, so this pass needs no popStyle.
            drawBorder(it.next(), false);
        }
        this.renderContext.popState();
        DocumentSource group = null;
        String previousLink = null;
        for (LaidOutTextNode node : this.lines) {
            String linkAddress = node.linkAddress;
            if (linkAddress != null) {
                // A new address closes the previous group and opens a DocumentSource as the
                // current container. Its LinkInfo starts at this node's transformed bounds, and
                // the previous container is saved on containerStack.
                if (!MessageFormatter.areEqual(linkAddress, previousLink)) {
                    endGroup(group);
                    this.groupOpen = false;
                    group = new DocumentSource();
                    group.link = new LinkInfo(this.renderContext.transformRect(node.getBounds()), node.linkAddress,
                            node.linkTarget);
                    this.layoutState.pushLink(group.link);
                    TextRenderContext context = this.renderContext;
                    context.containerStack.push(context.container);
                    context.container.add(group);
                    context.container = group;
                } else {
                    group.link.bounds = Rectangle
                            .union(group.link.bounds, this.renderContext.transformRect(node.getBounds()));
                }
            } else {
                // A node without a link ends any open group, so the next linked node starts a new
                // one even if its address matches an earlier one.
                endGroup(group);
                group = null;
            }
            // The node's own state and its border style are pushed here and popped at the end of
            // the iteration.
            addInlineText(node);
            this.renderContext.styleStack.push(node.getFormat().getBorder());
            // Nodes of type 12803 are handled as BulletNode: an optional space marker, an optional
            // direction arrow, then a leader string across the node's extent.
            if (node.getSpan().getNodeType() == 12803) {
                BulletNode bullet = (BulletNode) node;
                if (this.layoutState.isMarkingEnabled()) {
                    addSpaceMarker(bullet);
                }
                if (this.renderContext.options.showListMarks) {
                    // The arrow glyph depends on whether the owning line frame is right to left,
                    // and it is centred in the node's width.
                    FontMetricsCache font = this.fontFactory.getFont("Wingdings 3", 12.0f, 0);
                    String str2 = ((ParagraphLineFrame) bullet.getSpan().getOwner()).isRightToLeft() ? "\uf021" : "\uf022";
                    drawCenteredMark(bullet, str2, font);
                }
                // Leader character repeated across the tab.
                int i = 0;
                // Leader values 1, 2, 3 or 4 and 5 select char codes 46, 45, 95 and 8729 ('.',
                // '-', '_' and U+2219); any other value leaves i at 0 and no leader is drawn.
                switch (((Span2) bullet.source).getTabLeader()) {
                    case 1:
                        i = 46;
                        break;
                    case 2:
                        i = 45;
                        break;
                    case 3:
                    case 4:
                        i = 95;
                        break;
                    case 5:
                        i = 8729;
                        break;
                }
                if (i != 0) {
                    int extent = bullet.getSpan().getExtent();
                    int charWidth = bullet.getFont().getAdvancePixels(i);
                    int glyphWidth = bullet.getSpan().computeSpacing(charWidth, 1);
                    Span2 span2 = bullet.getSpan();
                    // A zero per-character spacing would make the division below fail. A
                    // substitute run of the same type is built with a copied style, a baseline
                    // lowered by 0.75 of the scaled character width and flag 4096 cleared, and it
                    // is laid out and measured again.
                    if (glyphWidth == 0) {
                        bullet.getSpan().getLetterSpacing();
                        span2 = RunFactory.create(12803, null, 0, null);
                        SpanStyle style = SpanStyle.copy(bullet.getSpan().style);
                        int underlinePosition = (int) (LabelUtil.scaleToFont(charWidth, bullet.getSpan().getFontHeight()) * -0.75f);
                        style.checkMutable();
                        style.baselineOffset = underlinePosition;
                        style.checkMutable();
                        style.setFlag(false, 4096);
                        span2.setStyle(SpanStyle.resolve(style));
                        span2.setOwner(bullet.getSpan().getOwner());
                        span2.layout();
                        glyphWidth = span2.computeSpacing(charWidth, 1);
                    }
                    // Whole leader characters fill the extent and the remainder shifts the string
                    // right. For example, an extent of 10500 with a glyph width of 2000 gives 5
                    // characters and a shift of 0.5.
                    int count = extent / glyphWidth;
                    float frac = extent % glyphWidth / 1000.0f;
                    String str3 = MessageFormatter.repeat((char) i, count);
                    LaidOutTextNode bulletGlyph = new TextLayoutNode(span2, str3);
                    // Packed positions keep x as float bits in the low 32 bits, which
                    // Float.intBitsToFloat((int) ...) reads back; GeometryUtil.getY reads y.
                    bulletGlyph.setPosition(GeometryUtil.pack(Float.intBitsToFloat((int) bullet.getPosition()) + frac,
                            GeometryUtil.getY(bullet.getPosition())));
                    renderNode(bulletGlyph);
                }
            } else if (StyleUtil.isMathType(node.getSpan().getNodeType()) && this.renderContext.options.showFormattingMarks) {
                switch (node.getSpan().getNodeType()) {
                    case 9747:
                    case 10768:
                    case 10769:
                    case 10770:
                        FontMetricsCache font2 = node.getFont();
                        drawCenteredMark(node, "\u00b0", font2);
                        break;
                    case 10754:
                        FontMetricsCache font4 = node.getFont();
                        drawCenteredMark(node, "\u2219", font4);
                        break;
                    case 10782:
                        FontMetricsCache font5 = node.getFont();
                        drawCenteredMark(node, "\u20de", font5);
                        break;
                    case 10783:
                        FontMetricsCache font6 = node.getFont();
                        drawCenteredMark(node, "\u25a3", font6);
                        break;
                    default:
                        renderNode(node);
                        break;
                }
            } else {
                renderNode(node);
            }
            // Pops the border style pushed for this node, then the state pushed by addInlineText,
            // in reverse order of the pushes.
            this.renderContext.popStyle();
            this.renderContext.popState();
            // The address is recorded even when it is null, so a linked node after an unlinked one
            // always opens a new group.
            previousLink = node.linkAddress;
        }
        // Closes the group still open after the last node, if any.
        endGroup(group);
        this.renderContext.pushState(state.getSource());
        // Passing true makes drawDecorations push each node's border style; it pops the style
        // itself.
        for (LaidOutTextNode node : this.lines) {
            drawDecorations(node, true);
        }
        this.renderContext.popState();
        // Clearing the queue lets later calls to renderLines, from renderShape, renderLineEnd and
        // others, run without drawing these nodes again.
        this.lines.clear();
    }

    /**
     * Ends the paragraph. It calls renderLines first, so queued runs are drawn before the
     * underline run is finished, the pending nodes are added and the paragraph frame is drawn.
     */
    public final void finish() {
        renderLines();
        this.renderContext.pushState(this.layoutState.current().getSource());
        ObjectShapeResolver os = this.underlineState;
        UnderlineRun underlineRun = os.run;
        if (underlineRun != null) {
            LaidOutTextNode lastNode = os.owner;
            // The run is closed at the last node seen, with a flag telling whether that node is
            // underlined or has a forced underline.
            underlineRun.finish(lastNode, lastNode.hasUnderline() || os.owner.getFormat().hasForcedUnderline(),
                    os.fallbackProvider);
            os.run = null;
        }
        this.renderContext.popState();
        // Undoes the origin that begin set from the page layout.
        this.renderContext.origin = 0L;
        Iterator<DocumentStream2> it = this.pendingNodes.iterator();
        while (it.hasNext()) {
            DocumentStream2 pm = it.next();
            this.renderContext.container.add(pm);
        }
        // A frame around the page layout's rectangle is drawn only when the paragraph border
        // option is non-empty.
        if (!this.renderContext.options.paragraphBorder.isEmpty()) {
            TextRenderContext rc = this.renderContext;
            rc.drawFrame(new Rectangle(this.pageLayout.getLeft(), this.pageLayout.getTop(), this.pageLayout.getWidth(),
                            this.pageLayout.getHeight()),
                    this.renderContext.options.paragraphBorder);
        }
        // After this, renderLines returns at once, and begin must run again before the next
        // paragraph.
        this.pageLayout = null;
        this.pendingNodes = null;
        this.lines = null;
    }

    /**
     * Adds a shading rectangle over the node's border bounds in transformed coordinates, clipped
     * to its clip bounds unless those equal Rectangle.EMPTY; a node with empty shading adds
     * nothing.
     */
    public final void addAnnotation(LaidOutTextNode node) {
        LineFormat format = node.getFormat();
        if (format.getShading().isEmpty()) {
            return;
        }
        Flag rect = Flag.rect(this.renderContext.transformRect(node.getBorderBounds()));
        if (!node.getClipBounds().equals(Rectangle.EMPTY)) {
            rect.clip = Flag.rect(node.getClipBounds());
        }
        rect.fill = new BrushValue(format.getShading());
        this.renderContext.container.add(rect);
    }

    /**
     * Returns null when the node has no address or when a renderLines link group is open, because
     * the group's LinkInfo already covers that node.
     */
    public final LinkInfo createLinkInfo(LaidOutTextNode node) {
        if (node.linkAddress != null && this.groupOpen) {
            return new LinkInfo(this.renderContext.transformRect(node.getBounds()), node.linkAddress,
                    node.linkTarget);
        }
        return null;
    }

    /**
     * A transparent single space at the node's position makes the node's place and link appear in
     * the output without visible ink.
     */
    public final void addSpaceMarker(LaidOutTextNode node) {
        TextElement textElement = new TextElement(node.getFont(),
                Drawable.transparent(),
                this.renderContext.transform(node.getPosition()), " ");
        textElement.link = createLinkInfo(node);
        this.renderContext.container.add(textElement);
    }

    /**
     * Picks fill and stroke colours, shifts x for emboss or engrave, and builds a horizontal
     * scaling matrix. The text is then drawn either as one run or split into one node per
     * character, which is needed for letter spacing, character-spaced math spans and vertical
     * text.
     */
    public final void renderNode(LaidOutTextNode node) {
        LineFormat format = node.getFormat();
        Color2 fill = this.renderContext.styleStack
                .blend(node.getFormat().getColor(), node.getSpan().style.background);
        Color2 fillColor = selectFillColor(node, fill);
        Color2 strokeColor = selectStrokeColor(node, fill);
        long position = this.renderContext.transform(node.getPosition());
        float baseOffset = 0.0f;
        // Emboss shifts the main text 0.8 left and engrave shifts it 0.8 right; drawTextEffects
        // adds its two copies at plus and minus 0.8 from the shifted position.
        if (format.isEmbossed()) {
            baseOffset = -0.8f;
        } else if (format.isEngraved()) {
            baseOffset = 0.8f;
        }
        long position2 = TextMathUtils.computeLongFromSum(position, baseOffset,
                Float.intBitsToFloat((int) position) + baseOffset);
        // Property 290 is read as a percentage and clamped to at least 1; only 100 leaves the
        // matrix null. For example, 150 gives a ratio of 1.5.
        int scale = Math.max(1, ((Integer) format.getProperty(290)).intValue());
        Matrix2 matrix = null;
        if (scale != 100) {
            // Horizontal character scaling around the run's start.
            matrix = new Matrix2();
            float scaleRatio = scale / 100.0f;
            matrix.translate(-Float.intBitsToFloat((int) position2) * scaleRatio, 0.0f, 0);
            matrix.scale(scaleRatio, 1.0f, 0);
            matrix.translate(Float.intBitsToFloat((int) position2) / scaleRatio, 0.0f, 0);
        }
        boolean isNaryOperator;
        if (this.renderContext.options.showFormattingMarks) {
            isNaryOperator = node.getSpan() instanceof MathSpan && ((MathSpan) node.getSpan()).isCharacterSpaced();
        } else {
            isNaryOperator = false;
        }
        // True only when the span is shaped, has a container and run info, and its shaping is
        // active; per-character splitting for letter spacing is then skipped, as the next line
        // shows.
        boolean hasLetterSpacing = node.getSpan().isShaped() && node.getSpan().getContainer() != null
                && node.getSpan().getRunInfo() != null && node.getSpan().getRunInfo().getShaping() != null
                && node.getSpan().getRunInfo().getShaping().isActive();
        boolean hasKerning = !hasLetterSpacing && node.getSpan().style.letterSpacing != 0;
        // A single character is never split, because splitting gains nothing there.
        boolean shouldSplitGlyphs = node.getText().length() > 1 && (hasKerning || isNaryOperator);
        if (shouldSplitGlyphs || node.getSpan().style.isVertical()) {
            // The difference between the shifted, transformed x and the raw x; adding it to each
            // glyph's raw x places the glyph in output space. For example, raw x 10 and shifted x
            // 110 give 100, so a glyph at 17 lands at 117.
            float offsetX = Float.intBitsToFloat((int) position2) - Float.intBitsToFloat((int) node.getPosition());
            StringUtil.validate(node.getText());
            ArrayList<LaidOutTextNode> glyphNodes = new ArrayList<>();
            // Letter spacing is stored in thousandths and is divided by the scale ratio, so that
            // the matrix scaling does not enlarge it. For example, 2000 at scale 200 gives 1.0.
            float letterSpacing = (float) ((node.getSpan().style.letterSpacing / 1000.0f) * 100.0d
                    / ((Integer) node.getFormat().getProperty(290)).intValue());
            float currentX = Float.intBitsToFloat((int) node.getPosition());
            TextIterator textIterator = new TextIterator(node.getText());
            Iterable<String> glyphChars = textIterator;
            // Right-to-left characters are collected and reversed before positions are assigned
            // from left to right.
            if (node.isRightToLeft()) {
                ArrayList<String> reversedChars = new ArrayList<>();
                while (textIterator.hasNext()) {
                    String ch = textIterator.next();
                    reversedChars.add(ch);
                    reversedChars.size();
                }
                Collections.reverse(reversedChars);
                glyphChars = reversedChars;
            }
            Span2 span = node.getSpan();
            span.getTextMeasurement();
            for (String ch2 : glyphChars) {
                // A math span uses its fixed glyph width for every character; other spans measure
                // each character with the run font.
                MathSpan mathSpan = span instanceof MathSpan ? (MathSpan) span : null;
                float advance = mathSpan != null ? mathSpan.getGlyphWidth() / 1000.0f
                        : span.style.getRun().measureString(ch2);
                glyphNodes.add(SegmentFactory.create(ch2, span,
                        currentX, GeometryUtil.getY(node.getPosition())));
                glyphNodes.size();
                // Each glyph starts at the previous start plus its advance plus the spacing. For
                // example, advance 6 and spacing 1 give x values 0, 7 and 14.
                currentX = currentX + advance + letterSpacing;
            }
            // Positions are already fixed, so this reversal changes only the order in which the
            // glyph nodes are drawn.
            if (this.rightToLeft && node.isRightToLeft()) {
                Collections.reverse(glyphNodes);
            }
            Iterator<LaidOutTextNode> it2 = glyphNodes.iterator();
            while (it2.hasNext()) {
                LaidOutTextNode glyphNode = it2.next();
                long position3 = GeometryUtil.pack(Float.intBitsToFloat((int) glyphNode.getPosition()) + offsetX,
                        GeometryUtil.getY(position2));
                // Every glyph uses the shifted y, the shared matrix and the colours chosen above.
                drawRun(glyphNode, position3, matrix, strokeColor, fillColor);
            }
            return;
        }
        drawRun(node, position2, matrix, strokeColor, fillColor);
    }

    /**
     * Adds strikethroughs, advances the underline run, adds border boxes and an optional run
     * frame. The popStyle near the end runs in every case, so when shouldRerender is false the
     * caller must already have pushed this node's border style, as drawBorder(node, true) does.
     */
    public final void drawDecorations(LaidOutTextNode node, boolean shouldRerender) {
        if (shouldRerender) {
            this.renderContext.styleStack.push(node.getFormat().getBorder());
        }
        if (node.hasStrikethrough()) {
            if (node.getFormat().isStrikethrough()) {
                float baseY = GeometryUtil.getY(node.getPosition());
                float strikethroughOffset;
                // A shape with a centre line strikes through midway between its top offset and its
                // bottom, in thousandths, using integer halving. For example, 4001 and 8000 give
                // 6000, so the offset is 6.0.
                if ((node instanceof ShapeRunNode) && ((ShapeRunNode) node).hasCenterLine()) {
                    ShapeRunNode shape = (ShapeRunNode) node;
                    int bottom = shape.getSpan().getBottom();
                    strikethroughOffset = (shape.getSpan().getTopOffset() + bottom) / 2 / 1000.0f;
                } else {
                    // Other runs strike 0.23 of the font size above the baseline, which is 2.76 at
                    // 12 pt.
                    strikethroughOffset = node.getFormat().getFontSize() * 0.23f;
                }
                drawStrikeLine(node, baseY - strikethroughOffset);
            } else if (node.getFormat().isDoubleStrikethrough()) {
                for (int i = 0; i < 2; i++) {
                    float offset = node.getFormat().getFontSize() * underlineRatios[i];
                    drawStrikeLine(node,
                            GeometryUtil.getY(node.getPosition()) - offset);
                }
            }
        }
        ObjectShapeResolver os = this.underlineState;
        // The owner is updated for every node, so finish can close the run at the last node seen.
        os.owner = node;
        if (os.run == null) {
            // A run starts only on a node with positive width that is underlined or has a forced
            // underline.
            if (node.getWidth() > 0.0f && (node.hasUnderline() || node.getFormat().hasForcedUnderline())) {
                os.run = new UnderlineRun(node, os.resolveShape(node.getFormat()));
            }
        } else {
            Color2 newUnderlineColor = os.resolveShape(node.getFormat());
            UnderlineRun underlineRun = os.run;
            int kind = UnderlineRun.classify(node);
            int runKind = UnderlineRun.classify(underlineRun.lastNode);
            boolean currentInvalid = false;
            // The node continues the run only if its forced flag matches, its underline type
            // matches (checked unless a forced underline is involved), its classify kind equals
            // that of the run's last node and is not 2, and, for kind 1, its underline colour
            // equals that of the last node.
            if (!(node.getFormat().hasForcedUnderline() == underlineRun.format.hasForcedUnderline() &&
                    (node.getFormat().hasForcedUnderline() ||
                            underlineRun.format.hasForcedUnderline() ||
                            node.getFormat().getUnderlineType() == underlineRun.format.getUnderlineType()) &&
                    kind == runKind &&
                    kind != 2 &&
                    (kind != 1 ||
                            Color2.areEqual(node.getFormat().getUnderlineColor(),
                                    underlineRun.lastNode.getFormat().getUnderlineColor())))) {
                currentInvalid = true;
            }
            // On a mismatch or a non-underlined node, the run is finished at this node and a new
            // one starts only if the node is underlined; unlike the first run, no width check is
            // made here.
            if (currentInvalid || !(node.getFormat().hasForcedUnderline() || node.hasUnderline())) {
                os.run.finish(node, false, os.fallbackProvider);
                os.run = node.hasUnderline() ? new UnderlineRun(node, newUnderlineColor) : null;
            } else {
                UnderlineRun underlineRun2 = os.run;
                // A compatible node with a different resolved colour, or a different emboss,
                // engrave or shadow setting, flushes what was drawn so far and restarts the same
                // run with the new colour.
                if (!Color2.areEqual(newUnderlineColor, underlineRun2.color) ||
                        node.getFormat().isEmbossed() != underlineRun2.format.isEmbossed() ||
                        node.getFormat().isEngraved() != underlineRun2.format.isEngraved() ||
                        node.getFormat().hasShadow() != underlineRun2.format.hasShadow()) {
                    os.run.flush(node, false);
                    os.run.restart(node, newUnderlineColor);
                }
            }
        }
        UnderlineRun underlineRun = os.run;
        if (underlineRun != null) {
            // Keeps the largest baseline y met in the run.
            underlineRun.maxBaseline = Math.max(underlineRun.maxBaseline, GeometryUtil.getY(node.getPosition()));
            UnderlineSpan underlineSpan = underlineRun.span;
            // A non-forced node must share the span's underline type; otherwise an
            // IllegalArgumentException is thrown.
            if (!node.getFormat().hasForcedUnderline() &&
                    node.getFormat().getUnderlineType() != underlineSpan.type) {
                throw new IllegalArgumentException(
                        "Wrong underline type.\r\nParameter name: span");
            }
            // Metrics are added weighted by character count. For example, 3 characters at position
            // 2 followed by 2 characters at position 3 leave offset 12 and count 5.
            int count = node.getText() == null ? 1 : node.getText().length();
            FontMetricsCache font = node.getSpan().style.getRun();
            float fontSize = node.getFormat().getFontSize();
            // When the format size differs from the run font, a font object at the format size is
            // made, so its underline metrics match the drawn size.
            if (fontSize != font.size) {
                font = new FontMetricsCache(fontSize, font.flags, font.font, font.hinted,
                        font.scaled, font.synthesizeBold);
            }
            if (font.underlineMetrics == null) {
                FontInfo face = font.font;
                // Metrics are built once per font object and cached in it. Symbol faces use the
                // font's underline offset, the negated glyph offset of the face position and a
                // third value of size/20, which is 0.6 at 12 pt.
                font.underlineMetrics = face.symbolFont ?
                        new UnderlineMetrics(font.getUnderlineOffset(), -font.getGlyphOffset(font.font.underlinePosition),
                                font.size / 20.0f) :
                        new UnderlineMetrics(-font.getGlyphOffset(face.underlinePosition),
                                font.getGlyphOffset(font.font.underlineThickness));
            }
            UnderlineMetrics metrics = font.underlineMetrics;
            int type = node.getFormat().getUnderlineType();
            boolean hasSpacing = node.getFormat().hasForcedUnderline();
            float relativeBias = underlineSpan.offset;
            float position;
            // A forced underline uses the single-line metrics whatever its type.
            if (hasSpacing) {
                position = metrics.singlePosition;
            } else {
                // Each listed type selects one position metric; any other type throws
                // IllegalStateException, as does the thickness switch below.
                switch (type) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 9:
                    case 10:
                    case 39:
                        position = metrics.singlePosition;
                        break;
                    case 3:
                        position = metrics.doublePosition;
                        break;
                    case 43:
                        position = metrics.doubleWavyPosition;
                        break;
                    case 6:
                    case 20:
                    case 23:
                    case 25:
                    case 26:
                    case 55:
                        position = metrics.heavyPosition;
                        break;
                    case 11:
                    case 27:
                        position = metrics.wavyPosition;
                        break;
                    default:
                        throw new IllegalStateException("Unexpected underline type.");
                }
            }
            underlineSpan.offset = position * count + relativeBias;
            int currentType = node.getFormat().getUnderlineType();
            // Types 3 and 43 add two offsets to doubleOffsets in place of a thickness.
            if (!(currentType == 3 || currentType == 43)) {
                float screenBias = underlineSpan.thickness;
                float thickness;
                if (hasSpacing) {
                    thickness = metrics.singleThickness;
                } else {
                    switch (type) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 9:
                        case 10:
                        case 39:
                            thickness = metrics.singleThickness;
                            break;
                        case 6:
                        case 20:
                        case 23:
                        case 25:
                        case 26:
                        case 55:
                            thickness = metrics.heavyThickness;
                            break;
                        case 11:
                        case 27:
                            thickness = metrics.wavyThickness;
                            break;
                        default:
                            throw new IllegalStateException("Unexpected underline type.");
                    }
                }
                underlineSpan.thickness = thickness * count + screenBias;
            } else {
                float[] offsets;
                if (type == 3) {
                    offsets = metrics.doubleOffsets;
                } else if (type == 43) {
                    offsets = metrics.doubleWavyOffsets;
                } else {
                    throw new IllegalStateException("Unexpected underline type.");
                }
                float[] bias = underlineSpan.doubleOffsets;
                bias[0] = offsets[0] * count + bias[0];
                bias[1] = offsets[1] * count + bias[1];
            }
            underlineSpan.count += count;
            underlineRun.lastNode = node;
            // The node is recorded as the run's last node before the run is extended over it, so
            // the compatibility checks at the next node compare against it.
            underlineRun.extend(node, true);
        }
        // A node that ends its underline closes the run at once, so the next underlined node
        // starts a fresh one.
        if (node.hasUnderline() && node.endsUnderline()) {
            os.run.finish(node, true, os.fallbackProvider);
            os.run = null;
        }
        LineKindSet drawLineBits = node.getFormat().getBorderLines();
        // Border boxes are added only while a paragraph is open and the span is bordered; the box
        // builder is started lazily at the first such run.
        if (drawLineBits.hasLines() && this.pageLayout != null && node.getSpan().isBordered()) {
            if (!this.paintBuffer.isStarted()) {
                this.paintBuffer.start();
            }
            Rectangle bounds = node.getBounds();
            float minX = bounds.x;
            // The box is clamped to the page: y to at least 0, and height to at most the page
            // layout height. For example, bounds y -3 becomes 0.
            float minY = Math.max(0.0f, bounds.y);
            float width = bounds.width;
            float height = Math.min(this.pageLayout.getHeight(), bounds.height);
            BoxBuilder sb = this.paintBuffer;
            TextRenderContext context = this.renderContext;
            Rectangle bounds2 = new Rectangle(
                    context.transform(GeometryUtil.pack(minX, minY)),
                    BitmapUtils.pack(width, height));
            // The first LineKindSet is the full set only when the span has flag 4, and the second
            // only for the span that is last in its border; NONE leaves those edges out.
            LineKindSet hit = node.getSpan().hasFlag((short) 4) ?
                    drawLineBits :
                    LineKindSet.NONE;
            LineKindSet alignedLine;
            if (node.getSpan().isLastInBorder()) {
                alignedLine = drawLineBits;
            } else {
                alignedLine = LineKindSet.NONE;
            }
            sb.addBox(bounds2,
                    hit,
                    alignedLine,
                    drawLineBits, drawLineBits);
            sb.setEdges(
                    alignedLine,
                    drawLineBits);
            // The last span in the border flushes every box collected since start, so a border
            // over several runs is emitted together.
            if (node.getSpan().isLastInBorder()) {
                this.paintBuffer.flushTo(this.renderContext);
            }
        }
        this.renderContext.popStyle();
        // Shape runs are skipped; every other run gets a frame when the run border option is set.
        if (!this.renderContext.options.runBorder.isEmpty() && !(node instanceof ShapeRunNode)) {
            TextRenderContext context = this.renderContext;
            context.drawFrame(
                    context.transformRect(node.getBounds()),
                    this.renderContext.options.runBorder);
        }
    }

    /**
     * Flushes queued lines first so preceding text comes earlier in the container. It then builds
     * the shape's content, tags it, wraps it in a shape group and adds it with a FrameContext.
     * Only inline shapes get border, decorations and deferred strike lines.
     */
    public final void renderShape(ShapeRunNode shape) {
        renderLines();
        LinkInfo linkInfo = createLinkInfo(shape);
        if (linkInfo != null) {
            this.layoutState.pushLink(linkInfo);
        }
        boolean shouldRender = shape.isInlineText();
        if (shouldRender) {
            drawBorder(shape, true);
        }
        // The anchor is raised by the span's outer top in thousandths. For example, an outer top
        // of 12000 moves y up by 12.
        long baseOffset = shape.getPosition();
        DocumentSource content = shape.createContent(this.renderContext.options);
        long symbolBaseline = GeometryUtil.pack(Float.intBitsToFloat((int) baseOffset),
                GeometryUtil.getY(baseOffset) - shape.getSpan().getOuterTop() / 1000.0f);
        if (content.transform == null) {
            content.transform = new Matrix2();
        }
        // Only inline shapes are mapped through the render context's transform; other shapes use
        // their raw position.
        if (shouldRender) {
            symbolBaseline = this.renderContext.transform(symbolBaseline);
        }
        content.transform.translate(Float.intBitsToFloat((int) symbolBaseline), GeometryUtil.getY(symbolBaseline), 1);
        content.link = linkInfo;
        if (linkInfo != null) {
            // Keeps the link rectangle's size but moves it to (0, 0), the origin of the content's
            // translated space.
            linkInfo.bounds = new Rectangle(GeometryUtil.pack(0.0f, 0.0f), content.link.bounds.getSize());
        }
        Reference chain;
        // Shape node types 17 and 18 are wrapped in a TaggedElement, and type 18 takes a different
        // tag when the settings use extended tags; other types are added as they are.
        switch (shape.getCurrentShape().getNodeType()) {
            case 17:
                chain = new TaggedElement(64);
                chain.add(content);
                break;
            case 18:
                if (shape.context.settings.usesExtendedTags()) {
                    chain = new TaggedElement(262144);
                } else {
                    chain = new TaggedElement(64);
                }
                chain.add(content);
                break;
            default:
                chain = content;
                break;
        }
        Reference group = this.layoutState.openShape(shape).createGroup();
        group.add(chain);
        TaggedElement tagged = new TaggedElement(33554432);
        tagged.add(group);
        FrameContext frame = new FrameContext(shape, tagged, content);
        tagged.frameContext = frame;
        this.renderContext.container.add(tagged);
        if (shouldRender) {
            drawDecorations(shape, false);
            // Strike lines deferred by drawStrikeLine during the drawDecorations call above become
            // the frame's children, and the field is reset so the next shape does not reuse them.
            ArrayList<DocumentStream2> children = this.deferredNodes;
            if (children != null) {
                frame.children = children;
                this.deferredNodes = null;
            }
        }
        // Pairs with the pushLink above, so the link stack is left as it was found.
        if (linkInfo != null) {
            this.layoutState.popLink();
        }
    }

    /**
     * Effect copies are emitted before the main text in drawRun and drawParagraphMark, so they
     * come earlier in the container. A shadow uses resolveUnderlineColor for both stroke and fill.
     */
    public final void drawTextEffects(LaidOutTextNode node, long baseOffset, String charText,
                   Matrix2 matrix, Glyph[] transforms) {
        if (node.getSpan().style.getLayout().isEnabled()) {
            return;
        }
        // Text drawn with its own text effects gets none of these. A shadow is a second copy offset by 4.2 % of the font size
        // (0.504 at 12 pt). Emboss and engrave draw two copies at +0.8 and -0.8, with the dimmed
        // and adjusted colours swapped between them.
        if (!node.getFormat().isEmbossed() && !node.getFormat().isEngraved()) {
            if (node.getFormat().hasShadow()) {
                Color2 resolved = resolveUnderlineColor(node);
                emitText(node, resolved, resolved, baseOffset,
                        node.getFont().size * 0.042f,
                        charText, matrix, null, transforms);
            }
            return;
        }
        Color2 baseColor = resolveBaseColor(node);
        if (baseColor.isEmpty()) {
            // With a WHITE base, dimColor gives gray 153 and adjustColor gives BLACK, because
            // white is gray.
            baseColor = Color2.WHITE;
        }
        Color2 dimmed = dimColor(baseColor);
        Color2 adjusted = adjustColor(baseColor);
        Color2 topColor;
        Color2 bottomColor;
        // Engraved text puts the adjusted colour at +0.8 and the dimmed colour at -0.8; embossed
        // text swaps them.
        if (node.getFormat().isEngraved()) {
            topColor = adjusted;
            bottomColor = dimmed;
        } else {
            topColor = dimmed;
            bottomColor = adjusted;
        }
        emitText(node, topColor, selectFillColor(node, topColor),
                baseOffset, 0.8f, charText, matrix, null,
                transforms);
        emitText(node, bottomColor,
                selectFillColor(node, bottomColor),
                baseOffset, -0.8f, charText, matrix, null,
                transforms);
    }

    /**
     * Adds the node's border outline and then its shading. With shouldRerender, it pushes the
     * node's border style and leaves it pushed for the caller, or a later drawDecorations, to pop.
     */
    public final void drawBorder(LaidOutTextNode node, boolean shouldRerender) {
        Span2 frame = node.getSpan();
        if (frame.getContainer() != null) {
            frame.getLine();
        }
        if (shouldRerender) {
            this.renderContext.styleStack.push(node.getFormat().getBorder());
        }
        // Spans of node type 25604 show a border only when the border settings have shading; other
        // spans ask the render context whether the border is visible.
        boolean isSpecialTextBorder = node.getSpan().getNodeType() == 25604;
        boolean hasBorder = isSpecialTextBorder ?
                node.getFormat().getBorder().hasShading() :
                this.renderContext.isBorderVisible(node.getFormat().getBorder());
        // Checkboxes (FlowRootNode) get no outline here, but addAnnotation still adds their
        // shading.
        if (hasBorder & !(node instanceof FlowRootNode)) {
            Rectangle bounds = this.renderContext.transformRect(node.getBorderBounds());
            LayoutSettings fill = node.getFormat().getBorder();
            TextRenderContext ctx = this.renderContext;
            Flag outline = LabelUtil.createBorder(bounds, fill);
            if (outline != null) {
                ctx.container.add(outline);
            }
        }
        addAnnotation(node);
    }

    /**
     * Opens a paragraph: it stores the layout, makes fresh lines and pendingNodes lists and sets
     * the render origin. It may queue a line-number label as the first line node, then marks the
     * shape dirty and resets NodeFactory.
     */
    public final void begin(ParagraphWalker pageLayout) {
        this.pageLayout = pageLayout;
        this.lines = new ArrayList<>();
        this.renderContext.origin = this.pageLayout.getOrigin();
        this.pendingNodes = new ArrayList<>();
        ParagraphLineFrame objectShape = this.pageLayout.shape;
        LayoutNode container = ((LayoutFrame) objectShape.frame)
                .getContainer();
        // A label is added only when the frame's container is a ContainerLayoutNode and the shape
        // has a positive line number.
        if (container instanceof ContainerLayoutNode &&
                objectShape.getLineNumber() > 0) {
            // Line number label placed beside the paragraph.
            BlockNode shapeFrame = (BlockNode) ((LayoutFrame) objectShape.frame).getBlock();
            ContainerLayoutNode objectLine = (ContainerLayoutNode) shapeFrame.parent;
            TextNode5 containerLabel = new TextNode5(Integer.toString(objectShape.getLineNumber()));
            containerLabel.setStyle(SpanStyle.resolve(objectLine.getStyle().textStyle));
            containerLabel.setOwner(objectShape);
            ChartProperties properties = (ChartProperties) shapeFrame.properties;
            // A right-aligned label starts past the layout width plus the spacing. Otherwise it is
            // placed left of the text by the spacing, the label width and offsetX; for example,
            // spacing 5, width 8 and offsetX 2 give -15.
            if (properties.rightAligned) {
                containerLabel.leftOffset = objectShape.getLayout().getWidth() +
                        ((ChartProperties) shapeFrame.properties).spacing;
            } else {
                containerLabel.leftOffset = -properties.spacing -
                        containerLabel.getWidth() - objectShape.offsetX;
            }
            // Moves the label so its bottom meets the shape's baseline. For example, baseline 900
            // and bottom 700 add 200 to the top offset.
            int shift = objectShape.baseline - containerLabel.getBottom();
            containerLabel.topOffset = containerLabel.getTopOffset() + shift;
            TextLayoutNode labelNode = new TextLayoutNode(containerLabel);
            BitmapUtils.append(this.lines, labelNode);
        }
        TreeNode.markDirty(this.pageLayout.shape, 1);
        NodeFactory.reset();
    }

    /**
     * Draws the end-of-line marker. Ends that are not always visible may get a space marker, for
     * classes 0, 1, 3 and 4, and return early unless paragraph marks are shown; always-visible
     * ends skip both steps and always draw a mark.
     */
    public final void renderLineEnd(KinsokuNode kinsoku) {
        boolean alwaysVisible = ((LayoutRequest) kinsoku.getSpan()).alwaysVisible;
        if (!alwaysVisible) {
            if (this.layoutState.isMarkingEnabled()) {
                int markerType = kinsoku.getLineBreakClass();
                switch (markerType) {
                    case 0:
                    case 1:
                    case 3:
                    case 4:
                        // The line is flushed before the marker, which is added under the node's
                        // own state and then popped.
                        renderLines();
                        addInlineText(kinsoku);
                        addSpaceMarker(kinsoku);
                        this.renderContext.popState();
                        break;
                }
            }
            if (!this.renderContext.options.showParagraphMarks) {
                return;
            }
        }
        // The queue is flushed before the mark so it follows the line's text; if it was flushed
        // above, this call finds the list empty.
        renderLines();
        LayoutSettings fp = kinsoku.getFormat().getBorder();
        this.renderContext.styleStack.push(fp);
        switch (kinsoku.getLineBreakClass()) {
            case 0:
                // Class 0 draws a Wingdings 3 arrow chosen by whether the span's flow direction is
                // non-zero.
                boolean reversed = ((LayoutRequest) kinsoku.source).style.flowDirection != 0;
                String text = reversed ? "\uf02a" : "\uf038";
                emitMarkerText(kinsoku.getPosition(), text, this.fontFactory.getFont("Wingdings 3", 12.0f, 0),
                        Color2.BLACK, Color2.EMPTY, null);
                break;
            case 1:
                drawBreakMarker(kinsoku.getPosition(), ".....Page Break.....");
                break;
            case 2:
                drawBreakMarker(kinsoku.getPosition(), ".....Column Break.....");
                break;
            case 3:
            case 10:
                drawParagraphMark(kinsoku, "¶");
                break;
            case 4:
                drawParagraphMark(kinsoku, "¤");
                break;
            case 5:
                drawBreakMarker(kinsoku.getPosition(), ":::::Section Break (Next Page):::::");
                break;
            case 6:
                drawBreakMarker(kinsoku.getPosition(), ":::::Section Break (Continuous):::::");
                break;
            case 7:
                drawBreakMarker(kinsoku.getPosition(), ":::::Section Break (Even Page):::::");
                break;
            case 8:
                drawBreakMarker(kinsoku.getPosition(), ":::::Section Break (Odd Page):::::");
                break;
            case 9:
                drawBreakMarker(kinsoku.getPosition(), ":::::End of Section:::::");
                break;
            default:
                // Any class outside 0 to 10 is rejected with IllegalStateException.
                throw new IllegalStateException("Unknown end of line type.");
        }
        this.renderContext.popStyle();
    }

    /**
     * Draws a checkbox: it pushes the node's state (popped at the end) and the border style that
     * drawBorder leaves for drawDecorations to pop, then a stroked box and an optional cross.
     */
    public final void renderCheckbox(FlowRootNode checkbox) {
        addInlineText(checkbox);
        drawBorder(checkbox, true);
        float size = checkbox.getSize();
        TextRenderContext context = this.renderContext;
        float l = checkbox.getLeft();
        int f1 = checkbox.getSpan().getOuterTop();
        int u1 = checkbox.getSpan().getTopOffset();
        // The box top is the span's outer top plus its top offset, in thousandths, minus the box
        // size.
        long pos = context.transform(
                GeometryUtil.pack(l, ((u1 + f1) / 1000.0f) - size));
        float left = Float.intBitsToFloat((int) pos);
        float top = GeometryUtil.getY(pos);
        float width = checkbox.getSize() - 2.2f;
        // The box is inset 1.1 on each side, so a size of 10 gives a 7.8 square starting 1.1 in.
        Rectangle rect = new Rectangle(left + 1.1f,
                top + 1.1f, width, checkbox.getSize() - 2.2f);
        // The foreground colour is mapped under the checkbox's border style, which is popped
        // straight after.
        this.renderContext.styleStack.push(checkbox.getFormat().getBorder());
        Color2 color = ((ShapeSpan) checkbox.source)
                .style.foreground;
        Color2 lineColor = this.renderContext.mapColor(color);
        this.renderContext.popStyle();
        StrokeStyle strokeStyle = new StrokeStyle(lineColor, 0.7f);
        Flag rectOutline = Flag.rect(rect);
        rectOutline.stroke = strokeStyle;
        this.renderContext.container.add(rectOutline);
        if (((ShapeSpan) checkbox.source).isChecked()) {
            // Cross drawn over the box.
            StrokeStyle dashed = new StrokeStyle(lineColor, 0.5f);
            Flag d1 = Flag
                    .line(rect.getLocation(), GeometryUtil.pack(rect.getRight(), rect.getBottom()));
            d1.stroke = dashed;
            this.renderContext.container.add(d1);
            Flag d2 = Flag
                    .line(GeometryUtil.pack(rect.getRight(), rect.y),
                            GeometryUtil.pack(rect.x, rect.getBottom()));
            d2.stroke = dashed;
            this.renderContext.container.add(d2);
        }
        drawDecorations(checkbox, false);
        this.renderContext.popState();
    }

    /**
     * Only kind 2 can show. It is hidden when the container is a ShapeGroupHelper with PDF save options
     * mode 0. For other modes except 2, the section walk below decides and may clear list levels
     * on both blocks as a side effect.
     */
    public final void renderBookmark(BookmarkNode bookmark) {
        // Queued lines are flushed first so the bookmark link follows the preceding text.
        renderLines();
        RenderOptions options = this.renderContext.options;
        int kind = ((BookmarkSpan) bookmark.source).getKind();
        boolean showBookmark = true;
        // Leaving this block with break check keeps showBookmark true; hidden cases set it to
        // false.
        check: {
            if (kind == 2) {
                LayoutNode hp = bookmark.getSpan().getTextBox().getContainer();
                if (hp instanceof ShapeGroupHelper) {
                    FillProperties op = options.getFillProperties();
                    PdfSaveOptions pdfOptions = op instanceof PdfSaveOptions ? (PdfSaveOptions) op : null;
                    if (pdfOptions != null) {
                        int mode = pdfOptions.mode;
                        if (mode != 2) {
                            if (mode != 0) {
                                ShapeGroupHelper shapeGroup = (ShapeGroupHelper) bookmark.getSpan().getTextBox().getContainer();
                                int targetDepth = shapeGroup.level;
                                Section segmentSection = shapeGroup.section;
                                BlockNode segmentLayout = (BlockNode) segmentSection.block;
                                shapeGroup.refresh();
                                LayoutFragmentChain chain = (LayoutFragmentChain) segmentSection.data;
                                Section firstSection;
                                // firstSection is the block's first section only when the block
                                // has a list level at targetDepth; otherwise it stays null until
                                // the walk finds such a block.
                                if (segmentLayout.getLevels().find(null, targetDepth, false) == null) {
                                    firstSection = null;
                                } else {
                                    firstSection = (Section) segmentLayout.firstSection;
                                }
                                // When the bookmark's own section is that first section, no walk
                                // is needed and the bookmark shows.
                                if (firstSection != segmentSection) {
                                    Section iterOb = (Section) segmentSection.next;
                                    BlockNode block = segmentLayout;
                                    while (true) {
                                        step: {
                                            // When a section belongs to a later block, blocks are
                                            // followed through next. Reaching the section's block
                                            // adopts it and may set firstSection. Passing a
                                            // different block that has the level ends the walk
                                            // with the bookmark shown.
                                            if (iterOb.block != block) {
                                                do {
                                                    LayoutContainer owner = (LayoutContainer) iterOb.block;
                                                    LayoutContainer next = block.next;
                                                    if (owner == next) {
                                                        block = (BlockNode) owner;
                                                        if (firstSection == null
                                                                && block.getLevels().find(null, targetDepth, false) != null) {
                                                            firstSection = (Section) block.firstSection;
                                                        }
                                                        break step;
                                                    }
                                                    block = (BlockNode) next;
                                                } while (block.getLevels().find(null, targetDepth, false) == null);
                                                break check;
                                            }
                                        }
                                        Part marker = iterOb.marker;
                                        // A marker at targetDepth clears that level on its
                                        // section's block and on the bookmark's block, then leaves
                                        // the loop so the bookmark is hidden.
                                        if (marker != null && marker.getOwnerStyle().getLevel() == targetDepth) {
                                            BlockNode.clearLevel((BlockNode) iterOb.block, targetDepth, false);
                                            BlockNode.clearLevel(segmentLayout, targetDepth, false);
                                            break;
                                        }
                                        // Reaching firstSection without such a marker keeps the
                                        // bookmark shown.
                                        if (iterOb == firstSection) {
                                            break check;
                                        }
                                        iterOb = (Section) iterOb.next;
                                    }
                                    showBookmark = false;
                                }
                            } else {
                                showBookmark = false;
                            }
                        }
                    }
                }
            } else {
                showBookmark = false;
            }
        }
        if (showBookmark) {
            // A shown bookmark becomes a LinkNode named after the span, at the transformed node
            // position.
            LinkNode hyperlink = new LinkNode(this.renderContext.transform(bookmark.getPosition()),
                    ((BookmarkSpan) bookmark.getSpan()).getName());
            this.renderContext.container.add(hyperlink);
        }
    }

    /**
     * Prepares the run's text: optional shaped glyphs, replacement of the special character, and
     * reversal for right-to-left runs in a left-to-right layout. It then emits effect copies and
     * the main text, and adds a link, a highlight and a vertical rotation where they apply.
     */
    public final void drawRun(LaidOutTextNode textLayout, long lineOffset,
                   Matrix2 fontTransform, Color2 strokeColor,
                   Color2 fillColor) {
        String charText = textLayout.getText();
        boolean isRightToLeftString = !this.rightToLeft && textLayout.isRightToLeft();
        Glyph[] transforms = null;
        if (this.renderContext.options.useGlyphShaping() && textLayout.getSpan().isShaped()) {
            String sourceText = textLayout.getText();
            // With formatting marks shown, text containing the special character skips shaping, so
            // that character can be replaced below.
            boolean hasSpecialSymbol = this.renderContext.options.showFormattingMarks &&
                    sourceText.contains(Constants.SPECIAL_CHAR);
            if (!hasSpecialSymbol) {
                Glyph[] glyphs = textLayout.getSpan().getShaper().getGlyphs(textLayout.getSpan());
                int textLength = charText.length();
                boolean glyphTextMismatch = false;
                int index = 0;
                // Counts the UTF-16 length the glyphs cover: one per code, plus one when the first
                // code is supplementary. For example, codes {0x1F600} add 2. The count stops once
                // it passes the text length.
                for (Glyph glyph : glyphs) {
                    int[] codePoints = glyph.codes;
                    index += codePoints.length;
                    if (codePoints[0] >= 0x010000) {
                        index++;
                    }
                    if (textLength < index) {
                        break;
                    }
                }
                // When the glyphs cover a different length than the text, the text is rebuilt from
                // the glyphs so the two agree.
                if (textLength != index) {
                    glyphTextMismatch = true;
                }
                if (glyphTextMismatch) {
                    charText = Glyph.toText(glyphs);
                }
                // Reversing a copy leaves the array returned by the shaper in its original order.
                if (glyphs.length > 1 && isRightToLeftString) {
                    Glyph[] copy = new Glyph[glyphs.length];
                    System.arraycopy(glyphs, 0, copy, 0, glyphs.length);
                    Collections.reverse(java.util.Arrays.asList(copy));
                    glyphs = copy;
                }
                transforms = glyphs;
            }
        }
        if (this.renderContext.options.showFormattingMarks) {
            if (charText.equals(Constants.SPECIAL_CHAR)) {
                charText = "∙";
            } else {
                charText = charText.replace(Constants.SPECIAL_CHAR, "∙");
            }
        }
        // A right-to-left run inside a left-to-right layout is drawn with its characters reversed;
        // single characters are left as they are.
        if (charText.length() > 1 && isRightToLeftString) {
            char[] charArray = charText.toCharArray();
            BitArrays.reverseChars(charArray, charArray.length);
            charText = new String(charArray);
        }
        // Effect copies are added before the main text element.
        drawTextEffects(textLayout, lineOffset, charText, fontTransform, transforms);
        TextElement textElement = emitText(textLayout, strokeColor, fillColor,
                lineOffset, 0.0f, charText,
                fontTransform, textLayout.getSpan().getTextMeasurement(),
                transforms);
        // Inside a renderLines link group this is null, because the group's link covers the run.
        textElement.link = createLinkInfo(textLayout);
        Point2F glyphTransform = LabelUtil.computeGlyphTransform(
                textLayout.getSpan(), textElement.getX(),
                Float.intBitsToFloat((int) textElement.size));
        // A highlight rectangle is attached only when the computed posY, used here as a width, is
        // positive; it spans the element's full height.
        if (glyphTransform.posY > 0.0f) {
            textElement.highlight = Flag
                    .rect(new Rectangle(glyphTransform.posX, textElement.getY(),
                            glyphTransform.posY,
                            BitmapUtils.unpackY(textElement.size)));
        }
        // Vertical text is moved by its full width and half its height, then rotated 270 degrees
        // about the element's rotation centre.
        if (textLayout.getSpan().style.isVertical()) {
            float cx = textElement.box.getWidth();
            float cy = textElement.box.getHeight() / 2.0f;
            if (textElement.transform == null) {
                textElement.transform = new Matrix2();
            }
            textElement.transform.preTranslate(cx, cy);
            textElement.transform.rotate(270.0f, textElement.rotationCenter);
        }
    }

    /**
     * Builds a TextElement at lineOffset shifted by baseOffset in x. It is added to the container
     * only when the node has positive width, so zero-width runs return an element that is not in
     * the output. With paths, the added object is the result of applyEffects, and the returned
     * element is the text found inside it.
     */
    public final TextElement emitText(LaidOutTextNode labelNode, Color2 strokeColor,
                          Color2 fillColor, long lineOffset, float baseOffset, String charText,
                          Matrix2 fontTransform,
                          ShapeUtil paths,
                          Glyph[] glyphTransforms) {
        TextElement element;
        element = new TextElement(labelNode.getFont(), strokeColor,
                fillColor,
                TextMathUtils.computeLongFromSum(lineOffset, baseOffset,
                        Float.intBitsToFloat((int) lineOffset) + baseOffset),
                charText,
                BitmapUtils.pack(labelNode.getWidth(), labelNode.getHeight()),
                labelNode.getSpan().style.letterSpacing / 1000.0f, labelNode.getSpan().getPathStyle(),
                glyphTransforms);
        element.transform = fontTransform;

        if (labelNode.getWidth() > 0.0f) {
            DocumentStream2 textState;
            if (paths != null) {
                // A gradient fill (kind 1) spans the neighbouring runs: their extents give its length and start.
                float trackLength = Float.NaN;
                // trackLength sums only the runs reached through findNextSegment, while textStart
                // sums the node's own extent with both chains. For example, own 3000, next chain
                // 2000 + 1000 and previous chain 4000 give 3.0 and 10.0.
                if (paths.textTransform != null && paths.textTransform.getKind() == 1) {
                    Span2 trackSegment = findNextSegment(labelNode.getSpan());
                    int trackHalf = 0;
                    while (trackSegment != null) {
                        trackHalf += trackSegment.getExtent();
                        trackSegment = findNextSegment(trackSegment);
                    }
                    trackLength = trackHalf / 1000.0f;
                }
                float textStart = Float.NaN;
                if (paths.textTransform != null && paths.textTransform.getKind() == 1) {
                    Span2 segment = labelNode.getSpan();
                    int labelX = segment.getExtent();
                    for (Span2 nextSegment = findNextSegment(segment); nextSegment != null;
                            nextSegment = findNextSegment(nextSegment)) {
                        labelX += nextSegment.getExtent();
                    }
                    while (true) {
                        segment = findPreviousSegment(segment);
                        if (segment == null) {
                            break;
                        }
                        labelX += segment.getExtent();
                    }
                    textStart = labelX / 1000.0f;
                }
                textState = paths.applyEffects(element, trackLength, textStart);
                TextElement found = (textState instanceof TextElement) ? (TextElement) textState : null;
                // applyEffects may return a group, so the search descends through each group's
                // last child until it reaches a TextElement. If none is found, the returned
                // element is null.
                if (found == null) {
                    TextElement resultTextState = null;
                    Reference animationGroup = (Reference) textState;
                    while (animationGroup.size() != 0) {
                        DocumentStream2 patternFrame = animationGroup.get(animationGroup.size() - 1);
                        TextElement last = (patternFrame instanceof TextElement) ? (TextElement) patternFrame : null;
                        if (last != null) {
                            resultTextState = last;
                            break;
                        }
                        patternFrame = animationGroup.get(animationGroup.size() - 1);
                        animationGroup = (patternFrame instanceof Reference) ? (Reference) patternFrame : null;
                        if (animationGroup == null) {
                            break;
                        }
                    }
                    found = resultTextState;
                }
                element = found;
            } else {
                textState = element;
            }
            // Without paths the element itself is added; with paths the wrapper from applyEffects
            // is added, while the returned element is the innermost text.
            this.renderContext.container.add(textState);
        }
        return element;
    }

    /**
     * Size comes from the measured string and the font's total height, letter spacing is 0, and
     * there is no width check, so marker text is always added.
     */
    public final void emitMarkerText(long startPos, String charText, FontMetricsCache font,
                   Color2 strokeColor, Color2 fillColor,
                   ShapeUtil paths) {
        long endPos = BitmapUtils.pack(font.measureString(charText),
                font.getTotalHeight());
        TextElement element = new TextElement(font, strokeColor, fillColor,
                this.renderContext.transform(startPos),
                charText, endPos, 0.0f);
        DocumentStream2 textState = element;
        if (paths != null) {
            textState = paths.process(element);
        }
        this.renderContext.container.add(textState);
    }

    /**
     * The line runs from the node's x to x plus its advance at the given y, in the mapped text
     * colour, with a thickness of 5% of the font size (0.6 at 12 pt).
     */
    public final void drawStrikeLine(LaidOutTextNode node, float shiftFromBaseline) {
        long start = GeometryUtil.pack(
                Float.intBitsToFloat((int) node.getPosition()),
                shiftFromBaseline);
        long end = GeometryUtil.pack(
                Float.intBitsToFloat(
                        (int) node.getPosition()) + node.getAdvance(),
                shiftFromBaseline);
        float height = 0.05f * node.getFormat().getFontSize();
        Flag sr = Flag.line(this.renderContext.transform(start),
                this.renderContext.transform(end));
        DocumentStream2 decorationLoopTail = sr;
        sr.stroke = new StrokeStyle(
                this.renderContext.mapColor(node.getFormat().getColor()), height);

        // Spans with layout enabled pass the line through their text measurement's shape effects,
        // and the result is added in its place.
        if (node.getSpan().style.getLayout().isEnabled()) {
            decorationLoopTail = node.getSpan().getTextMeasurement().applyShapeEffects(sr);
        }
        boolean deferLine = false;
        // Shape runs are deferred by default. Kinds that are not images or tables, and that are
        // either not shapes or are groups, are drawn now. At compatibility version 11 or lower,
        // those kinds are drawn now only if they are NumericCellValue or not shapes.
        if (node instanceof ShapeRunNode) {
            ShapeRunNode shape = (ShapeRunNode) node;
            deferLine = true;
            if (!shape.getKind().isImage() &&
                    !shape.getKind().isTable() &&
                    (!shape.getKind().isShape() ||
                            shape.getKind().isGroup())) {
                if (((LayoutNode5) shape.source).getSourceNode().getDocument().settings.compatibility.compatVersion <= 11) {
                    NodeKind stage4Shape = shape.getKind();
                    if (stage4Shape instanceof NumericCellValue || !shape.getKind().isShape()) {
                        deferLine = false;
                    }
                } else {
                    deferLine = false;
                }
            }
        }
        if (deferLine) {
            if (this.deferredNodes == null) {
                this.deferredNodes = new ArrayList<>();
            }
            BitmapUtils.append(this.deferredNodes, decorationLoopTail);
            return;
        }
        this.renderContext.container.add(decorationLoopTail);
    }

    public final void drawCenteredMark(LaidOutTextNode node, String str,
                   FontMetricsCache font) {
        // Centres the mark in the node. For example, node width 20, mark width 6 and x 100 place
        // it at 107.
        long w = BitmapUtils.pack(font.measureString(str),
                font.getTotalHeight());
        float x = Float.intBitsToFloat((int) node.getPosition());
        long pos = GeometryUtil
                .pack((node.getWidth() - Float.intBitsToFloat((int) w)) / 2.0f + x,
                        GeometryUtil.getY(node.getPosition()));
        TextElement element = new TextElement(font, Color2.BLACK,
                Color2.EMPTY,
                this.renderContext.transform(pos), str, w, 0.0f);
        element.link = createLinkInfo(node);
        this.renderContext.container.add(element);
    }

    /**
     * Null means no group is open and nothing is popped. Otherwise it pops the state and the link
     * pushed for the group and turns per-node links back on.
     */
    public final void endGroup(DocumentSource group) {
        if (group == null) {
            return;
        }
        this.renderContext.popState();
        this.layoutState.popLink();
        this.groupOpen = true;
    }

    /**
     * Each call must be matched by a popState, as renderLines, renderLineEnd and renderCheckbox
     * do.
     */
    public final void addInlineText(LaidOutTextNode node) {
        ValueSupplier state = this.layoutState.forNode(node);
        this.renderContext.pushState(state.getSource());
    }

    /**
     * Break labels use an Arial 8 font in black with no second colour.
     */
    public final void drawBreakMarker(long pos, String charText) {
        FontMetricsCache font = this.fontFactory.getFont("Arial", 8.0f,
                0);
        emitMarkerText(pos, charText, font, Color2.BLACK,
                Color2.EMPTY, null);
    }

    public final void drawParagraphMark(LaidOutTextNode node, String str) {
        FontMetricsCache fontMetrics;
        // Text in a symbol font gets its mark in Times New Roman at the same point size and style;
        // other text uses the node's own font.
        if (FontNames
                .isSymbolFont(node.getFormat().getFontName())) {
            fontMetrics = this.fontFactory.getFont("Times New Roman",
                    (float) node.getFormat().getPointSize(),
                    node.getFormat().getFontStyle());
        } else {
            fontMetrics = node.getFont();
        }
        long pos = this.renderContext.transform(node.getPosition());
        // Effects receive the already transformed position, while emitMarkerText is given the raw
        // one because it transforms the position itself.
        drawTextEffects(node, pos, str, null, null);
        // Colours follow the same outline and shadow rules as renderNode, but the text colour is
        // only mapped here, not blended with the background.
        Color2 fill = this.renderContext.mapColor(node.getFormat().getColor());
        Color2 fillColor = selectFillColor(node, fill);
        Color2 strokeColor = selectStrokeColor(node, fill);
        emitMarkerText(node.getPosition(), str, fontMetrics, strokeColor,
                fillColor, node.getSpan().getTextMeasurement());
    }
}
