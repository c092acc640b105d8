/*
 * Turns a visited document tree into absolutely positioned HTML markup. Groups become divs, text
 * becomes styled spans, boxable shapes become bordered divs, images become img tags and anchors
 * become named links. Shapes that cannot be written as boxes are queued in pendingGroup.
 * flushPending draws them through the context's drawer before the next element is written, so
 * markup order follows visit order. The stack of open groups decides whether output is hidden
 * (inside a group drawn as an image), the current text direction, and how images in a
 * positioned-image group are offset. finish flushes the queue and closes the element still open.
 */
package app.codec;

import app.common.CommonUtil;

public final class HtmlRenderer extends DocumentVisitor {
    /**
     * Text whose font name is in this list gets an explicit line-height equal to its font size in
     * visitText.
     */
    public static String[] fallbackFonts = new String[] {
        "Aldhabi", "Cambria Math", "DokChampa", "Gabriola", "Sitka Banner",
        "Sitka Display", "Sitka Heading", "Sitka Small", "Sitka Subheading", "Sitka Text"
    };
    public ExportContext renderContext;
    public ShapeBuilder textMeasurer;
    /**
     * Groups opened by startGroup and not yet closed. The top entry drives isHidden, isRtl and
     * offsetByGroup.
     */
    public ObjectList<DocumentSource> groupStack = new ObjectList<DocumentSource>();
    /**
     * Shapes queued by visitShape for drawing. It is null when nothing is pending.
     */
    public DocumentSource pendingGroup;

    public HtmlRenderer(ExportContext renderContext) {
        super(renderContext);

        this.renderContext = renderContext;
    }

    @Override
    public final void startGroup(DocumentSource group) {
        // Empty groups are skipped here and in endGroup, so start and end stay paired. Inside a
        // hidden group, nested groups are neither written nor pushed.
        if (this.isHidden() || group.getCount() == 0)
            return;

        // Queued shapes are drawn first so they appear before this group in the markup.
        this.flushPending();
        this.beginAnnotation(group.annotation, false);

        this.markup.startElement("div");
        this.markup.writeAttribute("class", this.renderContext.nextClassName());

        CssStyle style = new CssStyle();

        // A positioned-image group leaves its transform out of CSS, because its image is placed
        // through offsetByGroup. Only a flip, meaning a negative m11 or m22, still needs a CSS
        // transform.
        boolean isImageGroup = isPositionedImage(group);

        Matrix2 t = group.transform;
        if (t != null && (!isImageGroup || isImageGroup && (t.m11 < 0f || t.m22 < 0f)))
            style.setTransform(t);

        if (BitArrays.isPresentAndNonZero(group.getClip())) {
            Rectangle clip = this.getTextMeasurer().measure(group.clip);
            // For an image group the clip is mapped through the group transform, matching how the
            // image itself is offset.
            if (group.transform != null && isImageGroup)
                clip = GeometryUtil.transformRect(clip, group.transform);

            // The clip height is padded by one unit.
            style.setClip(new Rectangle(clip.left, clip.top, clip.width, clip.height + 1.0f));
        }

        if (group.rightToLeft)
            style.set("direction", "rtl");

        this.writeStyle(style);

        this.writePendingTitle(false);

        // A group drawn as an image is rendered whole here. Once it is pushed, isHidden suppresses
        // all its children.
        if (group.renderAsImage) {
            Rectangle b = this.getTextMeasurer().measure(group);

            if (this.renderContext.options.renderOptions.useVectorGraphics()) {
                // The canvas is at least 11 units in each direction.
                PackedPoint s = new PackedPoint(
                    Math.max(11, b.width), Math.max(11, b.height));

                s.add(group);

                this.writeRaster(b, s);
            }
            else {
                ByteAccumulator buffer = new ByteAccumulator(0);

                // computeCanvasSize packs the pixel width in the low 32 bits and the height in the
                // high 32 bits, at 96 dpi. The casts below split the two values.
                long size = GeometryUtil.computeCanvasSize(b.sizeBits(), 1.0f, 96, 96);
                BitmapImage image = new BitmapImage(
                    (int)size, (int)(size >>> 32), 96f, 96f, 0x26200A);

                DrawContext surface = new DrawContext(image);
                // The renderer is released before the surface is disposed, and both happen even if
                // drawing throws.
                try {
                    surface.init();

                    CanvasRenderer r = new CanvasRenderer(
                        this.renderContext.options.getFonts(), this.renderContext.options.renderOptions);
                    try {
                        r.renderToGraphics(group, surface);
                    }
                    finally {
                        r.releaseResources();
                    }
                }
                finally {
                    surface.dispose();
                }

                // The JPEG is emitted through visitImage at the group bounds. This runs before the
                // group is pushed, so isHidden does not yet suppress the image.
                image.saveJpeg(buffer, this.resources.settings.imageOptions);

                byte[] data = CharUtil.toByteArray(buffer);
                this.visitImage(new TextBlock(0, b.sizeBits(), data));
            }
        }

        this.groupStack.push(group);
    }

