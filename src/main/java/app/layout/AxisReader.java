/*
 * Parses one chart axis element from an XML stream into an Axis2. readAxis picks the axis kind
 * from the element's tag and reads optional id and hidden entries. It then walks each child,
 * dispatching on the child's position in axisTagNames to fill scaling, gridline, tick, crossing,
 * unit and display-units settings. After the children, applyDefaults points the title style stores
 * at a default container, and tick settings still unset are filled from a document flag.
 * readGridlines reads through the context held in part, so it is used on an AxisReader built over
 * the same DocumentContext that readAxis is consuming.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.StringUtil;

public final class AxisReader extends BaseReader
{
    /**
     * A tag's position in this list is the case number the switches below test, so inserting or
     * reordering a name shifts every later case. For example, id is 0, extLst is 37, catAx is 38
     * and axis is 42.
     */
    public static final ContentTypeTable axisTagNames = new ContentTypeTable(
            "id", "hidden", "axId", "catScaling", "valScaling", "scaling", "delete",
            "axPos", "majorGridlines", "minorGridlines", "title",
            "numFmt", "majorTickMark", "minorTickMark", "majorTickMarks", "minorTickMarks",
            "tickLabels", "tickLblPos", "spPr", "txPr", "crossAx",
            "crosses", "crossesAt", "crossBetween", "majorUnit",
            "minorUnit", "dispUnits", "units", "auto", "lblAlgn",
            "lblOffset", "tickLblSkip", "tickMarkSkip", "noMultiLvlLbl", "baseTimeUnit",
            "majorTimeUnit", "minorTimeUnit", "extLst",
            "catAx", "dateAx", "serAx", "valAx", "axis");
    /**
     * The context whose reader readGridlines consumes; the constructor sets it.
     */
    public DocumentContext part;

    /**
     * Builds a fresh PropertyContainer for every call, so each axis gets its own default style
     * map. The -90 degree rotation goes under property 8 only for stacked-orientation axes.
     */
    public static void applyDefaults(Axis2 axis)
    {
        PropertyContainer container = new PropertyContainer();
        if (axis.isStackedOrientation())
            container.setProperty(8, RotationSpec.fromDegrees(-90.0));

        // The title and the display units label inherit the (possibly rotated) default style
        if (axis.titleNode != null)
            ((StyleStore) axis.titleNode.getFormat().getPlot().styleMap).parent = new ValueHolder(container.styleMap);

        // getTitleNode() is dereferenced directly here, so it has to return a node. Only its title
        // field is checked for null.
        if (axis.getTitleNode().title != null)
            ((StyleStore) axis.getTitleNode().title.getFormat().getPlot().styleMap).parent = new ValueHolder(container.styleMap);
    }

    /**
     * Expects the reader to sit on an axis start element and consumes that element's children. It
     * returns the populated axis, or throws IllegalArgumentException when the tag is not one of
     * the five axis tags.
     */
    public static Axis2 readAxis(DocumentContext context, AxisOptions options)
    {
        AxisReader axisReader = new AxisReader(context);
        XmlStreamReader reader = context.reader;
        String axisTag = reader.getLocalName();
        Axis2 axis;
        // catAx and dateAx build kind 0, serAx builds kind 1, and valAx and axis build kind 2. For
        // example, a valAx tag has index 41 and produces new Axis2(2, options).
        switch (axisTagNames.indexOf(axisTag))
        {
            case 38:
            case 39:
                axis = new Axis2(0, options);
                break;
            case 40:
                axis = new Axis2(1, options);
                break;
            case 41:
            case 42:
                axis = new Axis2(2, options);
                break;
            default:
                throw new IllegalArgumentException("Unexpected axis type.");
        }

        // When isPrimary() holds, property 2 records whether the tag was dateAx. This keeps catAx
        // and dateAx apart even though both build kind 0.
        if (axis.isPrimary())
            axis.properties.set(2, "dateAx".equals(axisTag));

        // The id and hidden entries are read only when the element's namespace matches
        // NumberUtils.namespace(28, false). Elements in other namespaces skip straight to their
        // children.
        if (MessageFormatter.matches(reader.getNamespace(), NumberUtils.namespace(28, false)))
        {
            // Each id child sets the index and then calls options.addAxisId with the resulting
            // axis index. A repeated id therefore calls it again.
            while (reader.hasNext())
                switch (axisTagNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        axis.setIndex(reader.readIndex());
                        options.addAxisId(axis.getAxisIndex());
                        break;
                    case 1:
                        axis.setEnabled(reader.readFlag());
                        break;
                    default:
                        // Here an unknown child is only reported and not skipped, unlike the main
                        // loop's default.
                        BaseReader.reportUnknown(reader);
                }

            // Line style 3 is set whenever this namespace branch runs, even with no children. A
            // later tickLabels child replaces it with 2, and a tickLblPos child replaces it with
            // its parsed value.
            axis.setLineStyle(3);
        }

        reader.endChildren();

        // One pass per child of the axis element. Each case consumes its child, and the default
        // reports and skips, so unknown children do not stall the loop.
        while (reader.isChild(axisTag))
            switch (axisTagNames.indexOf(reader.getLocalName()))
            {
                case 2:
                    axis.setIndex(reader.getIntAttr("val", 0));
                    break;
                case 3:
                {
                    // catScaling sets axisType 0 and keeps only element 45 of
                    // ChartReaders.elementNames, read into the axis format's margin.
                    axis.axisType = 0;
                    ComputedStyle axisFormat = axis.getAxisFormat();
                    ContentTypeTable typeTable = ChartReaders.elementNames;
                    while (reader.hasNext())
                        if (ChartReaders.elementNames.indexOf(reader.getLocalName()) == 45)
                            ChartReaders.readValueInto(reader, axisFormat.margin);
                        else
                            BaseReader.reportUnknown(reader);

                    reader.endChildren();
                    break;
                }
                case 4:
                {
                    // valScaling sets axisType 2. Entries 59 and 60 become the bottom and top
                    // bounds through readAxisBound, and 62 and 63 are read into the existing major
                    // and minor scale objects.
                    axis.axisType = 2;
                    ContentTypeTable typeTable = ChartReaders.elementNames;
                    while (reader.hasNext())
                    {
                        NumericValue2 scale;
                        switch (ChartReaders.elementNames.indexOf(reader.getLocalName()))
                        {
                            case 59:
                                axis.getAxisFormat().setBorderBottom(ChartReaders.readAxisBound(reader));
                                break;
                            case 60:
                                axis.getAxisFormat().setBorderTop(ChartReaders.readAxisBound(reader));
                                break;
                            case 62:
                                scale = axis.getMajorScale();
                                ChartReaders.readValueInto(reader, scale);
                                break;
                            case 63:
                                scale = axis.getMinorScale();
                                ChartReaders.readValueInto(reader, scale);
                                break;
                            default:
                                BaseReader.reportUnknown(reader);
                        }
                    }

                    reader.endChildren();
                    break;
                }
                case 5:
                {
                    // Plain scaling edits the same ComputedStyle without touching axisType, so it
                    // keeps whatever a catScaling or valScaling child set.
                    ComputedStyle scaling = axis.getAxisFormat();
                    ContentTypeTable typeTable = ChartReaders.elementNames;
                    XmlStreamReader scalingReader = context.reader;
                    while (scalingReader.isChildAt("scaling", 0))
                    {
                        switch (ChartReaders.elementNames.indexOf(scalingReader.getLocalName()))
                        {
                            case 14:
                                scaling.tabStops = DrawingReader.readExtensions(context);
                                break;
                            case 58:
                            {
                                // The NaN default lets an absent val leave value and valueKind
                                // untouched. A val of 10 sets value to 10.0 and valueKind to 1.
                                double parsedValue = scalingReader.getDoubleAttr("val", Double.NaN);
                                if (!Double.isNaN(parsedValue))
                                {
                                    scaling.value = parsedValue;
                                    scaling.valueKind = 1;
                                }
                                break;
                            }
                            case 59:
                                // Unlike valScaling, these bounds are built directly from val,
                                // with 0.0 standing in when val is missing.
                                scaling.setBorderBottom(new AxisBound(scalingReader.getDoubleAttr("val", 0.0D)));
                                break;
                            case 60:
                                scaling.setBorderTop(new AxisBound(scalingReader.getDoubleAttr("val", 0.0D)));
                                break;
                            case 61:
                            {
                                // A missing val is read as minMax before it reaches the
                                // orientation parser.
                                String orientation = scalingReader.getStringAttr("val", "minMax");
                                scaling.spanDefault = ValueParsers.orientationParser.parse(orientation, 1);
                                break;
                            }
                            default:
                                BaseReader.reportUnknown(scalingReader);
                                scalingReader.skip();
                        }
                    }

                    break;
                }
                case 6:
                    // delete reads as true when val is absent, and that flag goes to setEnabled
                    // unchanged.
                    axis.setEnabled(reader.getBoolAttr("val", true));
                    break;
                case 7:
                {
                    String position = reader.getStringAttr("val", "");
                    axis.setOrientation(ValueParsers.displayModeParser.parse(position, 0));
                    break;
                }
                case 8:
                {
                    // axisReader was built on this same context, so readGridlines consumes this
                    // element's children from the shared reader. Major and minor gridlines land in
                    // properties 18 and 19.
                    GridlineFormat majorGridlines = axisReader.readGridlines("majorGridlines");
                    axis.properties.set(18, majorGridlines);
                    break;
                }
                case 9:
                {
                    GridlineFormat minorGridlines = axisReader.readGridlines("minorGridlines");
                    axis.properties.set(19, minorGridlines);
                    break;
                }
                case 10:
                    // The title stored here is what applyDefaults later links to the default
                    // style, so it must be read before applyDefaults runs.
                    axis.titleNode = ChartReaders.readTitle(axis, context);
                    break;
                case 11:
                {
                    LocaleSpec textStyle = ChartReaders.readTextStyle(reader);
                    axis.properties.set(21, textStyle);
                    break;
                }
                case 12:
                {
                    // The major tick mark goes through setZOrder, while the minor one is stored
                    // directly under property 17. Both are checked again at the end when they are
                    // missing.
                    String str = reader.getStringAttr("val", "");
                    axis.setZOrder(ValueParsers.parseTickPos(str));
                    break;
                }
                case 13:
                {
                    String str = reader.getStringAttr("val", "");
                    axis.properties.set(17, ValueParsers.parseTickPos(str));
                    break;
                }
                case 14:
                    // The plural tick-mark elements hand readStyleFlags a pair of property
                    // indexes, 16 and 29 for major and 17 and 30 for minor.
                    ChartReaders.readStyleFlags(context, axis.properties, 16, 29);
                    break;
                case 15:
                    ChartReaders.readStyleFlags(context, axis.properties, 17, 30);
                    break;
                case 16:
                {
                    // Sets line style 2 before reading children. Only extLst (index 37) is kept,
                    // under property 27, and any other child is reported and skipped.
                    axis.setLineStyle(2);
                    XmlStreamReader xmlReader = context.reader;
                    while (xmlReader.isChildAt("tickLabels", 0))
                        switch (axisTagNames.indexOf(xmlReader.getLocalName()))
                        {
                            case 37:
                                NameTree<ExtensionEntry> extensions = DrawingReader.readExtensions(context);
                                axis.properties.set(27, extensions);
                                break;
                            default:
                                BaseReader.reportUnknown(xmlReader);
                                xmlReader.skip();
                        }

                    break;
                }
                case 17:
                {
                    String str = reader.getStringAttr("val", "");
                    axis.setLineStyle(ValueParsers.tickLabelParser.parse(str, 2));
                    break;
                }
                case 18:
                    ChartReaders.readLines(context, axis.getChartAxis());
                    break;
                case 19:
                    ChartReaders.readShapeProps(context, axis.getChart());
                    break;
                case 20:
                {
                    // The cross axis id is kept as a plain int in property 7, or 0 when val is
                    // absent.
                    int crossAxis = reader.getIntAttr("val", 0);
                    axis.properties.set(7, crossAxis);
                    break;
                }
                case 21:
                {
                    String str = reader.getStringAttr("val", "");
                    axis.setAxisPosition(ValueParsers.axisPosParser.parse(str, 0));
                    break;
                }
                case 22:
                {
                    double crossesAt = reader.getDoubleAttr("val", 0.0D);
                    axis.properties.set(6, crossesAt);
                    // Forces axis position 3 alongside the crossing value in property 6. A crosses
                    // element that comes later overwrites the position but leaves property 6 in
                    // place.
                    axis.setAxisPosition(3);
                    break;
                }
                case 23:
                {
                    String str = reader.getStringAttr("val", "");
                    int crossBetween = ValueParsers.crossBetweenParser.parse(str, 0);
                    axis.properties.set(8, crossBetween);
                    break;
                }
                case 24:
                {
                    NumericValue2 majorScale = axis.getMajorScale();
                    // A missing val gives 1.0 here and 0.5 for minorUnit, written into the
                    // existing scale objects.
                    majorScale.setValue(reader.getDoubleAttr("val", 1.0D));
                    break;
                }
                case 25:
                {
                    NumericValue2 minorScale = axis.getMinorScale();
                    minorScale.setValue(reader.getDoubleAttr("val", 0.5D));
                    break;
                }
                case 26:
                case 27:
                {
                    ContentTypeTable typeTable = ChartReaders.elementNames;
                    XmlStreamReader unitsReader = context.reader;
                    // The display-units object is built up front. It is dropped only when the
                    // element turns out to have neither a unit attribute nor children.
                    Axis displayUnits = new Axis();
                    String unitsTag = unitsReader.getLocalName();
                    String unitAttr;
                    int unit = 0;
                    boolean empty = false;
                    boolean unitPending;
                    // The unit attribute counts only in the same namespace tested for id and
                    // hidden. Elsewhere, or when the attribute is empty, the element starts out
                    // marked empty.
                    if (MessageFormatter.matches(unitsReader.getNamespace(), NumberUtils.namespace(28, false))
                            && StringUtil.isNotEmpty(unitAttr = unitsReader.getStringAttr("unit", "")))
                    {
                        unit = ValueParsers.unitParser.parse(unitAttr, 9);
                        unitPending = true;
                    }
                    else
                    {
                        empty = true;
                        unitPending = false;
                    }

                    // Each pass either applies a pending built-in unit or consumes one child. For
                    // example, unit="millions" is applied on the first pass, the next pass finds
                    // no child, and the object is stored under property 9.
                    while (true)
                    {
                        if (unitPending)
                            displayUnits.setBuiltInUnit(unit);
                        else
                        {
                            if (!unitsReader.isChild(unitsTag))
                            {
                                // No attribute and no children: the element carries no units
                                if (empty)
                                    displayUnits = null;

                                if (displayUnits != null)
                                    displayUnits.chart = axis;

                                axis.properties.set(9, displayUnits);
                                break;
                            }

                            switch (ChartReaders.elementNames.indexOf(unitsReader.getLocalName()))
                            {
                                case 14:
                                    displayUnits.extensions = DrawingReader.readExtensions(context);
                                    break;
                                case 64:
                                {
                                    String unitName = unitsReader.getStringAttr("val", "thousands");
                                    unit = ValueParsers.unitParser.parse(unitName, 9);
                                    unitPending = true;
                                    // continue bypasses the resets at the loop's end, so the next
                                    // pass applies this unit before any further child is read.
                                    continue;
                                }
                                case 65:
                                {
                                    double customValue = unitsReader.getDoubleAttr("val", 0.0D);
                                    // Unit 1 is the custom unit, with the explicit value; a missing val
                                    // gives 0.0.
                                    displayUnits.builtInUnit = 1;
                                    displayUnits.customUnitValue = customValue;
                                    break;
                                }
                                case 66:
                                case 67:
                                {
                                    XmlStreamReader labelReader = context.reader;
                                    // Label children fill a TitleFormat tied to this axis, which
                                    // becomes the display units' title. Unknown children are
                                    // reported and skipped so the inner loop advances.
                                    TitleFormat labelFormat = new TitleFormat(axis);
                                    String labelTag = labelReader.getLocalName();
                                    while (labelReader.isChild(labelTag))
                                        switch (ChartReaders.elementNames.indexOf(labelReader.getLocalName()))
                                        {
                                            case 14:
                                                labelFormat.extensions = DrawingReader.readExtensions(context);
                                                break;
                                            case 18:
                                                ChartReaders.readLines(context, labelFormat.getTextProps());
                                                break;
                                            case 22:
                                                labelFormat.richText = ChartReaders.readRichText(context);
                                                break;
                                            case 25:
                                                ChartReaders.readShapeProps(context, labelFormat.getShapeProps());
                                                break;
                                            case 55:
                                                labelFormat.label = ChartReaders.readTextProps(context);
                                                break;
                                            default:
                                                BaseReader.reportUnknown(labelReader);
                                                labelReader.skip();
                                        }

                                    displayUnits.title = labelFormat;
                                    break;
                                }
                                default:
                                    BaseReader.reportUnknown(unitsReader);
                                    unitsReader.skip();
                            }
                        }

                        // Reached after any applied unit or consumed child, so from here on the
                        // element no longer counts as empty.
                        empty = false;
                        unitPending = false;
                    }

                    break;
                }
                case 28:
                {
                    // Only a true value is recorded, as Boolean.TRUE in property 1. A false val
                    // leaves the property unset.
                    boolean auto = reader.getBoolAttr("val", true);
                    if (auto)
                        axis.properties.set(1, Boolean.TRUE);
                    break;
                }
                case 29:
                {
                    String str = reader.getStringAttr("val", "");
                    // The label alignment is stored as the parser's int result in property 10.
                    int labelAlign = ValueParsers.labelParser.parse(str, 1);
                    axis.properties.set(10, labelAlign);
                    break;
                }
                case 30:
                    // The label offset defaults to 100 when val is absent.
                    axis.properties.set(11, reader.getIntAttr("val", 100));
                    break;
                case 31:
                    // The skip count, 1 by default, goes to property 25, and property 26 is set to
                    // FALSE alongside it.
                    axis.properties.set(25, reader.getIntAttr("val", 1));
                    axis.properties.set(26, Boolean.FALSE);
                    break;
                case 32:
                    axis.properties.set(28, reader.getIntAttr("val", 1));
                    break;
                case 33:
                {
                    boolean state = reader.getBoolAttr("val", true);
                    axis.properties.set(20, state);
                    break;
                }
                case 34:
                {
                    String baseUnit = reader.getStringAttr("val", "");
                    // The base, major and minor time units each pass through parseMode and go to
                    // properties 4, 13 and 15 in turn.
                    int baseMode = ValueParsers.parseMode(baseUnit);
                    axis.properties.set(4, baseMode);
                    break;
                }
                case 35:
                {
                    String majorUnit = reader.getStringAttr("val", "");
                    int majorMode = ValueParsers.parseMode(majorUnit);
                    axis.properties.set(13, majorMode);
                    break;
                }
                case 36:
                {
                    String minorUnit = reader.getStringAttr("val", "");
                    int minorMode = ValueParsers.parseMode(minorUnit);
                    axis.properties.set(15, minorMode);
                    break;
                }
                case 37:
                    axis.extensionTree = DrawingReader.readExtensions(context);
                    break;
                default:
                    BaseReader.reportUnknown(reader);
                    reader.skip();
            }

        // Runs after every child so a title read above gets its style parent.
        applyDefaults(axis);
        // nearlyEqual compares with a tolerance, so values only close to -1000 also queue flag 8 and
        // set text body property 9.
        if (MathUtil.nearlyEqual(axis.getChart().getProperties().getRotation().getValue(), -1000.0D))
        {
            ((StyleStore) axis.getChart().getProperties().styleMap).pendingFlags.add(8);
            axis.getChart().getProperties().setProperty(9, Boolean.TRUE);
        }

        // A document that is not a EditRange counts as having the flag unset.
        boolean flagSet = context.getDocument() instanceof EditRange && ((EditRange) context.getDocument()).docProps.isFlagSet();
        // Fills tick settings only when they stayed null through the child loop. With the flag
        // set, setZOrder(2) is called and property 17 becomes 3; without it, both use 0.
        if (axis.properties.get(16) == null)
            axis.setZOrder(flagSet ? 2 : 0);

        if (axis.properties.get(17) == null)
            axis.properties.set(17, flagSet ? 3 : 0);

        return axis;
    }

    /**
     * Reads a gridlines element's children from part.reader. spPr (index 18) goes to the line
     * style and extLst (37) to extensions, while anything else is reported and skipped. A new
     * GridlineFormat is returned even when the element has no children.
     */
    public final GridlineFormat readGridlines(String tagName)
    {
        GridlineFormat gridlines = new GridlineFormat();

        while (part.reader.isChildAt(tagName, 0))
            switch (axisTagNames.indexOf(part.reader.getLocalName()))
            {
                case 18:
                    ChartReaders.readLines(part, gridlines.lineStyle);
                    break;
                case 37:
                    gridlines.extensions = DrawingReader.readExtensions(part);
                    break;
                default:
                    BaseReader.reportUnknown(part.reader);
                    part.reader.skip();
            }

        return gridlines;
    }

    public AxisReader(DocumentContext context)
    {
        this.part = context;
    }
}
