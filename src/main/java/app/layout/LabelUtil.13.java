package app.layout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Helpers that build text frames and picture copies of shapes and write fill values.
 */
public final class LabelUtil {

    /** Builds a text-box frame (shape type 202) from the source text body. When {@code includeContent}
     *  is set, each source paragraph becomes a cell carrying its runs, spacing, indents, tab stop and
     *  bullet. */
    public static Frame2 buildPage(
        SourceTextShape labels,
        EditContext ctx,
        double pageWidthMm,
        double pageHeightMm,
        double marginMm,
        boolean includeContent) {

        PropertyContainer info = labels.getTextBody().getBodyProperties();
        Frame2 page = new Frame2(ctx, 202);
        page.setFrameWidth(pageWidthMm);
        page.setFrameHeight(pageHeightMm);
        page.setFilled(false);
        page.setStroked(false);

        // Insets are given in 1/12700 units.
        page.getTextFrame().setX(info.getInsets().x / 12700.0);
        page.getTextFrame().setY(info.getInsets().y / 12700.0);
        page.getTextFrame().setWidth(info.getInsets().width / 12700.0);
        page.getTextFrame().setHeight(info.getInsets().height / 12700.0);
        TextFrameInfo anchorFrame = page.getTextFrame();
        int anchor = ShapeConstants.anchorCode(info.getAnchor());
        anchorFrame.owner.getShapeProperties().setAnchorMode(anchor);
        TextFrameInfo flowFrame = page.getTextFrame();
        int flow = ShapeConstants.flowCode(info.getTextDirection(), false);
        flowFrame.owner.getShapeProperties().setTextFlow(flow);
        page.getTextFrame().setWrapStyle(info.getWrapStyle());
        TextFrameInfo fitFrame = page.getTextFrame();
        // The text fits the shape only when the autofit value is a ShapeBase instance. Null or any
        // other kind gives false.
        boolean fitShape = info.getAutofit() instanceof ShapeBase;
        fitFrame.owner.getShapeProperties().setFitShapeToText(fitShape);

        Double pt = marginMm;
        page.propertyMap.set(4129, pt);

        if (includeContent) {
            // Shared across paragraphs so that identical bullets reuse one list style.
            app.codec.IndexCache cache = new app.codec.IndexCache();

            for (SourceParagraph label : labels.getTextBody().getParagraphs()) {
                EditContext cellCtx = page.getContext();
                CellNode cell = new CellNode(cellCtx);

                // Largest run font size, used when converting the paragraph's spacing values.
                double largestFs = 0.0;
                for (SourceRun seg : label.runs) {
                    largestFs = Math.max(largestFs, seg.getProperties().getSize().getPoints());
                    EditNode[] runs = convertRuns(seg, cellCtx);
                    for (EditNode r : runs) cell.appendChild(r);
                }

                cell.propertyMap.set(1470, Boolean.FALSE);
                buildShapeProperties(label.getRunProperties(), cell.getContext().getThemeFonts())
                        .copyTo(cell.extraProperties, null);

                cell.propertyMap.set(1200, toLength(largestFs, (SpacingValue) label.getProperties().getAttribute(14)));
                cell.propertyMap.set(1220, toLength(largestFs, (SpacingValue) label.getProperties().getAttribute(13)));

                // Spacing record: fixed length (1), scaled from 12 pt (2), or none (0).
                {
                    IntPair spcRec;
                    SpacingValue rawSpacingProp = (SpacingValue) label.getProperties().getAttribute(12);
                    if (rawSpacingProp instanceof FixedSpacing) {
                        FixedSpacing fixedSpacing = (FixedSpacing) rawSpacingProp;
                        spcRec = new IntPair(app.codec.GeometryUtil.pointsToUnits(fixedSpacing.length.toPoints()), 1);
                    } else if (rawSpacingProp instanceof PercentSpacing) {
                        PercentSpacing percentSpacing = (PercentSpacing) rawSpacingProp;
                        // The cast truncates toward zero. A percent of 1.5 gives 1.5 times the
                        // unit count for 12 pt.
                        spcRec = new IntPair((int) (percentSpacing.percent * app.codec.GeometryUtil.pointsToUnits(12.0)), 2);
                    } else {
                        spcRec = new IntPair(0, 0);
                    }
                    cell.propertyMap.set(1650, spcRec);
                }

                cell.propertyMap.set(1020, label.getProperties().getIndentLevel());

                // Maps the source alignment code to the cell's alignment code.
                int align;
                // Source 0→4, 1→0, 2→1 and 4→3; every other code, 3 included, maps to 2. A missing
                // attribute throws NullPointerException on unboxing.
                switch ((Integer) label.getProperties().getAttribute(4)) {
                    case 0: align = 4; break;
                    case 1: align = 0; break;
                    case 2: align = 1; break;
                    case 4: align = 3; break;
                    default: align = 2; break;
                }
                cell.propertyMap.set(1510, align);

                // The attributes read here are unboxed, so a missing one throws
                // NullPointerException.
                int firstMm = app.codec.GeometryUtil.emuToUnits((Integer) label.getProperties().getAttribute(6));
                int plainMm = app.codec.GeometryUtil.emuToUnits((Integer) label.getProperties().getAttribute(8));
                // With no bullet, a negative first-line indent is replaced by the negated plain
                // indent. For example, first -5 and plain 10 store -10.
                int hanging = (firstMm < 0 && !label.getProperties().hasBullet()) ? -plainMm : firstMm;
                cell.propertyMap.set(1170, hanging);
                cell.propertyMap.set(1160, plainMm);
                cell.propertyMap.set(1150, app.codec.GeometryUtil.emuToUnits((Integer) label.getProperties().getAttribute(9)));
                cell.propertyMap.set(1560, ((Boolean) label.getProperties().getAttribute(10)).booleanValue());

                TabStopList tabs = new TabStopList();
                // The position is in 1/12700 units, so 127000 gives a stop at 10.0.
                TabStop ta = new TabStop((Integer) label.getProperties().getAttribute(2) / 12700.0, 0, 0);
                // The list ends up holding exactly this one stop.
                tabs.clear();
                tabs.stops.put(ta.position, ta);
                cell.propertyMap.set(1140, tabs);
                // Each paragraph with a positive first tab overwrites the document's default tab
                // size, so the last such paragraph wins. The cell's context must be a Document2,
                // or the cast throws.
                if (tabs.getStop(0).getPosition() > 0.0) {
                    Document2 doc = (Document2) cell.getContext();
                    double tabSize = tabs.getStop(0).getPosition();
                    if (tabSize <= 0.0) {
                        throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
                    }
                    doc.settings.defaultTabSize = app.codec.GeometryUtil.pointsToUnits(tabSize);
                }

                ParagraphProperties rec = label.getProperties();
                // This writes a bullet into the source paragraph's properties, so later calls see
                // the bullet that was added here.
                if (rec.getBulletMode() > 0 && rec.getSpacingRule() == null) {
                    // No bullet definition given: fall back to a plain bullet character.
                    rec.setAttribute(15, new FontSpec());
                    rec.getSpacingRule().setFontName("\u2022");
                }
                if (rec.hasBullet()) {
                    EditContext colCtx = cell.getContext();
                    String cacheKey = app.codec.MessageFormatter.format(
                        "type={0};start={1};char='{2}';img={3}",
                        rec.getSpacingRule().state,
                        rec.getSpacingRule().rank,
                        rec.getSpacingRule().fontName,
                        (rec.getSpacingRule().hasImage() ? rec.getSpacingRule().fontData.getBytes().hashCode() : 0));
                    // Only the first paragraph with a given key creates a list style. Later
                    // paragraphs with the same key reuse its index through the cache.
                    if (!cache.contains(cacheKey)) {
                        FontSpec src = label.getProperties().getSpacingRule();
                        ParagraphStyle listItemStyle;
                        if (src.state == 1) {
                            // Picture bullet: the image goes into a picture frame registered with the list styles.
                            Frame2 pictFrame = new Frame2(colCtx, 75);
                            pictFrame.getImageData().content.setBytes(src.fontData.getBytes());
                            pictFrame.setScaleMode(0);
                            ImageSize size = pictFrame.getImageData().getSize();
                            pictFrame.setSize(size.getWidth(), size.getHeight());
                            int idx = colCtx.listStyles.addPictureBullet(pictFrame);
                            listItemStyle = ListStyleFactory.createStyle(colCtx.listStyles, 0);
                            listItemStyle.getLevels().getLevel(0).setPictureIndex(idx);
                        } else {
                            // Character bullet (2) or a numbered kind mapped to a number format and a text pattern.
                            listItemStyle = ListStyleFactory.createStyle(colCtx.listStyles, 6);
                            ListLevel level = listItemStyle.getLevels().getLevel(0);
                            // States not listed, such as 0 or anything above 43, keep the level
                            // exactly as createStyle made it, with only the start value set below.
                            switch (src.state) {
                                case 2:
                                    level.setText(
                                        Character.toString(src.fontName.charAt(0)));
                                    break;
                                case 3: level.setNumberFormat(4); level.setText("(\0)"); break;
                                case 4: level.setNumberFormat(3); level.setText("(\0)"); break;
                                case 5: level.setNumberFormat(4); level.setText("\0)"); break;
                                case 6: level.setNumberFormat(3); level.setText("\0)"); break;
                                case 7: level.setNumberFormat(4); level.setText("\0."); break;
                                case 8: level.setNumberFormat(3); level.setText("\0."); break;
                                case 9: level.setNumberFormat(0); level.setText("(\0)"); break;
                                case 10: level.setNumberFormat(0); level.setText("\0)"); break;
                                case 11:
                                case 22: level.setNumberFormat(0); level.setText("\0."); break;
                                case 12: level.setNumberFormat(0); level.setText("\0"); break;
                                case 13: level.setNumberFormat(2); level.setText("(\0)"); break;
                                case 14: level.setNumberFormat(1); level.setText("(\0)"); break;
                                case 15: level.setNumberFormat(2); level.setText("\0)"); break;
                                case 16: level.setNumberFormat(1); level.setText("\0)"); break;
                                case 17: level.setNumberFormat(2); level.setText("\0."); break;
                                case 18: level.setNumberFormat(1); level.setText("\0."); break;
                                case 19:
                                case 20:
                                case 21: level.setNumberFormat(18); level.setText("\0"); break;
                                case 23: level.setNumberFormat(0); level.setText("\0"); break;
                                case 24: level.setNumberFormat(39); level.setText("\0."); break;
                                case 25: level.setNumberFormat(39); level.setText("\0"); break;
                                case 26: level.setNumberFormat(35); level.setText("\0."); break;
                                case 27: level.setNumberFormat(35); level.setText("\0"); break;
                                case 28: level.setNumberFormat(10); level.setText("\0."); break;
                                case 29: level.setNumberFormat(42); level.setText("\0"); break;
                                case 30: level.setNumberFormat(42); level.setText("\0."); break;
                                case 31: level.setNumberFormat(46); level.setText("\0-"); break;
                                case 32: level.setNumberFormat(48); level.setText("\0-"); break;
                                case 33: level.setNumberFormat(45); level.setText("\0-"); break;
                                case 34: level.setNumberFormat(55); level.setText("\0."); break;
                                case 35: level.setNumberFormat(55); level.setText("\0)"); break;
                                case 36: level.setNumberFormat(55); level.setText("(\0)"); break;
                                case 37: level.setNumberFormat(54); level.setText("\0."); break;
                                case 38: level.setNumberFormat(54); level.setText("\0)"); break;
                                case 39: level.setNumberFormat(54); level.setText("(\0)"); break;
                                case 40: level.setNumberFormat(52); level.setText("\0."); break;
                                case 41: level.setNumberFormat(51); level.setText("\0."); break;
                                case 42: level.setNumberFormat(51); level.setText("\0)"); break;
                                case 43: level.setNumberFormat(49); level.setText("\0."); break;
                            }
                        }
                        // Every list style created here starts numbering at 1.
                        listItemStyle.getLevels().getLevel(0).setStart(1);
                        cache.put(cacheKey, listItemStyle.index, true);
                    }

                    int tabID = cache.indexOf(cacheKey);
                    cell.propertyMap.set(1120, tabID);

                    // Values the source leaves unset are taken from the cell's base properties.
                    int list = 1;
                    if (rec.getPosition() != null && rec.getPosition().color != null) list = 0;
                    int shading = 1;
                    if (rec.getShading() != null && rec.getShading().font != null) shading = 0;
                    int frameMode = 1;
                    if (rec.getFrame() != null && rec.getFrame().type != 0) frameMode = 0;

                    // Unset bullet values come from the base style's run properties when a base
                    // style exists. Otherwise they come from the cell's own extra properties,
                    // filled from the paragraph's run properties above.
                    ByteBuffer2 pool = (cell.getBaseStyle() != null) ? cell.getBaseStyle().runProperties : cell.extraProperties;

                    ColorValue fxItem = null;
                    if (list != 0) fxItem = (ColorValue) ShapeConstants.toColorValue(pool.get(830));
                    else fxItem = new ColorAdapter(rec.getPosition().color);

                    FontReference refItem = null;
                    if (shading != 0) refItem = (FontReference) pool.get(230);
                    else {
                        BulletFont font = rec.getShading().font;
                        ThemeFonts themeFonts = cell.getContext().getThemeFonts();
                        String refText = (font != null)
                                ? FontResolver.resolve(font.getTypeface(), themeFonts)
                                : "";
                        // When the font is null or its typeface resolves to an empty name, a fixed
                        // numeric font reference is used instead.
                        refItem = (app.codec.StringUtil.isNotEmpty(refText)) ? new FontReference(refText)
                                                            : new FontReference(0x00020001);
                    }

                    int pageSeq = 0;
                    if (frameMode != 0) {
                        pageSeq = pool.getFontSize();
                    } else {
                        BulletSize bulletSize = rec.getFrame();
                        switch (bulletSize.type) {
                            // The inner cast truncates before doubling, so a value of 1150 gives
                            // 11 and then 22, not 23.
                            case 1: pageSeq = (int) (((int) bulletSize.value / 100.0) * 2.0); break;
                            // Scales the font size by value / 100000; for example, value 75000
                            // with font size 24 gives 18.
                            case 2: pageSeq = (int) ((bulletSize.value / 100000.0) * pool.getFontSize()); break;
                            default: pageSeq = pool.getFontSize(); break;
                        }
                    }

                    // Color and font are written only when they resolve to non-null. The size is
                    // always written, even if it is 0.
                    if (fxItem != null) cell.extraProperties.set(830, fxItem);
                    if (refItem != null) cell.extraProperties.set(230, refItem);
                    cell.extraProperties.set(190, pageSeq);
                }

                // If the paragraph has no run properties, the cell takes the last run's DataNode
                // properties. These replace all of extraProperties, including the values copied at
                // the start and the bullet values written above.
                EditNode lastRec = cell.lastChild;
                DataNode shapeProps =
                        (lastRec instanceof DataNode) ? (DataNode) lastRec : null;
                if (label.getRunProperties().isEmpty() && shapeProps != null) {
                    cell.extraProperties = shapeProps.getProperties();
                }

                // Each cell goes after the current last child, so the cells keep the source
                // paragraph order.
                page.insertChild(cell, page.lastChild, true);
            }
        }

        // Only leading and trailing blank cells are removed; blank cells in between stay. A cell
        // marked as kept stops the trimming at its end. If every cell is blank and none is kept,
        // the frame ends up with no cells.
        while (page.getFirstCell() != null && !page.getFirstCell().isKept() && page.getFirstCell().isBlank()) {
            page.getFirstCell().remove();
        }
        while (page.getLastCell() != null && !page.getLastCell().isKept() && page.getLastCell().isBlank()) {
            page.getLastCell().remove();
        }

        // This runs after trimming, so the spacing is zeroed on the first and last cells that
        // remain. The value is unboxed, so a missing entry throws NullPointerException.
        boolean pageOnly = (Boolean) info.getValue(2);
        if (!pageOnly) {
            CellNode firstCell = page.getFirstCell();
            if (firstCell != null) firstCell.getParagraphFormat().setSpaceBefore(0.0);
            CellNode lastCell = page.getLastCell();
            if (lastCell != null) lastCell.getParagraphFormat().setSpaceAfter(0.0);
        }

        return page;
    }