    @Override
    public final void endGroup(DocumentSource group) {
        if (group.getCount() == 0)
            return;

        // While hidden, only the group that started the hiding is closed. Nested groups were never
        // pushed and so are not popped.
        if (this.isHidden() && this.groupStack.peek() != group)
            return;

        this.flushPending();

        // The div is closed before popping so the annotation wraps the whole group.
        this.markup.endElement(true);
        this.groupStack.pop();

        this.endAnnotation(group.annotation);
    }

    @Override
    public final void visitPage(PackedPoint page) {
        // The page div is not closed here; finish issues the matching endElement. It carries a
        // generated class plus the prefixed page class.
        this.markup.startElement("div");
        this.markup.writeAttribute("class", MessageFormatter.format("{0} {1}",
            this.renderContext.nextClassName(), MessageFormatter.format("{0}page",
            this.renderContext.options.classPrefix)));

        CssStyle style = new CssStyle();
        style.setSize(page.packedCoords);

        this.writeStyle(style);
    }

    @Override
    public final void visitText(Layer text) {
        // Empty text, and text inside a hidden group, write nothing.
        if (this.isHidden() || !StringUtil.isNotEmpty(text.text))
            return;

        this.flushPending();

        // A non-identity transform needs a wrapping div, which is closed after the span and its
        // annotation.
        boolean hasTransform = text.transform != null && !text.transform.isIdentity();

        if (hasTransform) {
            this.markup.startElement("div");
            this.markup.writeAttribute("class", this.renderContext.nextClassName());

            CssStyle style = new CssStyle();
            style.setTransform(text.transform);

            this.writeStyle(style);
        }

        this.beginAnnotation(text.annotation, false);


        this.markup.startElement("span");

        String spanClass = MessageFormatter.format("{0}span", this.renderContext.options.classPrefix);

        // one shared class per font family and style
        ExportContext ctx = this.renderContext;
        // ctx.fontClasses caches the class name by font name and flags. On a miss, a name is built
        // from the prefix and nextId(2) and stored, so later spans of that font reuse it.
        FontKey fontKey = ExportContext.createFontKey(text.fontSpec.font.name, text.fontSpec.flags);
        String fontClass = BitArrays.getValue(ctx.fontClasses, fontKey);
        if (fontClass == null) {
            fontClass = MessageFormatter.format("{0}{1}", ctx.options.classPrefix, ctx.nextId(2));
            CommonUtil.put(ctx.fontClasses, fontKey, fontClass);
        }

        this.markup.writeAttribute("class", MessageFormatter.format("{0} {1}",
            spanClass, fontClass));

        CssStyle style = new CssStyle();

        float size = text.fontSpec.size;
        // Sizes close to 12 write no font-size.
        if (!MathUtil.areClose(size, 12))
            style.setFloat("font-size", size, "pt");

        // The alternate color is used only when the main color is empty and the alternate is not.
        boolean fgOverridden = text.color.isEmpty() &&
            !text.alternateColor.isEmpty();

        String fg = CharUtil.toHexColor((fgOverridden) ? text.alternateColor : text.color);

        // Black writes no color property.
        if (!MessageFormatter.areEqual(fg, "#000000"))
            style.set("color", fg);

        if (!MathUtil.isZero(text.letterSpacing))
            style.setFloat("letter-spacing", text.letterSpacing, "pt");

        style.setPosition(text.getPosition());

        String fontName = text.fontSpec.font.name;
        if (ArrayUtil.containsString(fallbackFonts, fontName))
            style.setFloat("line-height", text.fontSpec.size, "pt");

        // Direction is written only when it differs from the enclosing group's direction as
        // reported by isRtl.
        if (text.rightToLeft != this.isRtl())
            style.set("direction", (text.rightToLeft) ? "rtl" : "ltr");

        // Right-to-left text is written in reversed character order.
        String value = text.rightToLeft ? CharUtil.reverse(text.text) : text.text;


        String nativeCharacter = null;

        SymbolSet symbolSet = null;
        // Two symbol fonts, matched by exact name, select a code table.
        if ("Symbol".equals(fontName))
            symbolSet = SymbolSet.SYMBOL;
        else if ("Wingdings".equals(fontName))
            symbolSet = SymbolSet.WINGDINGS;

        // Only a single character is mapped. Codes from 0xF020 up index the table at ch - 0xF020,
        // so 0xF041 reads entry 0x21. A character below 0xF020, past the table, or with a zero
        // entry leaves the text unmapped.
        if (symbolSet != null && StringUtil.isNotEmpty(value) && value.length() <= 1) {
            StringBuilder buffer = new StringBuilder(value.length());
            boolean mappedAll = true;

            for (int i = 0; i < value.length(); i++) {
                int mapped = 0;

                char ch = value.charAt(i);
                if (ch >= 0xF020 && (ch - 0xF020) < symbolSet.codes.length)
                    mapped = symbolSet.codes[ch - 0xF020];

                if (mapped == 0) {
                    mappedAll = false;
                    break;
                }
                buffer.append(CharUtil.fromCodePoint(mapped));
            }

            if (mappedAll)
                nativeCharacter = buffer.toString();
        }

        // A mapped character replaces the text and is set in a serif family.
        if (nativeCharacter != null) {
            style.set("font-family", "serif");
            value = nativeCharacter;
        }

        if (BitArrays.isPresentAndNonZero(text.clip))
            style.setClip(this.getTextMeasurer().measure(text.clip));

        // Spans outside any group get z-index 1.
        if (this.groupStack.size() == 0)
            style.set("z-index", "1");

        this.writeStyle(style);

        // Escapes &, < and >, and writes the non-breaking space as a numeric character reference.
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '&')
                escaped.append("&amp;");
            else if (ch == '<')
                escaped.append("&lt;");
            else if (ch == '>')
                escaped.append("&gt;");
            else if (ch == '\u00a0')
                escaped.append("&#xa0;");
            else
                escaped.append(ch);
        }

        this.markup.writeMarkup(escaped.toString(), false);

        // Closing order is span, then annotation, then the transform wrapper, mirroring the
        // opening order.
        this.markup.endElement(false);

        this.endAnnotation(text.annotation);

        if (hasTransform)
            this.markup.endElement(false);

        // Only text not replaced by a mapped symbol is registered with its font and direction.
        if (nativeCharacter == null)
            resources.registerText(value, text.fontSpec.font, text.rightToLeft);
    }

    @Override
    public final void visitShape(Flag shape) {
        if (this.isHidden())
            return;

        // A shape is a candidate only with no clip, a fill that is absent or of kind 0, and, if
        // stroked, no dashes and a stroke brush that is absent or of kind 0.
        boolean simplePath = false;
        if (shape.clip == null)
            simplePath = (shape.fill == null || (shape.fill != null && shape.fill.kind == 0));

        if (simplePath && shape.stroke != null) {
            simplePath = ((shape.stroke.dashArray.length == 0) &&
                (shape.stroke.brush == null || (shape.stroke.brush != null && shape.stroke.brush.kind == 0)));
        }

        if (simplePath) {
            // only axis-aligned lines and closed rectangles can be written as plain boxes
            Flag candidate = shape.copy();

            // The test runs on a copy with its transform baked into the points, leaving the shape
            // untouched in case it must be queued.
            Matrix2 ct = candidate.transform;
            if (ct != null && !ct.isIdentity())
                candidate.applyTransform(ct);

            PathOutline outline = unwrapShape(candidate);

            boolean rectangular = false;
            if (outline != null) {
                LongList points = outline.points;
                // With two points, the line is boxable when the x values (low half of each packed
                // long) or the y values match.
                if (points.size == 2) {
                    long p1 = points.get(0);
                    long p2 = outline.points.get(1);
                    rectangular = MathUtil.areClose(Float.intBitsToFloat((int)p1), Float.intBitsToFloat((int)p2))
                        || MathUtil.areClose(GeometryUtil.getY(p1), GeometryUtil.getY(p2));
                }
                else if (points.size == 4) {
                    Label figure = (Label)outline.figure;
                    long p1 = points.get(0);
                    long p2 = outline.points.get(1);
                    long p3 = outline.points.get(2);
                    long p4 = outline.points.get(3);
                    // With four points, the figure must be closed and every edge, including the
                    // closing edge from p4 to p1, must share x or y.
                    if (figure.closed) {
                        rectangular =
                            (MathUtil.areClose(Float.intBitsToFloat((int)p1), Float.intBitsToFloat((int)p2))
                                || MathUtil.areClose(GeometryUtil.getY(p1), GeometryUtil.getY(p2)))
                            && (MathUtil.areClose(Float.intBitsToFloat((int)p2), Float.intBitsToFloat((int)p3))
                                || MathUtil.areClose(GeometryUtil.getY(p2), GeometryUtil.getY(p3)))
                            && (MathUtil.areClose(Float.intBitsToFloat((int)p3), Float.intBitsToFloat((int)p4))
                                || MathUtil.areClose(GeometryUtil.getY(p3), GeometryUtil.getY(p4)))
                            && (MathUtil.areClose(Float.intBitsToFloat((int)p4), Float.intBitsToFloat((int)p1))
                                || MathUtil.areClose(GeometryUtil.getY(p4), GeometryUtil.getY(p1)));
                    }
                }
            }

            simplePath = rectangular;
        }

        // Anything else is queued as a copy. It is drawn later by flushPending, together with any
        // further queued shapes, once other output flushes the queue.
        if (!simplePath) {
            if (this.pendingGroup == null)
                this.pendingGroup = new DocumentSource();

            this.pendingGroup.add(shape.copy());

            return;
        }


        Flag shape2 = shape.copy();

        Matrix2 t = shape2.transform;
        if (t != null && !t.isIdentity())
            shape2.applyTransform(t);

        PathOutline p = unwrapShape(shape2);

        // The flush happens only after this shape is known to be a box, so consecutive queued
        // shapes end up in one drawing.
        this.flushPending();


        Rectangle b = GeometryUtil.computeBounds(p.points, null);

        // Only a BrushValue fill sets a background color.
        BrushValue b2 = (BrushValue)((shape2.fill instanceof BrushValue) ? shape2.fill : null);

        StrokeStyle s = shape2.stroke;
        // A filled box of non-zero area without a stroke gets a 0.1-wide stroke in its fill color,
        // which also adjusts the box below.
        if (s == null && b2 != null &&
            !MathUtil.isZero(b.height) && !MathUtil.isZero(b.width))
        {
            s = new StrokeStyle(b2.color, 0.1f);
        }


        float borderWidth = 0;

        if (s != null)
            borderWidth = s.strokeWidth;

        // A stroke that comes from the shape is widened to at least 0.75; the synthetic stroke
        // keeps its own width.
        if (shape2.stroke != null && s != null && s.strokeWidth > 0.0f)
            borderWidth = Math.max(s.strokeWidth, 0.75f);

        // Lines shift by half the stroke width across their direction. For a box, a stroke of 0.5
        // raised to a border of 0.75 gives extra 0.25 and off -0.25. The left edge therefore stays
        // put, and the width shrinks by 1.0.
        if (s != null) {
            float off = -s.strokeWidth / 2.0f;

            if (MathUtil.isZero(b.height))
                b = new Rectangle(b.left, b.top + off, b.width, b.height);
            else if (MathUtil.isZero(b.width))
                b = new Rectangle(b.left + off, b.top, b.width, b.height);
            else {
                float extra = borderWidth - s.strokeWidth;
                b = new Rectangle(
                    b.left + (off + extra),
                    b.top + (off + extra),
                    b.width - (extra + borderWidth),
                    b.height - (extra + borderWidth));
            }
        }


        this.markup.startElement("div");
        this.markup.writeAttribute("class", this.renderContext.nextClassName());

        CssStyle style = new CssStyle();
        style.setPosition(b.positionBits());
        style.setSize(b.sizeBits());

        if (b2 != null)
            style.set("background-color", CharUtil.toHexColor(b2.color));

        if (s != null && s.brush != null) {
            BrushValue b3 = (BrushValue)s.brush;
            // Horizontal lines use border-top, vertical lines use border-left, and boxes use a
            // full border.
            String prop = (MathUtil.isZero(b.height)) ? "border-top" : "border";
            if (MathUtil.isZero(b.width)) prop = "border-left";

            style.set(prop, MessageFormatter.format("solid {0} {1}",
                CssStyle.formatValue(borderWidth, "pt"),
                CharUtil.toHexColor(b3.color)));
        }

        this.writeStyle(style);

        this.markup.endElement(true);
    }

    @Override
    public final void visitImage(TextBlock image) {
        if (this.isHidden())
            return;

        this.flushPending();

        Rectangle b = image.getBounds();
        // Insets adjust the bounds first. offsetByGroup then maps them through a positioned-image
        // group's transform.
        if (image.insets != null)
            b = image.insets.apply(b);

        b = this.offsetByGroup(b.positionBits(), b.sizeBits());

        this.markup.startElement("img");
        this.markup.writeAttribute("class", MessageFormatter.format("{0}img", this.renderContext.options.classPrefix));

        CssStyle style = new CssStyle();
        style.setPosition(b.positionBits());
        style.setSize(b.sizeBits());
        this.writeStyle(style);

        this.markup.writeAttribute("src", resources.getImageSource(image.data, image.insets));
        // Any pending title is written as alt text.
        this.writePendingTitle(true);
        this.markup.endElement(false);
    }

    @Override
    public final void visitAnchor(ChildNode anchor) {
        this.flushPending();

        this.markup.startElement("a");
        this.markup.writeAttribute("name", anchor.name);

        CssStyle style = new CssStyle();
        style.setPosition(anchor.position);

        this.writeStyle(style);

        this.markup.endElement(true);
    }

    /**
     * True while the innermost open group is drawn as an image, which hides everything inside it.
     */
    public final boolean isHidden() {
        return (this.groupStack.size() > 0 &&
            this.groupStack.peek().renderAsImage);
    }

    /**
     * Qualifies only with exactly one child, which must be a TextBlock. The group's transform must
     * exist and have zero m12 and m21, and the image kind must be neither 2 nor 3.
     */
    public static boolean isPositionedImage(DocumentSource element) {
        if (element == null)
            return false;
        if (element.getCount() != 1)
            return false;

        Object child = element.getChild(0);
        TextBlock image =
            (TextBlock)((child instanceof TextBlock) ?
            child : null);
        if (image == null)
            return false;

        Matrix2 t = element.transform;

        if (t == null)
            return false;

        return (MathUtil.isZero(t.m12) &&
            MathUtil.isZero(t.m21) &&
            image.getKind() != 2 && image.getKind() != 3);
    }

    public final void flushPending() {
        if (this.pendingGroup == null)
            return;

        // The queued shapes are measured and translated so their top-left corner is the origin.
        // They are drawn on a canvas at least 11 units in each direction, and writeRaster places
        // the drawing back at the measured position.
        Rectangle b = this.getTextMeasurer().measure(this.pendingGroup);

        PackedPoint s = new PackedPoint(
            Math.max(11, b.width), Math.max(11, b.height));

        this.pendingGroup.transform = new Matrix2();
        this.pendingGroup.transform.translate(-b.left, -b.top);

        s.add(this.pendingGroup);

        // The queue is cleared before writing, so the same shapes are drawn only once.
        this.pendingGroup = null;

        this.writeRaster(b, s);
    }

    public final boolean isRtl() {
        return (this.groupStack.size() > 0 &&
            this.groupStack.peek().rightToLeft);
    }

    public final Rectangle offsetByGroup(long location, long size) {
        DocumentSource group = null;
        if (this.groupStack.size() > 0)
            group = this.groupStack.peek();

        Rectangle b = new Rectangle(location, size);

        // Only a positioned-image group transforms the rectangle; in every other case it is
        // returned as given.
        if (HtmlRenderer.isPositionedImage(group))
            b = GeometryUtil.transformRect(b, group.transform);

        return b;
    }

    public final void writePendingTitle(boolean alt) {
        if (StringUtil.isNotEmpty(this.renderContext.pendingTitle)) {
            String attribName = (alt) ? "alt" : "title";
            this.markup.writeAttribute(attribName, this.renderContext.pendingTitle);

            // Clearing the title after one use attaches it to a single element.
            this.renderContext.pendingTitle = "";
        }
    }

    public final void writeRaster(Rectangle bounds, PackedPoint s) {
        ByteAccumulator buffer = new ByteAccumulator(0);

        BitmapDrawer r = this.renderContext.createDrawer(buffer);
        r.session.begin();
        try {
            s.render(r.canvas);
        }
        finally {
            r.session.end();
        }

        // The buffer is rewound so writeVector reads the drawing from its start.
        buffer.seek(0);

        this.writeVector(buffer, bounds.positionBits(), s.packedCoords, false);
    }

    public final void writeStyle(CssStyle style) {
        String styleString = style.toString();

        // An empty style writes no attribute.
        if (StringUtil.isNotEmpty(styleString))
            this.markup.writeAttribute("style", styleString);
    }

    public final ShapeBuilder getTextMeasurer() {
        // The measurer is created on first use and reused afterward.
        if (this.textMeasurer == null)
            this.textMeasurer = new ShapeBuilder();

        return this.textMeasurer;
    }

    public final void writeVector(OutputSink data, long location, long size, boolean isTransformed) {
        // Callers passing isTransformed flush queued shapes first; writeRaster passes false.
        if (isTransformed)
            this.flushPending();

        Rectangle b = this.offsetByGroup(location, size);

        this.markup.startElement("div");
        this.markup.writeAttribute("class", this.renderContext.nextClassName());


        CssStyle style = new CssStyle();
        style.setPosition(b.positionBits());

        // Without inline SVG, the div gets an explicit pixel size. The low half of the packed size
        // is the width and getHigh is the height, both converted from points.
        if (!this.renderContext.options.inlineSvg) {
            long boxSize = b.sizeBits();
            style.setInt("width", MathUtil.round(GeometryUtil.pointsToPixels(Float.intBitsToFloat((int)(boxSize)))), "px");
            style.setInt("height", MathUtil.round(GeometryUtil.pointsToPixels(CommonUtil.getHigh(boxSize))), "px");
        }

        if (this.isRtl())
            style.set("direction", "ltr");

        this.writeStyle(style);


        ExportContext ctx = this.renderContext;

        // Each distinct drawing is saved once as an .svg resource, found in resourceCache by its
        // bytes. The div then holds an object element pointing at that path instead of the raw
        // drawing.
        if (!ctx.options.inlineSvg) {
            byte[] rawData = CharUtil.toByteArray(data);

            KeyedCache c = ctx.resourceCache;

            String pathValue = (String)c.entries.get(c.createKey(rawData, null));
            if (pathValue == null) {
                pathValue = ctx.saveResource(MessageFormatter.format("{0}.svg", ctx.nextId(3)), rawData, false);

                c.entries.put(c.createKey(rawData, null), pathValue);
            }

            ByteAccumulator buffer = new ByteAccumulator(0);
            MarkupWriter w = new MarkupWriter(buffer, false);

            w.startElement("object");
            w.writeAttribute("type", "image/svg+xml");
            w.writeAttribute("data", pathValue);
            w.endElement(true);
            w.writer.close();

            // The object markup is rewound and replaces data, so the code below writes it instead
            // of the drawing.
            buffer.seek(0);

            data = buffer;
        }

        // Writes either the inline drawing or the object markup, decoded as UTF-8.
        this.markup.writeReader(new StreamBytes(data, CodePageEncoding.getUtf8(), true), true);

        this.markup.endElement(false);
    }

    public static PathOutline unwrapShape(Flag shape) {
        PathOutline r = null;

        // Returns the path only when the shape has exactly one child and that child holds exactly
        // one PathOutline. Otherwise it returns null.
        if (shape.getCount() != 0 && shape.getCount() <= 1) {
            Label c = (Label)shape.getChild(0);
            if (c.getCount() != 0 && c.getCount() <= 1) {
                Object child = c.getChild(0);
                r = (PathOutline)((child instanceof PathOutline) ?
                    child : null);
            }
        }

        return r;
    }

    @Override
    public final void flush() { }

    @Override
    public final void finish() {
        // Queued shapes are drawn before the last open element is closed and the writer is shut.
        this.flushPending();

        this.markup.endElement(true);
        this.markup.writer.close();
    }

    /** Opens the annotation a group or text carries around its output. */
    // Stand-in: no file shows what an annotation writes.
    public final void beginAnnotation(Object annotation, boolean inline) { }

    /** Closes the annotation opened by beginAnnotation. */
    // Stand-in: no file shows what an annotation writes.
    public final void endAnnotation(Object annotation) { }

    /** The resources of this export (image settings, registered text, image sources). */
    public MarkupResources resources;
}
