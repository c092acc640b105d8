/*
 * Prepares a plot's shapes for saving. linkShapes numbers the shapes held by shapeLinker, checks
 * textbox links and connector rules against those numbers, and moves the content of each textbox
 * chain into the chain's first shape. For each shape, processShape records it on shapeStack and in
 * shapeIndex and, for root-level shapes, may replace DrawingML with converted content according to
 * the save format. applyShapeProperties applies properties, registers OLE storages with oleSink
 * and oleListener and transforms image bytes. The constructor does not set shapeIndex or
 * shapeStack, so both must be assigned before processShape runs.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.ByteAccumulator;
import app.codec.Color2;
import app.codec.FormatNames;
import app.codec.Formattable;
import app.codec.GeometryUtil;
import app.codec.ImageFormats;
import app.codec.BitArrays;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.NodeSet;
import app.codec.OleStorage2;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

// converts shapes
public final class ShapeConverter
{
    /**
     * Plot state whose indexList, nodeQueue and save settings are read and updated throughout;
     * getShapeById and addToLayer go through it.
     */
    public PlotState context;
    /**
     * Receives every shape passed to processShape, and also groups by getRotation the shapes where
     * that value is nonzero; the constructor leaves it null.
     */
    public TextboxLinker shapeIndex;
    /**
     * processShape pushes each shape it handles onto this stack and does not pop it; the
     * constructor leaves it null.
     */
    public ShapeStack shapeStack;
    public PropertyApplier propertyApplier;
    public ShapeLinker shapeLinker;
    public ShapeSaveContext saveOptions;
    /**
     * Only bit 0x400 is read, by isCompatFlagSet.
     */
    public int flags;
    /**
     * Receives the OLE storages built in applyShapeProperties, keyed by the named index suffix;
     * OpenDocument charts are passed to it cast to ChartCollector, so it must be one whenever such
     * charts occur.
     */
    public SeriesMarker oleSink;
    /**
     * Receives only the storages of OLE objects whose getOleType is 1.
     */
    public NodeVisitor oleListener;
    /**
     * When set, linkShapes ends by logging a vertical alignment message for save formats 31, 10
     * and 11.
     */
    public boolean verticalAlignWarn;
    public NodeSet<Formattable> pendingItems = new NodeSet<Formattable>();

    /**
     * Builds its own ShapeLinker for the plot and a PropertyApplier; shapeIndex and shapeStack are
     * left for the caller to set.
     */
    public ShapeConverter(PlotState plot, int flags, ShapeSaveContext options, SeriesMarker oleSink, NodeVisitor oleListener)
    {
        this.context = plot;
        this.flags = flags;
        this.saveOptions = options;
        this.oleSink = oleSink;
        this.oleListener = oleListener;

        shapeLinker = new ShapeLinker(plot);
        propertyApplier = new PropertyApplier();
    }

    /**
     * Runs three passes that depend on each other. Ids are assigned first, then textbox links and
     * connector rules are checked against shapesById, and finally the shapes in context.indexList
     * have their chain content gathered into the head shape. Invalid links and rules are dropped
     * with a warning rather than failing.
     */
    public final void linkShapes()
    {
        ShapeLinker linker = this.shapeLinker;
        Shape background = linker.context.context.backgroundShape;
        // Ids start at 1025. A background shape takes 1025, so body shapes start at 1026; with
        // three body shapes they get 1026, 1027 and 1028.
        int nextId = 1025;
        if (background != null)
        {
            background.setTextAnchor(1025);
            nextId = 1026;
        }
        for (Shape shape : linker.bodyShapes)
        {
            linker.assignId(shape, nextId);
            nextId++;
        }
        // Story shapes are numbered from one after MathUtil.roundUp(nextId, 1024), and the story
        // children below continue the same counter.
        int storyId = MathUtil.roundUp(nextId, 1024) + 1;
        for (Shape shape : linker.storyShapes)
        {
            linker.assignId(shape, storyId);
            storyId++;
        }
        for (StoryNode story : linker.context.context.stories)
        {
            // Each story's children gathered by ChildList with 18 and true are numbered on from
            // the story shape ids.
            ChildList collection = new ChildList<>(story, 18, true);
            java.util.Iterator iterator = collection.iterator();
            while (iterator.hasNext())
            {
                linker.assignId((Shape)iterator.next(), storyId);
                storyId++;
            }
        }

        // validate textbox links
        HashMap linkedTargets = new HashMap<>();
        // A target accepts one incoming link. linkedTargets records each target id once it is
        // linked, so a second shape pointing at the same target fails the check and is warned
        // about.
        for (Shape shape : linker.shapesById.values())
        {
            // Property 138 is reset on every shape before its link is checked. A link survives
            // only if setRotation re-creates it below.
            int linkId = shape.getRotation();
            shape.removeProperty(138);
            // A zero link, or one naming no known shape, is dropped without a warning because
            // property 138 was already removed.
            if (linkId == 0)
                continue;

            Shape target = BitArrays.getOrNull(linker.shapesById, linkId);
            if (target == null)
                continue;

            // Both ends must also agree on whether property 4 is present; when they do,
            // setRotation stores the target's id and both ids go into indexList for the chain pass
            // below.
            if (!linkedTargets.containsKey(target.getTextRotation()) && (shape.getPropertyValueRaw(4) == null) == (target.getPropertyValueRaw(4) == null))
            {
                shape.setRotation(target.getTextRotation());
                linker.context.indexList.add(shape.getTextRotation());
                linker.context.indexList.add(target.getTextRotation());
                Integer targetId = target.getTextRotation();
                if (!linkedTargets.containsKey(targetId))
                    BitmapUtils.putValue(linkedTargets, targetId, Boolean.FALSE);
                continue;
            }
            app.doc.layout.LabelUtil.logFormatted(linker.context.context.warningCallback, 1, 17, "Invalid textbox link for shape {0}, removed.", shape.getTextRotation());
        }

        // validate connector rules
        for (Shape shape : linker.connectors)
        {
            // Each connector's rule is stored under 4156, and its start and end ids must both
            // resolve in shapesById.
            ConnectorRule rule = (ConnectorRule)shape.propertyMap.get(4156);
            Shape start = BitArrays.getOrNull(linker.shapesById, rule.startId);
            Shape end = BitArrays.getOrNull(linker.shapesById, rule.endId);
            // A valid rule has its ids rewritten to the resolved shapes' getTextRotation values,
            // and the connector is filed under attachedConnectors when property 3 is set,
            // otherwise under freeConnectors; an invalid rule is removed from the shape after the
            // warning.
            if (start != null && end != null)
            {
                rule.startId = start.getTextRotation();
                rule.endId = end.getTextRotation();
                ((ConnectorEndpoint)shape.getPropertyValueRaw(3) != null ? linker.context.attachedConnectors : linker.context.freeConnectors).add(shape);
                continue;
            }
            app.doc.layout.LabelUtil.logFormatted(linker.context.context.warningCallback, 1, 17, "Invalid connector rule for shape {0}, removed.", shape.getTextRotation());
            shape.propertyMap.remove(4156);
        }

        // A non-empty name seen twice sets context.locked, and the first shape with that name
        // keeps the entry.
        HashMap names = new HashMap<>();
        int index;
        for (Integer id : context.indexList)
        {
            Shape shape = getShapeById(id);

            if (app.codec.StringUtil.hasText(shape.getName()))
            {
                if (names.containsKey(shape.getName()))
                    context.locked = true;
                else
                    names.put(shape.getName(), shape);
            }

            // A shape is a chain head when no shape in indexList links to it, that is, when none
            // has a getRotation equal to its getTextRotation.
            index = -1;
            for (Integer item : context.indexList)
            {
                Shape pendingShape2 = getShapeById(item.intValue());
                if (pendingShape2.getRotation() == shape.getTextRotation()) 
                {
                    index = item.intValue();
                    break;
                }
            }

            if (index == -1) // not found
            {
                // The head gets an empty ElementContext child when it has none, so the content of
                // the following shapes has somewhere to go.
                if (shape.childNodes().getCount() == 0)
                    shape.appendChild(new ElementContext(context.context));

                index = shape.getRotation();
                Shape pendingShape = null;
                // Follows getRotation from shape to shape until getShapeById returns null, moving
                // the children of every linked shape that has any into the head.
                while ((pendingShape = getShapeById(index)) != null)
                {
                    if (pendingShape.childNodes().getCount() > 0)
                    {
                        // the last composite child of the first shape receives the content
                        NodeIterator iterator = (NodeIterator)shape.childNodes().iterator();
                        DocumentNode last = null;
                        while (iterator.hasNext())
                        {
                            DocumentNode child = iterator.next();
                            if (child.isComposite())
                                last = child;
                        }
                        moveShapesInto(pendingShape, (ParentNode)last);
                    }
                    index = pendingShape.getRotation();
                }
            }
        }

        if (verticalAlignWarn)
        {
            String text = null;
            // Only save format 31 and formats 10 and 11 produce a message; any other format logs
            // nothing, even with the warning flag set.
            switch (context.element.getSaveFormat())
            {
            case 31:
                text = MessageFormatter.format("Textbox vertical alignment is not supported in save format.");
                break;
            case 11:
            case 10:
                text = "Textbox vertical alignment is compatible only with Word 2007.";
                break;
            }
            if (text != null)
                logMessage(1, 4, text);
        }
    }

    /**
     * Moves the children of from to the end of to, keeping their order. A composite child that to
     * cannot accept is unpacked: its own children are moved recursively and the child itself is
     * then removed. Any other child that to cannot accept stays in from.
     */
    public static void moveShapesInto(ParentNode from, ParentNode to)
    {
        DocumentNode node;
        for (Object item : from.childNodes().asList()) 
        {
            node = (DocumentNode)item;
            if (node.isComposite() && !to.canAcceptChild(node))
            {
                moveShapesInto((ParentNode)node, to); 
                node.remove();
            }
            else
            {
                if (!to.canAcceptChild(node))
                    continue;

                to.insertChildAt(node, to.lastChild, true);
            }
        }
    }

    /**
     * May return null, which logMessage checks before logging.
     */
    public final DocumentLogger getLogger()
    {
        return context.context.warningCallback;
    }

    /**
     * Inline shapes, with layout mode 0, are left alone. A floating shape met with a code from 2
     * to 5 is logged and then either moved or made inline; other codes change nothing.
     */
    public final void fixFloatingShape(Shape shape, int code)
    {
        if (shape.getLayoutMode() == 0)
            return;

        // attach floating shape directly to body
        switch (code)
        {
        case 2:
        case 3:
        case 4:
        case 5:
            logMessage(0x10000000, 17, "Floating shape in unexpected story");

            // Only kind 1 shapes with animation type or direction 1 are moved; all other shapes
            // become inline by setting layout mode 0.
            boolean indented = shape.getAnimationType() == 1 || shape.getAnimationDirection() == 1;

            if (shape.shapeKind == 1 && indented) 
            {
                BaseDocument editContext = shape.getEditContext();
                EditRange document = editContext instanceof EditRange ? (EditRange)editContext : null;
                // The shape goes at the end of the first paragraph of the last section's body; when
                // there is none, the shape stays where it is.
                ParentNode body = document == null ? null : document.getLastSection().getBody().getFirstParagraph();
                if (body != null)
                    body.insertChildAt(shape, body.lastChild, true);
            }
            else
            {
                shape.setLayoutMode(0);
            }
            break;
        }
    }

    /**
     * Does nothing when there is no warning callback.
     */
    public final void logMessage(int level, int category, String message)
    {
        if (getLogger() != null)
            TextMathUtils.submitNewRecord(level, category, message, getLogger());
    }

    /**
     * For example, flags 0x401 give true and 0x3FF give false.
     */
    public final boolean isCompatFlagSet()
    {
        return ((flags & 0x400) == 1024);
    }

    /**
     * Looks the id up in context.nodeQueue; the chain walk in linkShapes stops when this returns
     * null.
     */
    public final Shape getShapeById(int id)
    {
        return context.nodeQueue.get(id);
    }

    /**
     * Needs an OLE shape whose ProgId equals opendocument.ChartDocument.1 exactly; calling equals
     * on the literal makes a null ProgId give false.
     */
    public static boolean isOpenDocumentChart(ContainerShape shape)
    {
        return shape.isOleObject() && "opendocument.ChartDocument.1".equals(shape.getOleFormat().getProgId());
    }

    /**
     * Each path that does not throw returns 0. Shapes that are not root level are only pushed,
     * fixed up, measured and collected as textboxes; the DrawingML conversion, layering and the
     * compatibility warning apply to root-level shapes only.
     */
    public final int processShape(Shape shape, int code, boolean flag)
    {
        ElementContext elementContext = null;

        shapeStack.shapes.push(shape);
        fixFloatingShape(shape, code);

        shape.applyAnimationValues();

        ChartArea chartArea;
        double itemLabelXPosition;
        double itemLabelZPosition;

        // Root-level sizes are converted with GeometryUtil.toPoints, while nested sizes are used
        // as they are; an undefined width or height leaves that side of the frame bounds
        // unchanged.
        if (shape.hasSize())
        {
            itemLabelXPosition = shape.isRootLevel() ? GeometryUtil.toPoints(shape.getWidth()) : shape.getWidth();
            itemLabelZPosition = shape.isRootLevel() ? GeometryUtil.toPoints(shape.getHeight()) : shape.getHeight();

            chartArea = shape.parentFrame.getBounds();

            if (!MathUtil.isUndefined(itemLabelXPosition))
                chartArea.width = itemLabelXPosition;

            if (!MathUtil.isUndefined(itemLabelZPosition))
                chartArea.height = itemLabelZPosition;
        }

        // Frame kinds 6 and 13 are treated as chart spaces. When the title's chart space has a
        // first group with at least one entry, the edit context is refreshed, and a null model in
        // that entry throws.
        Frame model = shape.parentFrame;
        if (model.getKind() == 6 || model.getKind() == 13)
        {
            TitleElement captionContext = ((ChartSpace)model).chart.title;
            if (captionContext != null)
            {
                ChartSpace chartSpace = captionContext.chartSpace;
                if (chartSpace != null)
                {
                    DocumentNode node = chartSpace.node;
                    if (node != null && node.getItems().size() > 0)
                    {
                        GroupEntry group = (GroupEntry)captionContext.chartSpace.node.getItems().get(0);
                        if (group.entries.size() > 0)
                        {
                            ShapeModel firstModel = ((ShapeModelHolder)group.entries.get(0)).getModel();
                            shape.getEditContext().refresh();
                            Objects.requireNonNull(firstModel);
                        }
                    }
                }
            }
        }

        // collect textboxes
        if (shape.getRotation() != 0)
        {
            // The list for a link value is created on first use, so every shape with the same
            // nonzero getRotation ends up in one list.
            ArrayList<Shape> collection = null;
            int rotation = shape.getRotation();
            if (!shapeIndex.textboxesByLink.containsKey(rotation))
            {
                collection = new ArrayList<Shape>();
                shapeIndex.textboxesByLink.put(rotation, collection);
            }
            BitmapUtils.addItem(shapeIndex.textboxesByLink.get(rotation), shape);
        }
        BitmapUtils.addItem(shapeIndex.textboxes, shape);

        if (!shape.isRootLevel())
            return 0;

        // DrawingML shapes are kept as they are for save formats 50, 51, 52, 71 and 72; for any
        // other shape or format, the conversion and placement steps below run.
        if (!(shape.isDrawingMl() && (saveOptions.plot.element.getSaveFormat() == 52 || saveOptions.plot.element.getSaveFormat() == 50 || saveOptions.plot.element.getSaveFormat() == 51 || saveOptions.plot.element.getSaveFormat() == 71 || saveOptions.plot.element.getSaveFormat() == 72)))
        {
            // The frame style target is cleared when the cached size no longer matches the content
            // hash of a shape that has a parent shape.
            if (shape.cachedLocalSize != shape.getContentHash() && shape.getParentShape() != null)
            {
                shape.extraProperties.getFrameStyle().target = null; 
            }

            // The owner element is moved into the shape's edit context when it sits in a different
            // one.
            if (shape.getOwnerElement() != null && shape.getOwnerElement().getEditContext() != shape.getEditContext())
                shape.getOwnerElement().setParent(shape.getEditContext());

            // Conversion starts from the inline setting. When only floating is set, an image
            // container (kind 0, node type 18) with data converts only if ImageFormats recognises
            // its bytes, and the reader is closed in finally even if that check throws.
            boolean autofit = saveOptions.isFloating();
            boolean convert = saveOptions.isInline();
            if (!convert && autofit && shape.shapeKind == 0 && shape.getNodeType() == 18)
            {
                ShapeImageData imageData = ((ContainerShape)shape).getImageData();
                if (imageData.hasData())
                {
                    ByteAccumulator reader = new ByteAccumulator(imageData.getBytes(), true);
                    try
                    {
                        convert = ImageFormats.isSupported(reader);
                    }
                    finally
                    {
                        reader.close();
                    }
                }
            }

            // The shape is replaced by the converted element and removed, and the element's compat
            // is cleared. The map records the shape even when conversion returned null, and the
            // log message names the save format.
            if (convert)
            {
                DocumentNode mathElement = LabelUtil.convertShape(shape, saveOptions.plot, autofit);
                if (mathElement != null)
                {
                    ShapeReplacer.replace(mathElement, shape);
                    shape.remove();
                    BaseDocument editContext = mathElement.getEditContext();
                    EditRange mathEditContext = editContext instanceof EditRange ? (EditRange)editContext : null;
                    if (mathEditContext != null)
                        mathEditContext.compat = null;
                }

                if (mathElement != null)
                    mathElement.acceptVisitor(saveOptions.visitor);

                BitmapUtils.putValue(saveOptions.map, shape, mathElement);

                Object[] args = new Object[1];
                int formatIndex = FormatUtil.mapFormat(saveOptions.plot.element.getSaveFormat());
                String formatName = FormatNames.DEFAULT.getName(formatIndex);
                app.codec.StringUtil.hasText(formatName);
                args[0] = formatName;
                saveOptions.log(2, MessageFormatter.format("DrawingML is not supported in {0} format and will be converted to shape.", args));
            }
            else if (saveOptions.plot.isDrawingTarget())
            {
                // Properties 1988 or 1989 invalidate the document cache, which is created first if
                // it is missing.
                if (shape.propertyMap.contains(1988) || shape.propertyMap.contains(1989))
                {
                    EditRange document = saveOptions.plot.context;
                    if (document.cache == null)
                        document.cache = new DocumentCache();
                    document.cache.invalidate();
                }

                // With a parent shape that saveOptions does not match, mode 0 applies the options
                // to the shape and other modes send the parent to the visitor; a matching parent
                // only clears the frame style target.
                if (shape.getParentShape() != null)
                {
                    if (!saveOptions.matches(shape.getParentShape()))
                    {
                        if (saveOptions.getMode() == 0) 
                            saveOptions.applyTo(shape);
                        else
                            shape.getParentShape().acceptVisitor(saveOptions.visitor);
                    }
                    else 
                    {
                        shape.extraProperties.getFrameStyle().target = null;
                    }
                }
                else if (DrawingWriter2.needsLineBreak(shape, saveOptions.getMode())) 
                {
                    // A parentless shape that needs a line break is converted with autofit on. The
                    // result is wrapped in a new ElementContext, linked back through property 790,
                    // and then handled by mode as above.
                    Shape parentShape = LabelUtil.convertShape(shape, saveOptions.plot, true);
                    if (parentShape != null)
                    {
                        elementContext = new ElementContext(shape.getEditContext());
                        elementContext.insertChildAt(parentShape, elementContext.lastChild, true);

                        ElementLink link = new ElementLink();
                        link.target = elementContext;
                        shape.extraProperties.setProperty(790, link);

                        if (saveOptions.getMode() == 0)
                            saveOptions.applyTo(shape);
                        else
                            shape.getParentShape().acceptVisitor(saveOptions.visitor);
                    }
                }
            }
            else if (!saveOptions.plot.element.isLegacy() && ShapeTypes.isAnchored(shape))
            {
                // For a non-legacy element and an anchored shape, the headers must exist before
                // the options are applied, or requireNonNull throws.
                Objects.requireNonNull(saveOptions.plot.context.getHeaders());
                saveOptions.applyTo(shape);
            }
        }

        if (shape.isOleObject())
            context.addToLayer(shape, flag);

        // The IsLayoutInCell warning applies only when isPolarKind is true, the compatibility
        // version is above 14 and the shape is kind 0. It is raised only for OLE shapes whose
        // outermost ancestor is an ElementContext at the start of a block, and the Boolean cast
        // throws on a null property 944.
        if (context.isPolarKind() && context.context.settings.compatibility.compatVersion > 14 && shape.shapeKind == 0)
        {
            boolean inOleParagraph = false;
            if (shape.isOleObject())
            {
                ParentNode ancestor = shape.getOutermostAncestor();
                ElementContext view = ancestor instanceof ElementContext ? (ElementContext)ancestor : null;
                inOleParagraph = view != null && view.isAtStartOfBlock();
            }
            if (inOleParagraph && !(Boolean) shape.getPropertyValue(944))
                logMessage(0x10000000, 17, "Value of the IsLayoutInCell property has no effect for DML shapes if a document is optimized for the version 2013 or higher.");
        }

        return 0;
    }

    /**
     * Replaces the value under key with Color2.EMPTY only when it equals Color2(239, 17, 0, 0); an
     * absent key or any other color is left as is.
     */
    public static void clearDefaultProperty(AttributeBase extraProperties, int key)
    {
        Color2 defaultColor = new Color2(239, 17, 0, 0);
        if (extraProperties.contains(key) && Color2.areEqual((Color2)extraProperties.get(key), defaultColor))
            extraProperties.set(key, Color2.EMPTY);
    }

    /**
     * True for a drawing target or for save format 31; it gates border creation and the top reset
     * in applyShapeProperties.
     */
    public final boolean isSpecialTarget()
    {
        return context.isDrawingTarget() || context.element.getSaveFormat() == 31;
    }

    /**
     * Order matters. The shape is attached and layered, and properties 4102, 4110 and 4111 are
     * applied before the bytes under 4110 and 4111 are transformed; the floating-shape fix runs
     * last, after all property changes.
     */
    public final void applyShapeProperties(Shape shape, int code, boolean flag)
    {
        shape.applyAnimationValues();

        // Offsets are reset except for shape type 100 and node type 17.
        if (shape.getShapeType() != 100 && shape.getNodeType() != 17)
            shape.resetOffsets();

        shapeLinker.attachShape(shape, flag);

        context.addToLayer(shape, flag);

        propertyApplier.apply(shape, 4102);
        propertyApplier.apply(shape, 4110);
        propertyApplier.apply(shape, 4111);

        ContainerShape container;

        if (shape.isOleObject())
        {
            container = (ContainerShape)shape;

            // An embedded, unlinked OpenDocument chart goes to oleSink as a ChartCollector, except
            // for save formats 60 and 61.
            if (isOpenDocumentChart(container) && !container.getImageData().isLinked() && (context.element.getSaveFormat() != 60 && context.element.getSaveFormat() != 61))
            {
                ((ChartCollector)oleSink).addChart(container);
            }
            Formattable progId;
            LiteralTextRun literal;
            ControlRun control;
            OleStorage2 value;

            // OLE storages are built only when isLineKind is true or the save format is 31 or 30.
            if (context.isLineKind() || context.element.getSaveFormat() == 31 || context.element.getSaveFormat() == 30)
            {
                progId = new Formattable(ProgIdUtil.normalize(container.getOleFormat().getProgId()));
                Formattable empty = Formattable.EMPTY;
                // A ProgId that normalizes to the empty value only triggers a warning, and
                // processing continues.
                if (Formattable.areEqual(progId, empty))
                    logMessage(0x1000000, 4, MessageFormatter.format("Unknown ProgId value '{0}'. This might cause inaccessible OLE embedding.", container.getOleFormat().getProgId()));
                value = null;

                // A literal index creates a new Package storage unless the container is an OOXML
                // control, which gets only a message and no storage.
                Object namedIndex = container.getOleFormat().getNamedIndex();
                if ((literal = namedIndex instanceof LiteralTextRun ? (LiteralTextRun)namedIndex : null) != null)
                {
                    if (!container.isOoxmlControl())
                        value = OleUtil.createStorage(container.getOleFormat().getProgId(), literal.owner, "Package", container.getOleFormat().isLinked());
                    else
                        logMessage(1, 10, "OOXML control is not supported in DOC and will be converted to image.");
                }
                else 
                {
                    Object controlIndex = container.getOleFormat().getNamedIndex();
                    if ((control = controlIndex instanceof ControlRun ? (ControlRun)controlIndex : null) != null)
                    {
                        // The embedded storage of a control is reused. It receives the class id
                        // normalized from the ProgId only when its own class id is empty.
                        value = control.embedded;
                        if (Formattable.areEqual(value.clsid, empty)) 
                            value.clsid = progId;
                    }
                }

                // The storage is registered with oleSink before the type switch, so an unexpected
                // type throws after registration. Type 1 also goes to oleListener, and type 3
                // marks the plot as having linked OLE.
                if (value != null)
                {
                    oleSink.register(container.getOleFormat().getNamedIndex().getIndexSuffix(), value);

                    switch (container.getOleType())
                    {
                    case 1:
                        oleListener.register(container.getOleFormat().getNamedIndex().getIndexSuffix(), value);
                        break;
                    case 2:
                        break;
                    case 3:
                        context.hasLinkedOle = true;
                        break;
                    default:
                        throw new IllegalStateException("Unexpected OLE object type.");
                    }
                }
            }
        }

        // A type 100 shape with no direct property 326 gets an empty Attribute array.
        if (shape.getShapeType() == 100 && shape.propertyMap.getDirect(326) == null)
            shape.propertyMap.set(326, new Attribute[0]);

        // With the compatibility bit set, properties 385 and 448 lose the default color value.
        if (isCompatFlagSet())
        {
            clearDefaultProperty(shape.propertyMap, 385);
            clearDefaultProperty(shape.propertyMap, 448);
        }

        // For containers, the raw bytes under 4110 and 4111 and the image bytes are each passed
        // through ByteCodec.transform and stored back; absent values are skipped.
        if (shape.getNodeType() == 18)
        {
            container = (ContainerShape)shape;
            int[] keys = {4110, 4111};
            for (int index2 = 0; index2 < 2; index2++)
            {
                int key = keys[index2];
                byte[] image = (byte[])shape.getPropertyValueRaw(key);
                if (image != null) 
                {
                    image = ByteCodec.transform(image);
                    shape.propertyMap.set(key, image);
                }
            }

            if (container.hasImageBytes())
            {
                byte[] imageData = container.getImageData().getBytes();
                imageData = ByteCodec.transform(imageData);
                container.getImageData().store.setBytes(imageData);

                // Rasterization runs only after the transform, only with the compatibility bit
                // set, and only on a rasterizable container whose shape type is not 1.
                if (isCompatFlagSet() && container.isRasterizable() && container.getShapeType() != 1)
                {
                    container.rasterize();
                }
            }
        }

        // Borders are created for a type 100 shape only when property 343 is missing, its edit
        // context is an EditRange with a Word-compatible compat mode, and the target is not
        // special.
        if (shape.getShapeType() == 100)
        {
            BorderStyles[] prop = (BorderStyles[])shape.getPropertyValue(343);
            BaseDocument editContext = shape.getEditContext();
            EditRange model = editContext instanceof EditRange ? (EditRange)editContext : null;
            if (prop == null && model != null && FormatUtil.isWordCompatible(model.compatMode) && !isSpecialTarget())
            {
                prop = ((ContainerShape)shape).createBorders();
                shape.propertyMap.set(343, prop);
            }
        }

        if (shape.getShapeType() == 20)
        {
            double e;
            double num;
            double[] value;

            e = shape.getWidth();
            num = shape.getHeight();

            // Each coordinate takes the shape's width (for a point's x) or height (for its y) when
            // that value is positive, and 0 otherwise (the far or near edge, as
            // LabelUtil.writeEndpoints places a line's ends). For example, width 12.4 and height
            // 7.6 with a first point of x 5 and y 0 give (round(12.4), 0). Fewer than two points
            // leave 325 unchanged.
            PathPoint[] points = (PathPoint[])shape.getPropertyValue(325);
            if (points != null && points.length >= 2)
            {
                value = new double[]{ points[0].x.value > 0 ? e + 0.0 : 0.0, points[0].y.value > 0 ? num + 0.0 : 0.0, points[1].x.value > 0 ? e + 0.0 : 0.0, points[1].y.value > 0 ? num + 0.0 : 0.0 };
            }
            else
            {
                value = new double[0];
            }

            if (value.length != 0)
            {
                points = new PathPoint[]{ new PathPoint(MathUtil.round(value[0]), MathUtil.round(value[1])), new PathPoint(MathUtil.round(value[2]), MathUtil.round(value[3])) };
                shape.propertyMap.set(325, points);
            }
        }

        // The cast unboxes property 913, so a null value throws. A defined top is stored
        // as 0.0 under property 4130.
        if (shape.shapeKind != 0 && shape.isRootLevel() && (isSpecialTarget() || isCompatFlagSet()) && 1 == ((Integer)shape.getPropertyValue(913)).intValue())
        {
            if (!MathUtil.isUndefined(shape.getTop()))
            {
                shape.propertyMap.set(4130, (Double)0.0);
            }
        }

        // Runs after all the property changes; a shape that is inline by then is left alone.
        fixFloatingShape(shape, code);
    }
}