    /** Adds an opacity measure with value / 65536 when property 386 of the shape is below 65536.
     *
     * @param shape shape to inspect.
     * @param pdes target measure-item list that receives the new opacity entry.
     */
    public static void addOpacityItem(Shape shape, ArrayList<Measure2> pdes) {
        int opacity = (Integer) shape.getEffectiveProperty(386);
        // For example, 32768 adds an opacity of 0.5. A value of 65536 or more adds nothing. A
        // missing property throws NullPointerException on unboxing.
        if (opacity < 65536) {
            OpacityMeasure de = new OpacityMeasure();
            de.value = opacity / 65536.0;
            pdes.add(de);
        }
    }

    /** Writes the style's values under the given names; the written names and values depend on the
     *  style's kind, and kind 65535 writes nothing. */
    public static void setBorderStyle(
            Disposable exporter,
            CellStyle style,
            String linePropName,
            String lineColorPropName,
            String lineWidthPropName,
            String sideName) {

        TagWriter writer = exporter.writer;

        switch (style.getKind()) {
            case 0:
                writer.writeIntAttribute(
                        lineWidthPropName,
                        exporter.convert(style.getSecondary()),
                        0,
                        false);
                writer.writeInt(
                        lineColorPropName,
                        exporter.convert(style.getPrimary()));
                break;

            case 65535:
                break;

            // Here the color goes out as an attribute and the width as a plain int, the reverse of
            // kind 0.
            case 1:
                writer.writeInt(linePropName, 10000);
                writer.writeIntAttribute(
                        lineColorPropName,
                        exporter.convert(style.getPrimary()),
                        0,
                        false);
                writer.writeInt(
                        lineWidthPropName,
                        exporter.convert(style.getSecondary()));
                break;

            default:
                // The cast below truncates, so a ratio of 0.33335 writes 3333.
                double lineWidthMm = StyleMetrics.ratioFor(style.getKind()) * 10000.0;
                // When a side name is given, the raw side name is written in place of the line
                // value.
                if (sideName == null) {
                    writer.writeInt(linePropName, (int) lineWidthMm);
                } else {
                    writer.writeRaw(sideName);
                }
                writer.writeInt(lineColorPropName, exporter.convert(style.getPrimary()));
                writer.writeInt(lineWidthPropName, exporter.convert(style.getSecondary()));
                break;
        }
    }

