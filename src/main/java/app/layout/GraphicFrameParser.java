/*
 * Reads one graphic element from the pull reader in a DocumentContext and builds the Shape
 * described by its first recognised graphicData child. parseGraphic walks graphic, then
 * graphicData, and switches on each child's position in graphicDataTags. Canvases, pictures,
 * shapes, groups and content parts go straight to their readers. Charts and diagrams open further
 * package parts through the context, read them inline and attach a ContainerShape under
 * context.currentNode. Those readers all share the context's current reader, so each openPart or
 * openRelatedPart in a branch is followed by a closePart before the shape is returned; when
 * nothing yields a shape the result is null.
 */
package app.layout;

import app.base.text.LocalizedTextLists;
import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.PartRelationship;
import app.codec.RelationshipExistenceChecker;
import app.codec.StringUtil;
import app.codec.XmlNode;
import app.codec.XmlPullReader;
import java.util.ArrayList;

/**
 * Holds no instance state; all work happens in the static parseGraphic using the static tag table.
 */
public final class GraphicFrameParser {

    /**
     * The case numbers in parseGraphic match each name's position in this list: 1 is the uri
     * attribute, 2 and 3 the canvas names, 5 chart, 6 relIds, 11 contentPart, 12 AlternateContent,
     * 13 and 14 Choice and Fallback. Reordering or inserting names would shift every branch.
     */
    public static final ContentTypeTable graphicDataTags = new ContentTypeTable(
            "graphicData", "uri", "lockedCanvas", "wpc", "pic", "chart",
            "relIds", "wsp", "sp", "wgp", "grpSp", "contentPart", "AlternateContent", "Choice", "Fallback");