    /** Rearranges gradient stops according to the fill's focus.
     *
     * <p>A focus of 0 keeps the stops, 100 mirrors them, and any other value returns a doubled list
     * with the stops scaled toward both ends. */
    public static app.codec.GradientStop[] rotateGradientStops(app.codec.GradientStop[] stops, GradientFill fill) {
        float rotate = fill.getFocus();

        // For these gradient types at these angles the focus is shifted by 100.
        int kind = fill.getType();
        boolean nudge = false;
        if (kind == 4 || kind == 7 || kind == 8) {
            // The cast truncates, so an angle of -90.5 counts as -90, while -91 does not match.
            int angle = (int) fill.getAngle();
            nudge = angle == -135 || angle == -90 || angle == -45;
        }
        if (nudge) {
            // A nudged focus of 0 becomes 100 and so mirrors the stops. Otherwise 50 becomes -50
            // and -30 becomes 70.
            rotate = (rotate > 0) ? (rotate - 100f) : (rotate + 100f);
        }

        if (rotate == 0) return stops;

        int srcLen = stops.length;

        // Only exact 0 and 100 take the short paths. A focus of -100 goes through the general path
        // with shift 0, so the whole second half sits at 1.0.
        if (rotate == 100) {
            app.codec.GradientStop[] flipped = new app.codec.GradientStop[stops.length];
            for (int i = 0; i < srcLen; i++) {
                int oi = srcLen - 1 - i;
                flipped[oi] = new app.codec.GradientStop(stops[i].color, 1.0f - stops[i].position);
            }
            return flipped;
        }

        // The output is twice as long. With focus 50, stretch and shift are both 0.5: a stop at 0
        // lands at 0 and 1, and a stop at 1 lands at 0.5 twice, in the middle. A negative focus
        // walks the stops in reverse and uses 1 - position.
        float r = rotate * 0.01f;
        boolean gtZero = (r > 0);
        float stretch = gtZero ? (1.0f - r) : -r;
        float shift = gtZero ? r : r + 1.0f;

        int dstLen = srcLen * 2;
        app.codec.GradientStop[] rotated = new app.codec.GradientStop[dstLen];
        for (int i = 0; i < srcLen; i++) {
            int src = gtZero ? i : srcLen - 1 - i;
            app.codec.GradientStop s = stops[src];
            float offset = gtZero ? s.position : 1.0f - s.position;

            rotated[i] = new app.codec.GradientStop(s.color, offset * stretch);
            rotated[dstLen - 1 - i] = new app.codec.GradientStop(s.color, 1.0f - (offset * shift));
        }
        return rotated;
    }

    public static Shape copyPage(Shape copied, PlotState cust) {
        Frame2 page = new Frame2(copied.getContext());
        // The property map is copied before the margins and spacing are applied, so those values
        // come from the copy and not from the source shape.
        page.propertyMap = (DrawingProperties2) copied.propertyMap.copy();
        applyMarginsAndSpacing(page);

        page.extraProperties = (ByteBuffer2) copied.extraProperties.copy();

        page.setShapeType(75);

        if (copied.parentFrame.getKind() == 12) {
            page.setName(app.codec.StringUtil.isNotEmpty(copied.getName()) ? copied.getName() : page.getName());

            String descr = copied.getDescription();
            // A null description throws NullPointerException with the message "value".
            Objects.requireNonNull(descr, "value");
            page.getShapeProperties().setDescription(descr);

            page.setFixedAspect(copied.hasFixedAspect());
        }

        if (page.isFilled()) {
            page.setFilled(false);
        }

        // Properties that are not carried over to the picture copy.
        page.propertyMap.remove(508);
        page.propertyMap.remove(459);
        page.propertyMap.remove(462);
        page.propertyMap.remove(461);
        page.propertyMap.remove(505);
        page.propertyMap.remove(471);
        page.propertyMap.remove(470);
        page.propertyMap.remove(464);
        page.propertyMap.remove(467);
        page.propertyMap.remove(466);
        page.propertyMap.remove(465);
        page.propertyMap.remove(469);
        page.propertyMap.remove(468);
        page.propertyMap.remove(460);
        page.propertyMap.remove(452);
        page.propertyMap.remove(448);
        page.propertyMap.remove(449);
        page.propertyMap.remove(4107);
        page.propertyMap.remove(4109);
        page.propertyMap.remove(4106);
        page.propertyMap.remove(4108);
        page.propertyMap.remove(257);
        page.propertyMap.remove(258);
        page.propertyMap.remove(259);
        page.propertyMap.remove(256);
        page.propertyMap.remove(4);
        page.propertyMap.remove(265);
        page.propertyMap.remove(264);
        // These three properties are removed only for a page of kind 0.
        if (page.kind == 0)
        {
            page.propertyMap.remove(4160);
            page.propertyMap.remove(4161);
            page.propertyMap.remove(4156);
        }

        SelectionHandles handles = new SelectionHandles(copied);
        ImageData3 imageData = page.getImageData();
        // The picture content is rendered from the source shape's handles together with the given
        // plot state.
        byte[] bytes = writeToBytes(handles, cust);
        imageData.content.setBytes(bytes);

        // A rotated or flipped source takes the bounds reported for the rendered image.
        ShapeWrapper fr = copied.parentFrame;
        boolean transformed = fr != null && (
            fr.getRotation() != 0
            || fr.isFlippedHorizontally()
            || fr.isFlippedVertically());
        if (transformed) {
            // An unrotated, unflipped source keeps the position and size taken from its copied
            // properties.
            app.codec.Rectangle ir = handles.getBounds();
            page.setLeft(ir.left);
            page.setTop(ir.top);
            page.setWidth(ir.width, false);
            page.setHeight(ir.height, false);
        }

        return page;
    }

}