    /**
     * Returns the first shape built from a graphicData child, or null. Branches that break out of
     * the switch reach the shared return after it. A break of graphicDataLoop gives up on the
     * whole graphic, and the default case skips an unknown child and tries the next one.
     */
    public static Shape parseGraphic(DocumentContext context) {
        while (context.reader.nextElement("graphic", 0)) {
            // Only graphicData is handled here; any other child of graphic is skipped.
            if (graphicDataTags.indexOf(context.reader.getLocalName()) != 0) {
                context.reader.skip();
            } else {
                while (context.reader.nextAttribute()) {
                    // The uri attribute is accepted without being stored. Any other attribute
                    // produces a warning naming it, and reading carries on with the children.
                    if (graphicDataTags.indexOf(context.reader.getLocalName()) == 1) continue;
                    XmlStreamReader reader = context.reader;
                    reader.reportWarning(0x1000000, 2, MessageFormatter.format("Tag or attribute with name '{0}' is unexpected.", reader.getLocalName()));
                }
                graphicDataLoop:
                while (context.reader.nextElement("graphicData", 0)) {
                    Shape shape;
                    switch (graphicDataTags.indexOf(context.reader.getLocalName())) {
                        // Both canvas names lead to readCanvas, which receives the matched tag.
                        case 2:
                        case 3: {
                            ContentTypeTable localTable = ShapeReader.tags;
                            String tag = context.reader.getLocalName();
                            // The name is tested again after the table matched; if neither canvas
                            // name equals the tag, the loop is left and the method returns null.
                            if ("lockedCanvas".equals(tag) || "wpc".equals(tag)) {
                                shape = ShapeReader.readCanvas(context, tag);
                                break;
                            }
                            break graphicDataLoop;
                        }
                        case 4: {
                            shape = PictureReader.readPicture(context);
                            break;
                        }
                        case 5: {
                            String partUri;
                            ContentTypeTable localTable = BaseCodec.chartTags;
                            XmlPullReader reader = context.reader;
                            if (!"chart".equals(reader.getLocalName())) break graphicDataLoop;
                            partUri = null;
                            // The chart part is named by attribute 0 of BaseCodec.chartTags, and
                            // if it appears more than once the last value wins. A child of another
                            // name, or a missing or empty id, ends the whole parse with null
                            // rather than a shape.
                            while (reader.nextAttribute()) {
                                if (BaseCodec.chartTags.indexOf(reader.getLocalName()) != 0) {
                                    continue;
                                }
                                partUri = reader.getValue();
                            }
                            if (!StringUtil.hasText(partUri)) break graphicDataLoop;
                            // Opening the chart part switches context.reader to that part until
                            // the closePart at the end of this branch. readerSource is kept
                            // because the color and chart style parts are looked up relative to
                            // its part after other reads have moved the context on.
                            XmlStreamReader readerSource = context.openPart(partUri);
                            // The container is appended under the current node and made current
                            // before readChartSpace runs, so anything the chart readers attach to
                            // context.currentNode lands beneath it.
                            shape = new ContainerShape(context.getDocument(), (byte) 0);
                            context.currentNode.appendChildUnchecked(shape);
                            context.currentNode = shape;
                            // The chart part's namespace is compared with one fixed namespace to
                            // set the transitional flag that ChartSpace receives together with the
                            // part URI.
                            boolean transitional = MessageFormatter.areEqual(readerSource.getNamespace(), NumberUtils.namespace(28, false));
                            ChartSpace chartSpace = new ChartSpace(partUri, transitional);
                            shape.setContainer(chartSpace);
                            // readChartSpace fills the ChartSpace from the chart part before
                            // external data and styles are attached to it.
                            BaseCodec.readChartSpace(context, chartSpace);
                            ContentTypeTable externalDataTags = ExternalDataReader.tags;
                            // The external data relationship id comes from slot 11 of the
                            // context's relationship ids. When findRelatedNode finds no node for
                            // it in the current part, externalData is set to null.
                            String externalDataId = context.getRelationshipIds().get(11);
                            XmlNode node = context.findRelatedNode(context.reader.part, externalDataId);
                            DocumentStyles relsSource;
                            if (node == null) {
                                relsSource = null;
                            } else {
                                // The current reader is pushed onto readerStack and replaced by
                                // one over the related node, built with the source mode and the
                                // options. The closePart below follows this switch.
                                XmlStreamReader externalReader = new XmlStreamReader(node, context.source.mode, 2, context.options);
                                context.readerStack.push(context.reader);
                                context.reader = externalReader;
                                // DocumentStyles carries the document locale, the part node and
                                // its namespace into ExternalDataReader.
                                relsSource = new DocumentStyles();
                                relsSource.locale = context.getDocument().settings.localeCode;
                                XmlNode externalNode = externalReader.part;
                                String namespace = externalReader.getNamespace();
                                relsSource.node = externalNode;
                                relsSource.namespace = namespace;
                                // Internal relationships of the external data part are loaded up front
                                for (PartRelationship relationship : externalReader.part.relationships) {
                                    // External targets are not loaded; each internal one is
                                    // resolved against the part, loaded and stored under its
                                    // relationship id.
                                    if (!relationship.isExternal) {
                                        XmlNode target = context.loadNode(externalReader.part.resolveTarget(relationship));
                                        relsSource.relatedNodes.put(relationship.id, target);
                                    }
                                }
                                // ExternalDataReader gets the context while its reader is the
                                // external one, and closePart follows before the style parts are
                                // looked up.
                                new ExternalDataReader(context).read(relsSource);
                                context.closePart();
                            }
                            // Assigned on both paths, so a chart without external data gets null
                            // here.
                            chartSpace.externalData = relsSource;
                            // The same isStrict flag chooses the namespace for both the color
                            // style part and the chart style part looked up next.
                            boolean transitional2 = context.options.isStrict();
                            // The color style part is optional: when openRelatedPart returns null
                            // it is skipped and chartSpace.colorStyle is left as it was. A part
                            // whose root is not colorStyle is still opened and closed, but sets
                            // colorStyle to null.
                            if (context.openRelatedPart(readerSource.part, NumberUtils.namespace(22, transitional2)) != null) {
                                ContentTypeTable localTable2 = ColorStyleReader.tags;
                                ColorStyle colorStyle = null;
                                if ("colorStyle".equals(context.reader.getLocalName())) {
                                    ColorStyle cs = new ColorStyle();
                                    XmlStreamReader reader2 = context.reader;
                                    // Attribute 0 of ColorStyleReader.tags is the method and 1 the
                                    // id; any other attribute is reported and ignored.
                                    while (reader2.nextAttribute()) {
                                        switch (ColorStyleReader.tags.indexOf(reader2.getLocalName())) {
                                            case 0: {
                                                cs.method = reader2.getValue();
                                                break;
                                            }
                                            case 1: {
                                                cs.id = reader2.getValue();
                                                break;
                                            }
                                            default: {
                                                BaseReader.reportUnexpected(reader2);
                                            }
                                        }
                                    }
                                    reader2.resetAttributes();
                                    XmlStreamReader elementIterator = context.reader;
                                    ArrayList colors = new ArrayList();
                                    ArrayList maps = new ArrayList();
                                    while (elementIterator.nextElement("colorStyle", 0)) {
                                        // Child 2 becomes a variation entry wrapping one color,
                                        // and child 3 the extension list. Every other child is
                                        // offered to readColor, and children for which it returns
                                        // null are dropped.
                                        switch (ColorStyleReader.tags.indexOf(elementIterator.getLocalName())) {
                                            case 2: {
                                                ColorEntry map = new ColorEntry();
                                                map.color = new ColorReader(elementIterator, context.options).read();
                                                maps.add(map);
                                                break;
                                            }
                                            case 3: {
                                                cs.extensions = DrawingReader.readExtensions(context);
                                                break;
                                            }
                                            default: {
                                                // readColor gets the element reader and the options;
                                                // a null result means the child gave no color.
                                                Point color = ColorReader.readColor(elementIterator, context.options);
                                                if (color == null) break;
                                                colors.add(color);
                                            }
                                        }
                                    }
                                    // Both arrays are created only when at least one item was
                                    // read, so an empty colorStyle leaves colors and variations
                                    // unassigned. The diagram definitions below differ: they get
                                    // arrays even when empty.
                                    if (colors.size() > 0) {
                                        cs.colors = new Point[colors.size()];
                                        for (int i = 0; i < colors.size(); ++i) {
                                            cs.colors[i] = (Point) colors.get(i);
                                        }
                                    }
                                    if (maps.size() > 0) {
                                        cs.variations = new ColorEntry[maps.size()];
                                        for (int j = 0; j < maps.size(); ++j) {
                                            cs.variations[j] = (ColorEntry) maps.get(j);
                                        }
                                    }
                                    colorStyle = cs;
                                }
                                chartSpace.colorStyle = colorStyle;
                                context.closePart();
                            }
                            // The chart style part follows the same pattern as the color style
                            // part: it is optional, looked up from the chart part, and null when
                            // the root is not chartStyle.
                            if (context.openRelatedPart(readerSource.part, NumberUtils.namespace(23, transitional2)) != null) {
                                ContentTypeTable localTable2 = ChartStyleReader.entryTags;
                                ChartStyle chartStyle = null;
                                if ("chartStyle".equals(context.reader.getLocalName())) {
                                    ChartStyle chartStyle2 = new ChartStyle();
                                    XmlStreamReader reader2 = context.reader;
                                    // Only attribute 0, the id, is kept; other attributes are
                                    // reported.
                                    while (reader2.nextAttribute()) {
                                        switch (ChartStyleReader.tags.indexOf(reader2.getLocalName())) {
                                            case 0: {
                                                chartStyle2.id = reader2.getValue();
                                                break;
                                            }
                                            default: {
                                                BaseReader.reportUnexpected(reader2);
                                            }
                                        }
                                    }
                                    reader2.resetAttributes();
                                    XmlStreamReader elementIterator = context.reader;
                                    while (elementIterator.nextElement("chartStyle", 0)) {
                                        switch (ChartStyleReader.tags.indexOf(elementIterator.getLocalName())) {
                                            // A symbol child stores its symbol and size
                                            // attributes, defaulting to the empty string and 0.
                                            case 1: {
                                                ChartSymbol chartSymbol = new ChartSymbol();
                                                chartSymbol.symbol = elementIterator.getAttribute("symbol", "");
                                                chartSymbol.size = elementIterator.getIntAttribute("size", 0);
                                                chartStyle2.symbol = chartSymbol;
                                                break;
                                            }
                                            case 2: {
                                                chartStyle2.extensions = DrawingReader.readExtensions(context);
                                                break;
                                            }
                                            default: {
                                                // Children named in entryTags become style entries
                                                // stored through entries.set at their position in
                                                // that table, so the slot depends on the tag rather
                                                // than on document order. Other unmatched children
                                                // are reported and skipped.
                                                if (ChartStyleReader.entryTags.contains(elementIterator.getLocalName())) {
                                                    int index = ChartStyleReader.entryTags.indexOf(elementIterator.getLocalName());
                                                    XmlStreamReader reader3 = context.reader;
                                                    ChartStyleEntry entry = new ChartStyleEntry();
                                                    String tag2 = reader3.getLocalName();
                                                    // Only attribute 3 is accepted: its value is split
                                                    // on spaces into modifiers, and a second such
                                                    // attribute replaces the first.
                                                    while (reader3.nextAttribute()) {
                                                        if (ChartStyleReader.tags.indexOf(reader3.getLocalName()) != 3) {
                                                            BaseReader.reportUnexpected(reader3);
                                                            continue;
                                                        }
                                                        entry.modifiers = MessageFormatter.split(reader3.getValue(), ' ');
                                                    }
                                                    reader3.resetAttributes();
                                                    // Each recognised child ends with continue, so only
                                                    // names without a case fall through the switch to
                                                    // the report and skip after it. A new case ending in
                                                    // break would also have its child reported and
                                                    // skipped.
                                                    while (reader3.nextChildOf(tag2)) {
                                                        switch (ChartStyleReader.tags.indexOf(reader3.getLocalName())) {
                                                            case 4: {
                                                                // Line, fill and effect references share
                                                                // readReference and differ only in the entry field
                                                                // they fill.
                                                                entry.lineRef = ChartStyleReader.readReference(context);
                                                                continue;
                                                            }
                                                            case 6: {
                                                                entry.fillRef = ChartStyleReader.readReference(context);
                                                                continue;
                                                            }
                                                            case 7: {
                                                                entry.effectRef = ChartStyleReader.readReference(context);
                                                                continue;
                                                            }
                                                            case 5: {
                                                                // A line width that does not parse gives NaN and is
                                                                // ignored, leaving lineWidthScale unchanged.
                                                                double lineWidth = AlignmentUtil.parseDouble(reader3.getText());
                                                                if (Double.isNaN(lineWidth)) continue;
                                                                entry.lineWidthScale = lineWidth;
                                                                continue;
                                                            }
                                                            case 2: {
                                                                entry.extensions = DrawingReader.readExtensions(context);
                                                                continue;
                                                            }
                                                            case 8: {
                                                                ColorRef ref = new ColorRef();
                                                                // A font reference reads its idx attribute through
                                                                // FONT_REF.parse with fallback 0, then its modifiers
                                                                // and color children.
                                                                String colorIndex = context.reader.getAttribute("idx", "");
                                                                ref.index = ShapeLogger.FONT_REF.parse(colorIndex, 0);
                                                                ref.modifiers = ChartStyleReader.readModifiers(context.reader);
                                                                ChartStyleReader.readColorChildren(context, ref);
                                                                entry.fontRef = ref;
                                                                continue;
                                                            }
                                                            case 9: {
                                                                // State, property set and property container each
                                                                // get a fresh object that the matching reader fills
                                                                // in place.
                                                                entry.state = new DocumentState();
                                                                ElementBlockReader.read(context, entry.state);
                                                                continue;
                                                            }
                                                            case 10: {
                                                                entry.propertySet = new PropertySet2();
                                                                PropertyReader.readPropertySet(entry.propertySet, context);
                                                                continue;
                                                            }
                                                            case 11: {
                                                                entry.propertyContainer = new PropertyContainer();
                                                                PropertyReader.readPropertyContainer(context, entry.propertyContainer, context.options);
                                                                continue;
                                                            }
                                                        }
                                                        BaseReader.reportUnexpected(reader3);
                                                        reader3.skip();
                                                    }
                                                    chartStyle2.entries.set(index, entry, false);
                                                    break;
                                                }
                                                BaseReader.reportUnexpected(elementIterator);
                                                elementIterator.skip();
                                            }
                                        }
                                    }
                                    chartStyle = chartStyle2;
                                }
                                chartSpace.chartStyle = chartStyle;
                                context.closePart();
                            }
                            // markFeature runs while the chart part is still open. The closePart
                            // that follows matches the openPart of the chart part, after both
                            // style parts were read from it.
                            context.markFeature(18);
                            context.closePart();
                            return shape;
                        }
                        case 6: {
                            ContentTypeTable localTable = PropertyHolder.names;
                            XmlStreamReader reader = context.reader;
                            // Diagrams require the relIds element. The ContainerShape gets a
                            // NodeWrapper that collects the colors, data model, layout and style
                            // definitions, one for each recognised attribute of relIds.
                            if (!"relIds".equals(reader.getLocalName())) break graphicDataLoop;
                            PropertyHolder holder = new PropertyHolder(context);
                            shape = new ContainerShape(context.getDocument(), (byte) 0);
                            context.currentNode.appendChildUnchecked(shape);
                            context.currentNode = shape;
                            NodeWrapper wrapper2 = new NodeWrapper();
                            shape.setContainer(wrapper2);
                            // Each attribute names one part: position 0 in PropertyHolder.names is
                            // the colors part, 1 the data model, 2 the layout and 3 the style;
                            // anything else is reported. Each part is opened through holder.owner
                            // and closed before the next attribute, so the reads do not overlap.
                            // An attribute given twice reads its part again and replaces the
                            // earlier result.
                            while (reader.nextAttribute()) {
                                int typeId = PropertyHolder.names.indexOf(reader.getLocalName());
                                switch (typeId) {
                                    case 0: {
                                        String partUri = reader.getValue();
                                        // partContext is the same holder.owner context, so the
                                        // reads below use the part's reader until closePart.
                                        holder.owner.openPart(partUri);
                                        DocumentContext partContext = holder.owner;
                                        ValueContext options = partContext.options;
                                        ColorsDefinitionReader colorsReader = new ColorsDefinitionReader(partContext, options);
                                        DiagramColorsDefinition colorsDefinition;
                                        // A colors part whose root is not colorsDef yields null,
                                        // but the part is still closed and the null is stored in
                                        // the wrapper.
                                        if (!"colorsDef".equals(colorsReader.reader.getLocalName())) {
                                            colorsDefinition = null;
                                        } else {
                                            colorsDefinition = new DiagramColorsDefinition();
                                            // Missing uniqueId and minVer attributes become empty
                                            // strings.
                                            colorsDefinition.id = colorsReader.reader.getAttribute("uniqueId", "");
                                            colorsDefinition.minVer = colorsReader.reader.getAttribute("minVer", "");
                                            ArrayList labels = new ArrayList();
                                            ArrayList titles = new ArrayList();
                                            ArrayList descriptions = new ArrayList();
                                            while (colorsReader.reader.nextElement("colorsDef", 0)) {
                                                switch (ColorsDefinitionReader.tags.indexOf(colorsReader.reader.getLocalName())) {
                                                    case 0: {
                                                        // Title and description children append to lists
                                                        // that become arrays once the root's children are
                                                        // exhausted.
                                                        LocalizedTextLists.readInto(colorsReader.reader, titles);
                                                        break;
                                                    }
                                                    case 1: {
                                                        LocalizedTextLists.readInto(colorsReader.reader, descriptions);
                                                        break;
                                                    }
                                                    case 2: {
                                                        // Categories are read by the shared
                                                        // DefinitionReader, as in the layout and style
                                                        // parts.
                                                        colorsDefinition.refs = DefinitionReader.readCategories(colorsReader.reader);
                                                        break;
                                                    }
                                                    case 3: {
                                                        // Each styleLbl becomes one SlotConfig named by its
                                                        // name attribute, and its child indices 5 to 10 fill
                                                        // six ordered color lists. Labels keep document
                                                        // order.
                                                        SlotConfig colorLabel = new SlotConfig();
                                                        colorLabel.label = colorsReader.reader.getAttribute("name", "");
                                                        while (colorsReader.reader.nextElement("styleLbl", 0)) {
                                                            switch (ColorsDefinitionReader.tags.indexOf(colorsReader.reader.getLocalName())) {
                                                                case 4: {
                                                                    colorLabel.entries = DrawingReader.readExtensions(colorsReader.context);
                                                                    break;
                                                                }
                                                                case 5: {
                                                                    colorLabel.primary = colorsReader.readColorList();
                                                                    break;
                                                                }
                                                                case 6: {
                                                                    colorLabel.secondary = colorsReader.readColorList();
                                                                    break;
                                                                }
                                                                case 7: {
                                                                    colorLabel.tertiary = colorsReader.readColorList();
                                                                    break;
                                                                }
                                                                case 8: {
                                                                    colorLabel.quaternary = colorsReader.readColorList();
                                                                    break;
                                                                }
                                                                case 9: {
                                                                    colorLabel.quinary = colorsReader.readColorList();
                                                                    break;
                                                                }
                                                                case 10: {
                                                                    colorLabel.senary = colorsReader.readColorList();
                                                                    break;
                                                                }
                                                                default: {
                                                                    XmlReader cursor = colorsReader.reader;
                                                                    BaseReader.reportUnexpected(cursor);
                                                                    cursor.skip();
                                                                }
                                                            }
                                                        }
                                                        // The label is kept even if all its children were
                                                        // unmatched.
                                                        labels.add(colorLabel);
                                                        break;
                                                    }
                                                    case 4: {
                                                        colorsDefinition.entries = DrawingReader.readExtensions(colorsReader.context);
                                                        break;
                                                    }
                                                    default: {
                                                        XmlReader cursor = colorsReader.reader;
                                                        BaseReader.reportUnexpected(cursor);
                                                        cursor.skip();
                                                    }
                                                }
                                            }
                                            // The arrays are built even when empty, so these
                                            // fields are non-null whenever the root was colorsDef.
                                            colorsDefinition.entries4 = (SlotConfig[]) labels.toArray(new SlotConfig[0]);
                                            colorsDefinition.titles = (ObjectShape[]) titles.toArray(new ObjectShape[0]);
                                            colorsDefinition.descriptions = (ObjectShape[]) descriptions.toArray(new ObjectShape[0]);
                                        }
                                        holder.owner.closePart();
                                        wrapper2.registry = colorsDefinition;
                                        break;
                                    }
                                    case 1: {
                                        String partUri = reader.getValue();
                                        holder.owner.openPart(partUri);
                                        // The data model part is closed before any drawing part is
                                        // opened, since both go through the same holder.owner
                                        // context.
                                        Paragraph label = DataModelReader.read(holder.owner);
                                        holder.owner.closePart();
                                        ExtensionEntry driverExt;
                                        String drawingPartId;
                                        // The drawing part id comes from an extension entry in the
                                        // data model keyed by a fixed extension URI. Without
                                        // entries or that key, no drawing is read.
                                        if (label.hasEntries()
                                                && (driverExt = (ExtensionEntry) label.entries.get("http://schemas.microsoft.com/office/drawing/2008/diagram")) != null) {
                                            drawingPartId = driverExt.relId;
                                        } else {
                                            drawingPartId = null;
                                        }
                                        GroupShape shapeTree;
                                        // The drawing part is only read when it is internal and resolvable
                                        if (!StringUtil.hasText(drawingPartId) || !StringUtil.hasText(holder.owner.resolveTargetPath(drawingPartId))
                                                || RelationshipExistenceChecker.find(holder.owner.reader.part.relationships.items, drawingPartId).isExternal) {
                                            shapeTree = null;
                                        } else {
                                            try {
                                                holder.owner.openPart(drawingPartId);
                                                DocumentContext partContext = holder.owner;
                                                ContentTypeTable drawingTags = DrawingReader.tags;
                                                XmlStreamReader drawingReader = partContext.reader;
                                                // A drawing part with another root leaves shapeTree
                                                // null without reporting anything.
                                                if ("drawing".equals(drawingReader.getLocalName())) {
                                                    shapeTree = null;
                                                    // Within the drawing root, each child at position 0
                                                    // of DrawingReader.tags is read as a group and
                                                    // replaces any earlier one, so the last such child
                                                    // wins. Other children are skipped as unknown.
                                                    while (drawingReader.nextElement("drawing", 0)) {
                                                        if (DrawingReader.tags.indexOf(drawingReader.getLocalName()) != 0) {
                                                            BaseReader.skipUnknown(drawingReader);
                                                            continue;
                                                        }
                                                        shapeTree = ShapeReader.readGroup(partContext);
                                                    }
                                                } else {
                                                    shapeTree = null;
                                                }
                                            } catch (IllegalStateException e) {
                                                String message = MessageFormatter.format("Can not parse content some of diagram drawing object from specified path. {0}: {1}",
                                                        "Detail message", e.getMessage());
                                                holder.owner.warning(65536, 2, message);
                                                shapeTree = null;
                                            }
                                            // closePart runs after both the normal and the warning
                                            // path, so the drawing part is closed either way.
                                            holder.owner.closePart();
                                            if (shapeTree != null) {
                                                // Only a tree that was read is normalized before it
                                                // is hung on the data model.
                                                shapeTree.normalize();
                                            }
                                        }
                                        // lineMetrics is set on both paths, to null when no
                                        // drawing was read.
                                        label.lineMetrics = shapeTree;
                                        wrapper2.paragraph = label;
                                        break;
                                    }
                                    case 2: {
                                        String partUri = reader.getValue();
                                        holder.owner.openPart(partUri);
                                        DocumentContext partContext = holder.owner;
                                        ContentTypeTable layoutTags = LayoutParser.TAG_NAMES;
                                        XmlStreamReader layoutReader = partContext.reader;
                                        DiagramLayoutDefinition layoutDefinition;
                                        if (!"layoutDef".equals(layoutReader.getLocalName())) {
                                            layoutDefinition = null;
                                        } else {
                                            LayoutParser definitionReader = new LayoutParser(partContext);
                                            // A layout part needs the layoutDef root. Its
                                            // uniqueId, minVer and defStyle attributes default to
                                            // empty strings, and the part URI is kept on the
                                            // definition.
                                            layoutDefinition = new DiagramLayoutDefinition(partUri);
                                            layoutDefinition.uniqueId = layoutReader.getAttribute("uniqueId", "");
                                            layoutDefinition.minVer = layoutReader.getAttribute("minVer", "");
                                            layoutDefinition.defStyle = layoutReader.getAttribute("defStyle", "");
                                            ArrayList titles = new ArrayList();
                                            ArrayList descriptions = new ArrayList();
                                            while (layoutReader.nextElement("layoutDef", 0)) {
                                                switch (LayoutParser.TAG_NAMES.indexOf(layoutReader.getLocalName())) {
                                                    // Unlike the colors and style parts, each title or
                                                    // description here adds one readText result rather
                                                    // than appending through LocalizedTextLists.
                                                    case 0: {
                                                        titles.add(DefinitionReader.readText(layoutReader));
                                                        break;
                                                    }
                                                    case 1: {
                                                        descriptions.add(DefinitionReader.readText(layoutReader));
                                                        break;
                                                    }
                                                    case 2: {
                                                        layoutDefinition.categories = DefinitionReader.readCategories(layoutReader);
                                                        break;
                                                    }
                                                    case 3: {
                                                        // Sample, style and color data all use
                                                        // readOptionalNode, so the three differ only in
                                                        // which field receives the node.
                                                        layoutDefinition.sampleData = definitionReader.readOptionalNode();
                                                        break;
                                                    }
                                                    case 4: {
                                                        layoutDefinition.styleData = definitionReader.readOptionalNode();
                                                        break;
                                                    }
                                                    case 5: {
                                                        layoutDefinition.colorData = definitionReader.readOptionalNode();
                                                        break;
                                                    }
                                                    case 6: {
                                                        // A second layoutNode child replaces the first.
                                                        layoutDefinition.layoutNode = definitionReader.readLayoutNode();
                                                        break;
                                                    }
                                                    case 7: {
                                                        layoutDefinition.extensions = DrawingReader.readExtensions(partContext);
                                                        break;
                                                    }
                                                    default: {
                                                        BaseReader.reportUnexpected(layoutReader);
                                                        layoutReader.skip();
                                                    }
                                                }
                                            }
                                            layoutDefinition.titles = (ObjectShape[]) titles.toArray(new ObjectShape[0]);
                                            layoutDefinition.descriptions = (ObjectShape[]) descriptions.toArray(new ObjectShape[0]);
                                        }
                                        holder.owner.closePart();
                                        wrapper2.layoutDefinition = layoutDefinition;
                                        break;
                                    }
                                    case 3: {
                                        String partUri = reader.getValue();
                                        holder.owner.openPart(partUri);
                                        DocumentContext partContext = holder.owner;
                                        ValueContext options = partContext.options;
                                        StyleDefinitionReader styleReader = new StyleDefinitionReader(partContext, options);
                                        DiagramStyleDefinition styleDefinition;
                                        if (!"styleDef".equals(styleReader.reader.getLocalName())) {
                                            styleDefinition = null;
                                        } else {
                                            // A style part needs the styleDef root and keeps
                                            // uniqueId and minVer, defaulting to empty strings;
                                            // otherwise styleDefinition is null.
                                            styleDefinition = new DiagramStyleDefinition();
                                            styleDefinition.uniqueId = styleReader.reader.getAttribute("uniqueId", "");
                                            styleDefinition.minVer = styleReader.reader.getAttribute("minVer", "");
                                            ArrayList labels = new ArrayList();
                                            ArrayList titles = new ArrayList();
                                            ArrayList descriptions = new ArrayList();
                                            while (styleReader.reader.nextElement("styleDef", 0)) {
                                                switch (StyleDefinitionReader.tags.indexOf(styleReader.reader.getLocalName())) {
                                                    case 0: {
                                                        LocalizedTextLists.readInto(styleReader.reader, titles);
                                                        break;
                                                    }
                                                    case 1: {
                                                        LocalizedTextLists.readInto(styleReader.reader, descriptions);
                                                        break;
                                                    }
                                                    case 2: {
                                                        styleDefinition.categories = DefinitionReader.readCategories(styleReader.reader);
                                                        break;
                                                    }
                                                    case 3: {
                                                        // Each styleLbl becomes a StyleDef with its name,
                                                        // optional 3D scene, extensions, shape style, text
                                                        // properties and 3D shape. A repeated child replaces
                                                        // the earlier value.
                                                        StyleDef styleLabel = new StyleDef();
                                                        styleLabel.name = styleReader.reader.getAttribute("name", "");
                                                        while (styleReader.reader.nextElement("styleLbl", 0)) {
                                                            switch (StyleDefinitionReader.tags.indexOf(styleReader.reader.getLocalName())) {
                                                                case 4: {
                                                                    // A 3D scene under styleLbl and one directly under
                                                                    // styleDef use the same reader with the style
                                                                    // reader's context and options.
                                                                    styleLabel.scene3d = ThreeDReader.readScene(styleReader.context, styleReader.options);
                                                                    break;
                                                                }
                                                                case 5: {
                                                                    styleLabel.extensions = DrawingReader.readExtensions(styleReader.context);
                                                                    break;
                                                                }
                                                                case 6: {
                                                                    styleLabel.shapeStyle = ShapeStyleReader.read(styleReader.reader, styleReader.options);
                                                                    break;
                                                                }
                                                                case 7: {
                                                                    // Child 8 reads a 3D shape into owner, and child 9
                                                                    // reads the z length attribute wrapped in a
                                                                    // CloneableDouble. Child 8 is the same tag that
                                                                    // fills shape3d directly under styleLbl.
                                                                    StyleSlot2 textProperties = new StyleSlot2();
                                                                    while (styleReader.reader.nextElement("txPr", 0)) {
                                                                        switch (StyleDefinitionReader.tags.indexOf(styleReader.reader.getLocalName())) {
                                                                            case 8: {
                                                                                textProperties.owner = ThreeDReader.readShape(styleReader.context, styleReader.options);
                                                                                break;
                                                                            }
                                                                            case 9: {
                                                                                CloneableDouble flatText = new CloneableDouble();
                                                                                // z is read as a length through the style reader's
                                                                                // options.
                                                                                flatText.value = styleReader.reader.getLengthAttribute("z", styleReader.options);
                                                                                textProperties.style = flatText;
                                                                                break;
                                                                            }
                                                                            default: {
                                                                                XmlReader cursor = styleReader.reader;
                                                                                BaseReader.reportUnexpected(cursor);
                                                                                cursor.skip();
                                                                            }
                                                                        }
                                                                    }
                                                                    styleLabel.textProperties = textProperties;
                                                                    break;
                                                                }
                                                                case 8: {
                                                                    styleLabel.shape3d = ThreeDReader.readShape(styleReader.context, styleReader.options);
                                                                    break;
                                                                }
                                                                default: {
                                                                    XmlReader cursor = styleReader.reader;
                                                                    BaseReader.reportUnexpected(cursor);
                                                                    cursor.skip();
                                                                }
                                                            }
                                                        }
                                                        // Labels keep document order in the styles array.
                                                        labels.add(styleLabel);
                                                        break;
                                                    }
                                                    case 4: {
                                                        styleDefinition.scene3d = ThreeDReader.readScene(styleReader.context, styleReader.options);
                                                        break;
                                                    }
                                                    case 5: {
                                                        styleDefinition.entries = DrawingReader.readExtensions(styleReader.context);
                                                        break;
                                                    }
                                                    default: {
                                                        XmlReader cursor = styleReader.reader;
                                                        BaseReader.reportUnexpected(cursor);
                                                        cursor.skip();
                                                    }
                                                }
                                            }
                                            // As with the colors part, these arrays are created
                                            // even when empty.
                                            styleDefinition.styles = (StyleDef[]) labels.toArray(new StyleDef[0]);
                                            styleDefinition.titles = (ObjectShape[]) titles.toArray(new ObjectShape[0]);
                                            styleDefinition.descriptions = (ObjectShape[]) descriptions.toArray(new ObjectShape[0]);
                                        }
                                        holder.owner.closePart();
                                        wrapper2.styleSheet = styleDefinition;
                                        break;
                                    }
                                    default: {
                                        BaseReader.reportUnexpected(reader);
                                    }
                                }
                            }
                            // The drawing shape tree read with the data model gets the new
                            // container shape as its parent node.
                            Shape owner = wrapper2.paragraph.lineMetrics;
                            if (owner != null) {
                                owner.parentNode = shape;
                            }
                            // markFeature is called with the same code as in the chart branch
                            // before the diagram shape is returned.
                            context.markFeature(18);
                            return shape;
                        }
                        case 7:
                        // wsp and sp both go to parseShape, and wgp and grpSp both go to
                        // readGroup.
                        case 8: {
                            shape = ShapeParser.parseShape(context);
                            break;
                        }
                        case 9:
                        case 10: {
                            shape = ShapeReader.readGroup(context);
                            break;
                        }
                        case 11: {
                            // A content part directly under graphicData is read without the
                            // AlternateContent handling below.
                            shape = ContentPartParser.readContentPart(context);
                            break;
                        }
                        case 12: {
                            // Outcome examples: a Choice with a contentPart A, then a Fallback,
                            // gives A. A Choice with A followed by a Choice without contentPart
                            // gives null. A Choice without contentPart followed by a Choice with B
                            // gives B.
                            alternateContent:
                            while (true) {
                                // A choice that yields no content part discards what earlier choices found
                                shape = null;
                                outerloop:
                                while (context.reader.nextElement("AlternateContent", 0)) {
                                    int n = graphicDataTags.indexOf(context.reader.getLocalName());
                                    // Fallback and any other child are skipped, so only
                                    // contentPart elements inside a Choice can supply the shape.
                                    if (n != 13) {
                                        if (n != 14) {
                                            context.reader.getLocalName();
                                        }
                                        context.reader.skip();
                                        continue;
                                    }
                                    String choiceName = context.reader.getLocalName();
                                    // The first contentPart in a Choice is read, and the loop
                                    // moves on to the next child of AlternateContent; children
                                    // before it are skipped.
                                    while (context.reader.nextChildOf(choiceName)) {
                                        if (graphicDataTags.indexOf(context.reader.getLocalName()) == 11) {
                                            shape = ContentPartParser.readContentPart(context);
                                            continue outerloop;
                                        }
                                        context.reader.getLocalName();
                                        context.reader.skip();
                                    }
                                    // A Choice without contentPart restarts the outer loop, which
                                    // clears shape and resumes with the next AlternateContent
                                    // child.
                                    continue alternateContent;
                                }
                                // Once AlternateContent has no more children, the shape found
                                // since the last Choice without contentPart is returned, or null
                                // if there is none.
                                return shape;
                            }
                        }
                        default: {
                            // Unknown children of graphicData are skipped, and the loop tries the
                            // next one.
                            context.reader.skip();
                            continue;
                        }
                    }
                    // Shared return for the canvas, picture, shape, group and content part
                    // branches; a null from a reader is passed through.
                    return shape;
                }
                // Reached when graphicData runs out of children or a branch gives up. The outer
                // loop also stops, so later children of graphic are not examined.
                break;
            }
        }
        // Null means no graphicData child produced a shape.
        return null;
    }
}
