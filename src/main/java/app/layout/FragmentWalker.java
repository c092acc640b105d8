/*
 * Copies nodes from a source document into a target document and rewrites the style, list,
 * bookmark, comment and shape identifiers in each copy so they are valid in the target. importNode
 * is the entry point: it records the root in the shared CopyContext, decides through
 * hasCompatibleStyles whether run and paragraph formatting must be rebuilt, then calls copyNode,
 * which clones a node, recurses through copyChildren and applies a fix-up chosen by the node's
 * runtime type. During the walk copyNode fills the shape tables, the bookmark rename map and the
 * _GoBack lists. renumberShapes and removeGoBackBookmarks then consume and clear them, so they
 * must run only after the whole copy.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.BitArrays;
import app.codec.ByteAccumulator;
import app.codec.Formattable;
import app.codec.IntMap;
import app.codec.LruCache;
import app.codec.MarkupWriter;
import app.codec.MessageFormatter;
import app.codec.NodeSet;
import app.codec.PageStyle;
import app.codec.StringUtil;
import app.codec.XmlPullReader;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * A walker is bound to one source and target pair through its CopyContext, and its fields carry
 * state between copyNode calls within one importNode.
 */
public class FragmentWalker {
    /**
     * Built lazily from the target's bookmark starts, then grown with every name handed out, so
     * later duplicates get fresh suffixes.
     */
    public NodeSet<String> bookmarkNames;
    /**
     * Set by importNode for each import; when true, copyNode replaces the cloned formatting with
     * formatting built by runFactory.
     */
    public boolean expandFormatting;
    /**
     * Non-root ContainerShape copies, keyed by their getTextRotation value; renumberShapes shifts
     * these ids into a fresh range.
     */
    public LruCache<Shape> shapesById = new LruCache<>(0);
    /**
     * Root shapes whose frame kind is 8 with a positive anchorX, keyed by that anchorX;
     * renumberShapes gives each one new ids.
     */
    public LruCache<Shape> chainHeads = new LruCache<>(0);
    /**
     * Root shapes whose frame kind is 8, grouped by positive anchorY, each group keyed by
     * shapeIndex.
     */
    public LruCache<IntMap<Shape>> chains = new LruCache<>(0);
    /**
     * Maps an original bookmark name to the name given to its copied start; the entry is removed
     * once the matching end has been renamed.
     */
    public HashMap<String, String> renamedBookmarks = new HashMap<>();
    /**
     * Renamed copies of _GoBack starts and ends, paired by position for removeGoBackBookmarks.
     */
    public ArrayList<BookmarkStart> goBackStarts = new ArrayList<>();
    public ArrayList<BookmarkEnd> goBackEnds = new ArrayList<>();
    /**
     * Holds source, target, formatMode, root, options and the id maps; the same instance is passed
     * to runFactory.
     */
    public CopyContext context;
    public RunFactory runFactory;

    /**
     * Builds a CopyContext with null options.
     */
    public FragmentWalker(BaseDocument editContext, BaseDocument editContext2, int mode) {
        this(editContext, editContext2, new CopyContext(editContext, editContext2, mode, null));
    }

    /**
     * Walks composite children first, then adds the style ids of the node itself; a DataNode
     * returns before the type 8 check, so its ids come only from key 50.
     */
    public static void collectStyleIds(DocumentNode node, NodeSet<Integer> styleIds) {
        if (node.isComposite()) {
            ParentNode parentNode = (ParentNode) node;
            ElementIterator children = new ElementIterator<>(parentNode);
            while (children.hasNext()) {
                collectStyleIds(children.next(), styleIds);
            }
        }
        // The conditional cast gives null for any other node, so one null test replaces instanceof
        // plus cast.
        DataNode dataNode = (DataNode) (DataNode.class.isInstance(node) ? node : null);
        if (dataNode != null) {
            addStyleIds(styleIds, dataNode.getExtraProperties(), 50);
            return;
        }
        // Nodes of type 8 are read as ElementContext and contribute their paragraph format's ids
        // under key 1000.
        if (node.getNodeType() == 8) {
            addStyleIds(styleIds, ((ElementContext) node).paragraphFormat, 1000);
        }
    }

    /**
     * A list id of 0 means no list, and nothing is written. Within one document the id is kept;
     * otherwise copyListCore supplies the target id, which is stored under key 1120 before any
     * source lookup, so the destination gets it even if findListById later returns null.
     */
    public static void remapList(Layout srcFormat, Layout dstFormat, CopyContext copyContext) {
        int listId = srcFormat.getListId();
        if (listId == 0) {
            return;
        }
        BaseDocument dstDoc = copyContext.target;
        boolean sameDocument = dstDoc == copyContext.source;
        dstFormat.setInt(1120, sameDocument ? listId : dstDoc.lists.copyListCore(copyContext, listId, true));
        ShapeState list = copyContext.source.lists.findListById(listId);
        if (list == null) {
            return;
        }
        // Only for a list definition not yet recorded in copiedLists: the source level 0 format is
        // duplicated, the destination level 0 format is merged into it, and the result is copied
        // onto dstFormat through a PageSettingsFilter built from both level formats.
        if (!sameDocument && !copyContext.copiedLists.contains(list.definitionIndex)) {
            LevelProperties dstLevel = copyContext.target.lists.getListLevel(dstFormat, 0);
            LevelProperties srcLevel = copyContext.source.lists.getListLevel(srcFormat, 0);
            PageSettingsFilter pageSettingsFilter = new PageSettingsFilter(srcLevel.getFormat(), dstLevel.getFormat());
            AttributeMap levelFormat = (Layout) srcLevel.getFormat().duplicate();
            levelFormat.mergeFrom(dstLevel.getFormat(), -1);
            levelFormat.copyTo(dstFormat, pageSettingsFilter);
        }
    }

    /**
     * Linear scan with MessageFormatter.sameText; an empty list gives false.
     */
    public static boolean hasStyleNamed(StyleList styleList, String str) {
        for (NamedStyle namedStyle : styleList) {
            if (MessageFormatter.sameText(namedStyle.name, str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only built-in styles are handled, and a default style is created from builtInId only when
     * the target has no matching style.
     */
    public final void ensureBuiltInStyle(RtfElement style) {
        if (!style.isBuiltIn()) {
            return;
        }
        ShapeListener styles = context.target.styles;
        if (styles.findMatching(style) != null) {
            return;
        }
        styles.add(styles.createDefault(style.builtInId, false));
    }

    /**
     * Clones the node shallowly, attaches the clone to the target, deep-copies the children, and
     * then applies a fix-up picked by the first matching type in the if/else chain. The Annotation
     * step is a separate test after the chain, so it also runs for nodes that matched an earlier
     * branch.
     */
    public final DocumentNode copyNode(DocumentNode documentNode, boolean deep, MergeListener mergeListener) {
        Objects.requireNonNull(documentNode, "srcNode");
        DocumentNode m1 = documentNode.cloneNodeWith(false, mergeListener);
        // copyChildren rejects a destination container whose document is not the target, so the
        // clone's document reference must be set before the children are copied.
        m1.setDocumentRef(this.context.target);
        if (deep && documentNode.isComposite()) {
            // Children are copied and fixed up before this node's own fix-ups run.
            copyChildren((ParentNode) documentNode, (ParentNode) m1, mergeListener);
        }
        if (documentNode instanceof Shape) {
            Shape shape = (Shape) documentNode;
            if (shape.isRootLevel()) {
                Shape shape2 = (Shape) m1;
                int srcKind = shape.parentFrame.getKind();
                // For a source frame of kind 9 or 8, the clone's text box drops its frame style
                // target.
                if ((srcKind == 9 || srcKind == 8) && shape2.getTextBox() != null) {
                    shape2.extraProperties.getFrameStyle().target = null;
                }
                int kind = shape2.parentFrame.getKind();
                // Example: a shape with anchorY 3 and shapeIndex 2 is stored at chains[3][2], and
                // a shape with anchorX 5 becomes the head recorded under 5.
                if (kind == 8) {
                    int linkedChainId = shape2.anchorY;
                    if (linkedChainId > 0) {
                        if (!this.chains.containsKey(linkedChainId)) {
                            this.chains.put(linkedChainId, new IntMap<>(), false);
                        }
                        this.chains.get(linkedChainId).put(shape2.shapeIndex, shape2);
                    }
                    int chainId = shape2.anchorX;
                    if (chainId > 0) {
                        this.chainHeads.put(chainId, shape2, true);
                    }
                } else if (kind == 6 || kind == 13) {
                    ChartSpace chartSpace = (ChartSpace) shape2.parentFrame;
                    // A theme override is built only in format mode 1, when the chart has none yet
                    // and the source document has a theme.
                    if (this.context.formatMode == 1 && chartSpace.themeOverride == null && shape.getDocument().getTheme() != null) {
                        DocumentStyles theme = shape.getDocument().getTheme();
                        DocumentStyles override;
                        // Build a theme override from the theme elements of the source theme.
                        try {
                            override = theme.copy();
                            // The source theme part stream is rewound so the pull reader starts at
                            // its beginning.
                            theme.part.data.seek(0L);
                            XmlPullReader xmlPullReader = new XmlPullReader(theme.part.data, true);
                            ByteAccumulator byteAccumulator = new ByteAccumulator(0);
                            MarkupWriter markupWriter = new MarkupWriter(byteAccumulator, false);
                            markupWriter.writer.emitRaw("\"yes\"");
                            markupWriter.startElement("a:themeOverride");
                            markupWriter.writeAttribute("xmlns:a", override.namespaceUri);
                            // The reader advances to the theme element and then to themeElements,
                            // and each markup item is copied until the end of themeElements.
                            xmlPullReader.skipTo("theme", 0);
                            xmlPullReader.skipTo("themeElements", 0);
                            while (!xmlPullReader.isAtEnd("themeElements")) {
                                markupWriter.writeMarkup(xmlPullReader.readNext(), false);
                            }
                            markupWriter.close();
                            // The accumulator is rewound so that readers of the override part
                            // start at its first byte.
                            byteAccumulator.seek(0L);
                            override.part.data = byteAccumulator;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        chartSpace.themeOverride = override;
                    }
                }
            } else if (documentNode instanceof ContainerShape) {
                // The first copied shape seen with a given id is kept, and later shapes with the
                // same id are not recorded.
                int shapeId = ((ContainerShape) m1).getTextRotation();
                if (this.shapesById.get(shapeId) == null) {
                    this.shapesById.put(shapeId, (Shape) m1, true);
                }
            }
        } else if (documentNode instanceof DataNode) {
            DataNode dataNode = (DataNode) documentNode;
            DataNode dataNode2 = (DataNode) m1;
            AttributeBase n0 = dataNode.getExtraProperties();
            AttributeBase n02 = dataNode2.getExtraProperties();
            // The style reference under key 50 is remapped for the current properties, and also
            // for the old format of a format revision.
            copyStyleReference(n0, n02, 50);
            if (dataNode.getExtraProperties().hasFormatRevision()) {
                copyStyleReference(n0.getFormatRevision().oldFormat, n02.getFormatRevision().oldFormat, 50);
            }
            // When formatting is expanded, the run properties are rebuilt by createCellRun from
            // the source node, carrying over tracking data from the clone's current properties.
            if (this.expandFormatting && shouldExpandFormatting(dataNode.getParentContext())) {
                RunFactory factory = this.runFactory;
                TextFormat runFormat = factory.createCellRun(dataNode, false);
                if (dataNode2.getExtraProperties().isTracked()) {
                    dataNode2.getExtraProperties().copyTrackingTo(runFormat, RunFactory.secondaryIds);
                }
                dataNode2.setExtraProperties(runFormat);
                // The revision's old format is cleared, refilled from createCellRun with true, and
                // then merged with the new current properties.
                if (dataNode.getExtraProperties().hasFormatRevision()) {
                    AttributeMap attributeMap = dataNode2.getExtraProperties().getFormatRevision().oldFormat;
                    attributeMap.clear();
                    factory.createCellRun(dataNode, true).copyTo(attributeMap, null);
                    attributeMap.mergeFrom(dataNode2.getExtraProperties(), -1);
                }
            }
        } else if (documentNode instanceof ElementContext) {
            ElementContext elementContext = (ElementContext) documentNode;
            ElementContext elementContext2 = (ElementContext) m1;
            // The cutoff is set only for a revised element outside any revision scope.
            if (elementContext.isRevised() && this.context.revisionScopes.depth() == 0) {
                CopyContext copyContext = this.context;
                DocumentNode ancestor = elementContext;
                ElementContext owner;
                // Find the nearest enclosing paragraph holding more than markers and non-blank text.
                search:
                while (true) {
                    ancestor = ancestor.parentNode;
                    if (ancestor == null) {
                        owner = null;
                        break;
                    }
                    if (ancestor.getNodeType() == 8) {
                        owner = (ElementContext) ancestor;
                        Iterator children = owner.childNodes().iterator();
                        while (children.hasNext()) {
                            DocumentNode next = (DocumentNode) children.next();
                            // A child that is a marker, or a type 21 chunk with non-blank text, is
                            // skipped; any other child, including a blank type 21 chunk, ends the
                            // search with this ancestor as owner.
                            if ((MathUtil.isMarker(next) || next.getNodeType() == 21) && (next.getNodeType() != 21 || !StringUtil.isBlank(((TextChunk) next).text))) {
                                continue;
                            }
                            break search;
                        }
                    }
                }
                // Example: if sortKey gives 5 for the owner and 7 for the element, the cutoff is
                // the element's first revision timestamp; with equal keys, or with no owner, it is
                // Long.MAX_VALUE.
                long cutoff;
                if (owner != null) {
                    int key = sortKey(elementContext);
                    if (sortKey(owner) < key) {
                        cutoff = elementContext.getRevisions().getFirst().timestamp;
                    } else {
                        cutoff = Long.MAX_VALUE;
                    }
                } else {
                    cutoff = Long.MAX_VALUE;
                }
                copyContext.revisionCutoff = cutoff;
            }
            // A style change in a paragraph revision needs both referenced styles, so built-in
            // ones are created in the target first.
            if (elementContext.paragraphFormat.hasFormatRevision() && elementContext.paragraphFormat.getStyleChange() != 0) {
                ensureBuiltInStyle(elementContext.getStyle(0));
                ensureBuiltInStyle(elementContext.getStyle(1));
            }
            Layout layout = elementContext.paragraphFormat;
            Layout layout2 = elementContext2.paragraphFormat;
            // The style id under key 1000 and the list id are remapped for the current paragraph
            // format and then for the old format of any revision.
            copyStyleReference(layout, layout2, 1000);
            remapList(layout, layout2, this.context);
            if (layout.hasFormatRevision()) {
                AttributeBase layout3 = (AttributeBase) layout.getFormatRevision().oldFormat;
                AttributeBase layout4 = (AttributeBase) layout2.getFormatRevision().oldFormat;
                copyStyleReference(layout3, layout4, 1000);
                remapList((Layout) layout3, (Layout) layout4, this.context);
            }
            // The paragraph mark's run format uses key 50, like other run formats.
            AttributeBase rtfElement = elementContext.markFormat;
            TextFormat rtfElement2 = elementContext2.markFormat;
            copyStyleReference(rtfElement, rtfElement2, 50);
            if (rtfElement.hasFormatRevision()) {
                copyStyleReference(rtfElement.getFormatRevision().oldFormat, rtfElement2.getFormatRevision().oldFormat, 50);
            }
            // In format mode 0, the mark takes the language of the paragraph's style 0.
            if (this.context.formatMode == 0) {
                rtfElement2.setLanguage(elementContext.getStyle(0).language);
            }
            if (this.expandFormatting && shouldExpandFormatting(elementContext)) {
                RunFactory runFactory2 = this.runFactory;
                if (elementContext.paragraphFormat.hasFormatRevision()) {
                    // The destination style is found by identifier; otherwise a built-in style is
                    // matched or created from its builtInId, and a non-built-in one is imported
                    // with importCopy.
                    if (elementContext.paragraphFormat.getStyleChange() != 0) {
                        Layout layout5 = elementContext2.paragraphFormat;
                        RtfElement style = elementContext.getStyle(0);
                        RtfElement dstStyle = runFactory2.context.target.styles.findByIdentifier(style.identifier, false);
                        if (dstStyle == null) {
                            if (style.isBuiltIn()) {
                                ShapeListener styles = runFactory2.context.target.styles;
                                dstStyle = styles.findMatching(style);
                                if (dstStyle == null) {
                                    dstStyle = styles.add(styles.createDefault(style.builtInId, false));
                                }
                            } else {
                                dstStyle = runFactory2.context.target.styles.importCopy(style);
                            }
                        }
                        layout5.setStyleId(dstStyle.id);
                    }
                    // With a paragraph revision, the current paragraph format is kept and only the
                    // old format is rebuilt from createBorderRun with true, after which
                    // RectElement.refresh updates the clone.
                    AttributeMap attributeMap2 = elementContext2.paragraphFormat.getFormatRevision().oldFormat;
                    attributeMap2.clear();
                    runFactory2.createBorderRun(elementContext, true).copyTo(attributeMap2, null);
                    RectElement.refresh(elementContext2);
                } else {
                    // Without a revision, the clone's paragraph format is replaced by one built by
                    // createBorderRun, after copying over any tracking data.
                    Layout layoutB = runFactory2.createBorderRun(elementContext, false);
                    if (elementContext2.paragraphFormat.isTracked()) {
                        elementContext2.paragraphFormat.copyTrackingTo(layoutB, RunFactory.secondaryIds);
                    }
                    elementContext2.paragraphFormat = layoutB;
                }
                // The mark format follows the same pattern: either the revision's old format is
                // rebuilt and merged with the current one, or the current format is replaced.
                if (elementContext.markFormat.hasFormatRevision()) {
                    AttributeMap attributeMap3 = elementContext2.markFormat.getFormatRevision().oldFormat;
                    attributeMap3.clear();
                    runFactory2.createTextRun(elementContext, true).copyTo(attributeMap3, null);
                    attributeMap3.mergeFrom(elementContext2.markFormat, -1);
                } else {
                    TextFormat rtfElementA = runFactory2.createTextRun(elementContext, false);
                    if (elementContext2.markFormat.isTracked()) {
                        elementContext2.markFormat.copyTrackingTo(rtfElementA, RunFactory.secondaryIds);
                    }
                    elementContext2.markFormat = rtfElementA;
                }
            }
        } else if (documentNode instanceof ElementNode) {
            ElementNode elementNode = (ElementNode) m1;
            // The effective style under key 4005 is looked up in the source (getByIdOrDefault,
            // fallback 11), imported into the target, and the imported id is written back.
            int srcStyleId = (Integer) elementNode.state.getEffective(4005);
            RtfElement srcStyle = this.context.source.styles.getByIdOrDefault(srcStyleId, 11);
            CopyContext copyContext2 = this.context;
            RtfElement rtfElementZ = copyContext2.target.styles.importStyle(copyContext2, srcStyle);
            elementNode.state.set(4005, rtfElementZ.id);
            // In format mode 1, the theme attributes of the cell style under 4330 and the caption,
            // note and tag of each border are set to empty strings; otherwise DrawingWriter2
            // resolves the theme colors.
            if (this.context.formatMode == 1) {
                LayoutSettings cellStyle = (LayoutSettings) elementNode.state.getDirect(4330);
                if (cellStyle != null) {
                    cellStyle.themeTint = "";
                    cellStyle.themeShade = "";
                    cellStyle.foregroundTheme = "";
                    cellStyle.themeFillTint = "";
                    cellStyle.themeFillShade = "";
                    cellStyle.backgroundTheme = "";
                }
                for (Integer key : RowProperties.BORDERS.keys()) {
                    int borderKey = key;
                    BorderLine cellBorder = (BorderLine) elementNode.state.get(borderKey);
                    if (cellBorder != null) {
                        cellBorder.caption = "";
                        cellBorder.note = "";
                        cellBorder.tag = "";
                    }
                }
            } else {
                DrawingWriter2.resolveRowThemeColors(elementNode);
            }
        } else if (documentNode instanceof CellNode) {
            // Cells get the same treatment as rows, using CellProperties.BORDER_KEYS and the
            // cell's own properties.
            int formatMode = this.context.formatMode;
            CellNode cellNode = (CellNode) m1;
            if (formatMode == 1) {
                LayoutSettings cellStyleX0 = cellNode.properties.getCellStyle();
                if (cellStyleX0 != null) {
                    cellStyleX0.themeTint = "";
                    cellStyleX0.themeShade = "";
                    cellStyleX0.foregroundTheme = "";
                    cellStyleX0.themeFillTint = "";
                    cellStyleX0.themeFillShade = "";
                    cellStyleX0.backgroundTheme = "";
                }
                for (int key : CellProperties.BORDER_KEYS) {
                    BorderLine cellBorder2 = (BorderLine) cellNode.properties.get(key);
                    if (cellBorder2 != null) {
                        cellBorder2.caption = "";
                        cellBorder2.note = "";
                        cellBorder2.tag = "";
                    }
                }
            } else {
                DrawingWriter2.resolveCellThemeColors(cellNode);
            }
        } else if (documentNode instanceof ContentControl) {
            ContentControl contentControl2 = (ContentControl) documentNode;
            ContentControl contentControl3 = (ContentControl) m1;
            // The binding is copied only when source and clone are in different documents.
            if (contentControl2.getDocument() != contentControl3.getDocument()) {
                contentControl3.setBinding(contentControl2.binding);
            }
            // Empty run formats are left as they are; the others have their style reference
            // remapped under key 50.
            if (contentControl2.contentRunFormat.getCount() != 0) {
                copyStyleReference(contentControl2.contentRunFormat, contentControl3.contentRunFormat, 50);
            }
            if (contentControl2.endFormat.getCount() != 0) {
                copyStyleReference(contentControl2.endFormat, contentControl3.endFormat, 50);
            }
            PlaceholderEntry attributeNode = contentControl3.getPlaceholderEntry();
            if (attributeNode != null) {
                DocumentNode document = contentControl3.getDocument();
                GlossaryDocument section;
                // A document of type 29 is the glossary itself; otherwise the document is read as
                // an EditRange, and a glossary is created and linked both ways when it has none.
                if (document.getNodeType() == 29) {
                    section = (GlossaryDocument) document;
                } else {
                    section = ((EditRange) document).glossary;
                }
                if (section == null) {
                    EditRange mainDocument = (EditRange) document;
                    section = new GlossaryDocument();
                    mainDocument.glossary = section;
                    section.mainDocument = mainDocument;
                }
                boolean needsImport;
                // An entry already in this glossary is not imported. For kind 2, the import is
                // also skipped when an entry with the same id exists, or when LabelKind classifies
                // the gallery as 0 to 3.
                if (attributeNode.getDocument() != section) {
                    needsImport = true;
                    if (attributeNode.kind == 2) {
                        boolean found = false;
                        Iterator<PlaceholderEntry> it4 = section.getParts().iterator();
                        while (it4.hasNext()) {
                            if (Formattable.sameValue(attributeNode.id, it4.next().id)) {
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            needsImport = false;
                        } else {
                            int iA = LabelKind.INSTANCE.classify(attributeNode.gallery);
                            if (iA == 0 || iA == 1 || iA == 2 || iA == 3) {
                                needsImport = false;
                            }
                        }
                    }
                } else {
                    needsImport = false;
                }
                if (needsImport) {
                    section.appendChild((PlaceholderEntry) section.importNode(attributeNode, true, 0, null));
                }
                // Runs for every placeholder, whether or not it was imported.
                contentControl3.setShowingPlaceholder(true);
            }
            // When the target lacks the linked style's name, every source named style whose name
            // is missing in the target is copied, not only the linked one.
            if (!contentControl3.linkedStyle.isEmpty()) {
                StyleList styleList = this.context.target.getStyleSettings().namedStyles;
                if (!hasStyleNamed(styleList, contentControl3.linkedStyle.getName())) {
                    for (NamedStyle next2 : this.context.source.getStyleSettings().namedStyles) {
                        if (!hasStyleNamed(styleList, next2.name)) {
                            NamedStyle namedStyleA = next2.copy();
                            BitmapUtils.addTo(styleList.items, namedStyleA);
                        }
                    }
                }
            }
        } else if (documentNode instanceof BookmarkStart) {
            BookmarkStart bookmarkNode = (BookmarkStart) documentNode;
            BookmarkStart bookmarkNode2 = (BookmarkStart) m1;
            String str = bookmarkNode.name;
            // A name already in use gets the smallest counter that makes the pattern {0}_{1}
            // unused. Example: with Intro and its _0 form taken, the copy gets the _1 form, and
            // the mapping from Intro is recorded for the end.
            if (getBookmarkNames().contains(str)) {
                // _GoBack starts are collected only when they had to be renamed.
                if ("_GoBack".equals(bookmarkNode.name)) {
                    BitmapUtils.addTo(this.goBackStarts, bookmarkNode2);
                }
                int suffix = 0;
                String newName;
                while (true) {
                    newName = MessageFormatter.format("{0}_{1}", str, suffix);
                    if (!getBookmarkNames().contains(newName)) {
                        break;
                    }
                    suffix++;
                }
                getBookmarkNames().add(newName);
                this.renamedBookmarks.put(str, newName);
                bookmarkNode2.setName(newName);
            } else {
                // A free name is reserved so that later copies with the same name are renamed.
                getBookmarkNames().add(str);
            }
        } else if (documentNode instanceof BookmarkEnd) {
            BookmarkEnd bookmarkRef = (BookmarkEnd) documentNode;
            BookmarkEnd bookmarkRef2 = (BookmarkEnd) m1;
            // Only an end whose start was renamed earlier in this walk is renamed; an end
            // processed before its start keeps its name.
            String strH1 = BitArrays.getOrNull(this.renamedBookmarks, bookmarkRef.name);
            if (strH1 != null) {
                if ("_GoBack".equals(bookmarkRef.name)) {
                    BitmapUtils.addTo(this.goBackEnds, bookmarkRef2);
                }
                bookmarkRef2.setName(strH1);
                // The mapping is removed, so a later end with the same original name keeps its
                // name.
                BitmapUtils.removeFrom(this.renamedBookmarks, bookmarkRef.name);
            }
        }
        if (documentNode instanceof Annotation) {
            Annotation chartElement = (Annotation) documentNode;
            Annotation chartElement2 = (Annotation) m1;
            PageStyle pageStyle = this.context.chartIds;
            // Source comment ids map to one new destination id each. The mapping is kept so later
            // elements sharing a source id get the same destination id, and parent ids are
            // translated through the same table.
            int iLookup = pageStyle.get(chartElement.getId());
            if (PageStyle.isUnmapped(iLookup)) {
                iLookup = this.context.target.newChartId();
                pageStyle.put(chartElement.getId(), iLookup, false);
            }
            chartElement2.setId(iLookup);
            // A parent id of -1 means no parent, and the parent id is left as it is.
            if (chartElement.getParentId() != -1) {
                chartElement2.setParentId(pageStyle.get(chartElement.getParentId()));
            }
        }
        m1.getDocument();
        m1.getStory();
        return m1;
    }

    /**
     * On first use, every BookmarkStart in the target (ChildList with 9 and true) is added; the
     * set then lives for the walker's lifetime, across imports.
     */
    public final NodeSet<String> getBookmarkNames() {
        if (this.bookmarkNames == null) {
            this.bookmarkNames = new NodeSet<>();
            BaseDocument dstDoc = this.context.target;
            Objects.requireNonNull(dstDoc);
            ChildList bookmarks = new ChildList<>(dstDoc, 9, true);
            ElementIterator it = new ElementIterator<>(bookmarks);
            while (it.hasNext()) {
                BookmarkStart bookmarkNode = (BookmarkStart) it.next();
                this.bookmarkNames.add(bookmarkNode.name);
            }
        }
        return this.bookmarkNames;
    }

    /**
     * Runs after a copy. It shifts recorded container shape ids into a fresh block, gives each
     * text box chain new ids, detaches chain members that have no head, and finally clears all
     * three tables.
     */
    public final void renumberShapes() {
        if (this.shapesById.size() != 0) {
            int h2 = this.context.target.newShapeId();
            // The target's next shape id is rounded up to a multiple of 1024. Example: 2050 gives
            // 3 * 1024 = 3072, while 2048 stays 2048.
            int offset = (h2 / 1024 + (h2 % 1024 > 0 ? 1 : 0)) * 1024;
            Iterator it = this.shapesById.values().iterator();
            int maxId = offset;
            while (it.hasNext()) {
                Shape next = (Shape) it.next();
                next.setTextAnchor(next.getTextRotation() + offset);
                maxId = Math.max(maxId, next.getTextRotation());
                // An anchor pointing at a shape not copied in this walk is reset to 0; otherwise
                // it is shifted by the same offset, keeping links between copied shapes intact.
                if (next.getAnchorId() != 0) {
                    if (this.shapesById.get(next.getAnchorId()) == null) {
                        next.setAnchorId(0);
                        continue;
                    }
                    next.setAnchorId(next.getAnchorId() + offset);
                    maxId = Math.max(maxId, next.getAnchorId());
                }
            }
            // The target's counter moves past the largest id assigned here.
            this.context.target.nextShapeId = maxId + 1;
        }
        Iterator it2 = this.chainHeads.values().iterator();
        while (it2.hasNext()) {
            Shape next2 = (Shape) it2.next();
            AttributeMap attributes = next2.propertyMap;
            BaseDocument editContext = this.context.target;
            IntMap<Shape> chain = this.chains.get(next2.anchorX);
            // A head with a chain reserves ids for the whole chain, starting from the new id; the
            // result is stored under key 4124.
            int h22 = editContext.newShapeId();
            if (chain != null) {
                h22 = editContext.reserveShapeIds(h22, chain.count);
            }
            attributes.setInt(4124, h22);
            int oldChainId = next2.anchorX;
            // A head with no copied chain that still has a value under 138 is detached by zeroing
            // both anchorX and 138.
            if (chain == null && attributes.get(138) != null) {
                next2.anchorX = 0;
                attributes.setInt(138, 0);
            }
            if (next2.anchorX > 0 && chain != null) {
                next2.anchorX = editContext.newChainId();
            }
            if (chain != null) {
                int count = chain.count;
                int linkedChainId = next2.anchorX;
                int h23 = this.context.target.newShapeId();
                next2.propertyMap.setInt(138, h23);
                int nextIndex;
                // Members are visited in IntMap position order. A member whose shapeIndex is
                // larger than its position plus one marks a gap: its index and the head's link are
                // zeroed, and every later member gets chain id 0 and link 0. Example: indices 1,
                // 2, 4 break at the third member.
                for (int i7 = 0; i7 < count; i7 = nextIndex) {
                    Shape shape = chain.valueAt(i7);
                    int sequence = shape.shapeIndex;
                    nextIndex = i7 + 1;
                    if (sequence > nextIndex) {
                        shape.shapeIndex = 0;
                        next2.propertyMap.setInt(138, 0);
                        linkedChainId = 0;
                    }
                    shape.anchorY = linkedChainId;
                    shape.propertyMap.setInt(4124, h23);
                    // Every member but the last gets a link under 138 to the next id, or 0 once
                    // the chain is broken.
                    if (i7 < count - 1) {
                        if (linkedChainId > 0) {
                            h23 = this.context.target.newShapeId();
                        } else {
                            h23 = 0;
                        }
                        shape.propertyMap.setInt(138, h23);
                    }
                }
                // The chain handled here is removed, so the next loop does not detach it.
                if (oldChainId > 0) {
                    this.chains.remove(oldChainId);
                }
            }
        }
        // Chains still left have no copied head; each member is unlinked and gets a fresh id under
        // 4124.
        Iterator it3 = this.chains.values().iterator();
        while (it3.hasNext()) {
            IntMap next3 = (IntMap) it3.next();
            for (int i8 = 0; i8 < next3.count; i8++) {
                Shape shape2 = (Shape) next3.valueAt(i8);
                shape2.anchorY = 0;
                shape2.shapeIndex = 0;
                shape2.propertyMap.setInt(138, 0);
                shape2.propertyMap.setInt(4124, this.context.target.newShapeId());
            }
        }
        // Clearing the tables lets the next importNode start empty.
        this.shapesById.clear();
        this.chainHeads.clear();
        this.chains.clear();
    }

    /**
     * Returns false as soon as a style used by the node differs between source and target, and
     * true otherwise, including when no styles are found. Source ids with no style are skipped,
     * and an unmatched non-built-in style does not count as a mismatch.
     */
    public final boolean hasCompatibleStyles(DocumentNode documentNode) {
        CopyContext copyContext = this.context;
        ShapeListener srcStyles = copyContext.source.styles;
        ShapeListener dstStyles = copyContext.target.styles;
        // When the default run or paragraph formats differ, type 1 styles are compared with keys
        // 33 and 65 instead of 32 and 64.
        boolean defaultsDiffer = !(AttributeMap.areEqual(srcStyles.defaultRunFormat, dstStyles.defaultRunFormat, null)
                && AttributeMap.areEqual(srcStyles.defaultParagraphFormat, dstStyles.defaultParagraphFormat, null));
        NodeSet<Integer> nodeSet = new NodeSet<>();
        collectStyleIds(documentNode, nodeSet);
        if (documentNode instanceof DataNode) {
            // Style id 0 is also checked for a DataNode.
            nodeSet.add(0);
        }
        for (Integer styleId : nodeSet) {
            RtfElement srcStyle = srcStyles.findById(styleId, false);
            if (srcStyle != null) {
                RtfElement dstStyle = dstStyles.findMatching(srcStyle);
                if (dstStyle != null) {
                    int runKey = 32;
                    int paragraphKey = 64;
                    if (defaultsDiffer && srcStyle.type == 1) {
                        runKey = 33;
                        paragraphKey = 65;
                    }
                    if (!AttributeMap.areEqual(srcStyle.getRunFormat(runKey), dstStyle.getRunFormat(runKey), RtfElement.FORMAT_COMPARATOR)) {
                        return false;
                    }
                    // Paragraph format and list are compared only for styles whose type is not 2.
                    if (srcStyle.type != 2) {
                        if (!AttributeMap.areEqual(srcStyle.getParagraphFormat(paragraphKey), dstStyle.getParagraphFormat(paragraphKey), RtfElement.FORMAT_COMPARATOR)) {
                            return false;
                        }
                        ShapeState srcList = srcStyle.getList();
                        ShapeState dstList = dstStyle.getList();
                        boolean listsMatch;
                        // Exactly one null list is a mismatch. Lists reported the same by
                        // sameInstance match. Otherwise they match when the target definition at
                        // the source definition's index is recorded as mapped, and failing that
                        // they must satisfy isEquivalent.
                        if (BitArrays.exactlyOneNull(srcList, dstList)) {
                            listsMatch = false;
                        } else if (!BitArrays.sameInstance(srcList, dstList)) {
                            Cell definition = this.context.target.lists.findLevelById(srcList.getDefinition().index);
                            if (definition == null || !this.context.isListMapped(definition.index)) {
                                listsMatch = srcList.isEquivalent(dstList, new NodeSet<>());
                            } else {
                                listsMatch = true;
                            }
                        } else {
                            listsMatch = true;
                        }
                        if (!listsMatch) {
                            return false;
                        }
                    }
                    continue;
                }
                // A built-in style missing from the target is a mismatch unless its usageFlags
                // equal 4095.
                if (srcStyle.isBuiltIn() && srcStyle.usageFlags != 4095) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The order matters: shouldExpandFormatting reads context.root, expandFormatting must be set
     * before any copy, and renumbering and _GoBack removal need the complete set of copies.
     */
    public final DocumentNode importNode(DocumentNode documentNode, boolean deep, MergeListener mergeListener) {
        CopyContext copyContext = this.context;
        copyContext.root = documentNode;
        this.expandFormatting = copyContext.formatMode == 1 && !hasCompatibleStyles(documentNode);
        DocumentNode copy = copyNode(documentNode, deep, mergeListener);
        renumberShapes();
        removeGoBackBookmarks();
        return copy;
    }

    /**
     * Both containers are checked for ownership first, then each child is deep-copied and appended
     * in sibling order.
     */
    public final void copyChildren(ParentNode parentNode, ParentNode parentNode2, MergeListener mergeListener) {
        Objects.requireNonNull(parentNode, "srcContainer");
        if (parentNode.getDocument() != this.context.source) {
            throw new IllegalArgumentException("srcContainer should belong to the source document.");
        }
        Objects.requireNonNull(parentNode2, "dstContainer");
        if (parentNode2.getDocument() != this.context.target) {
            throw new IllegalArgumentException("dstContainer should belong to the destination document.");
        }
        for (DocumentNode child = parentNode.firstChild; child != null; child = child.nextSibling) {
            parentNode2.appendChild(copyNode(child, true, mergeListener));
        }
    }

    /**
     * Reads the style id under key from the direct value or the default. An existing, non-ignored
     * source style is imported with formatMode forced from 1 to 0, and the saved mode is restored
     * afterwards. A style with builtInId 0, or no usable style, leaves the key removed from the
     * destination, while any other style writes the imported id.
     */
    public final void copyStyleReference(AttributeMap attributeMap, AttributeMap attributeMap2, int key) {
        Object direct = attributeMap.getDirect(key);
        int iIntValue = (Integer) (direct == null ? attributeMap.getDefault(key) : direct);
        RtfElement rtfElementE0 = this.context.source.styles.findById(iIntValue, false);
        if (rtfElementE0 != null && !PropertyTable.isIgnored(rtfElementE0)) {
            CopyContext copyContext = this.context;
            int savedMode = copyContext.formatMode;
            if (savedMode == 1) {
                copyContext.formatMode = 0;
            }
            RtfElement importedStyle = copyContext.target.styles.importStyle(copyContext, rtfElementE0);
            if (rtfElementE0.builtInId == 0) {
                attributeMap2.makeWritable();
                int iB2 = attributeMap2.indexOf(key);
                if (iB2 >= 0) {
                    attributeMap2.removeAt(iB2);
                }
            } else {
                attributeMap2.set(key, importedStyle.id);
            }
            this.context.formatMode = savedMode;
            return;
        }
        attributeMap2.makeWritable();
        int iB = attributeMap2.indexOf(key);
        if (iB >= 0) {
            attributeMap2.removeAt(iB);
        }
    }

    /**
     * Returns false for null, for glossary content and for nodes outside a story.
     */
    public final boolean shouldExpandFormatting(ElementContext elementContext) {
        if (elementContext == null) {
            return false;
        }
        if (elementContext.getDocument() instanceof GlossaryDocument) {
            return false;
        }
        StoryNode storyTypeB2 = elementContext.getStory();
        if (storyTypeB2 == null) {
            return false;
        }
        // For a root of node type 1 or 2, content in a story whose type is not 1 is never
        // expanded; requireNonNull throws NullPointerException here when context.options is null.
        boolean sourceIsTopLevel = this.context.root.getNodeType() == 1 || this.context.root.getNodeType() == 2;
        boolean otherStory = storyTypeB2.storyType != 1;
        if (sourceIsTopLevel && otherStory) {
            Objects.requireNonNull(this.context.options);
            return false;
        }
        DocumentNode documentNodeK0 = elementContext.getStory();
        if (documentNodeK0 == null) {
            return false;
        }
        // Inside the root, stories of node type 20 or 19 and paragraphs in a ContainerShape are
        // not expanded, and the ContainerShape case also requires non-null options.
        if (documentNodeK0.hasAncestor(this.context.root)) {
            if (documentNodeK0.getNodeType() == 20) {
                return false;
            }
            if (documentNodeK0.getNodeType() == 19) {
                return false;
            }
            if (elementContext.getParentShape() instanceof ContainerShape) {
                Objects.requireNonNull(this.context.options);
                return false;
            }
        }
        return true;
    }

    /**
     * Both documents must be non-null. The source's font table is added to the target's, and
     * runFactory is created last so that it shares the finished context.
     */
    public FragmentWalker(BaseDocument editContext, BaseDocument editContext2, CopyContext copyContext) {
        Objects.requireNonNull(editContext, "srcDoc");
        Objects.requireNonNull(editContext2, "dstDoc");
        this.context = copyContext;
        BaseDocument source = copyContext.source;
        EditRange srcDocument = (EditRange) (EditRange.class.isInstance(source) ? source : null);
        if (srcDocument != null) {
            BaseDocument destination = this.context.target;
            EditRange dstDocument = (EditRange) (EditRange.class.isInstance(destination) ? destination : null);
            if (dstDocument != null) {
                DocumentStyles theme = srcDocument.layoutCollector;
                // The source theme is copied only when both are EditRange and the destination has
                // none. The copy's owner is the destination.
                if (theme != null && dstDocument.layoutCollector == null) {
                    (dstDocument.layoutCollector = theme.copy()).document = dstDocument;
                }
            }
        }
        editContext2.fontTable.addAll(editContext.fontTable);
        this.runFactory = new RunFactory(this.context);
    }

    public FragmentWalker(BaseDocument editContext, BaseDocument editContext2, int mode, InsertState options) {
        this(editContext, editContext2, new CopyContext(editContext, editContext2, mode, options));
    }

    /**
     * Example: attributes 1160 = 3 and 1170 = 4 give a key of 7.
     */
    public static int sortKey(ElementContext node) {
        int first = (Integer) node.getAttribute(1160);
        return ((Integer) node.getAttribute(1170)).intValue() + first;
    }

    /**
     * Adds the style ids at positions 0 and 1 for the given key.
     */
    public static void addStyleIds(NodeSet<Integer> nodeSet, AttributeBase format, int key) {
        nodeSet.add((Integer) format.getStyleId(key, 0));
        nodeSet.add((Integer) format.getStyleId(key, 1));
    }

    /**
     * Pairs are removed by position only when the start and end counts are equal; otherwise none
     * are removed. Both lists are cleared in either case.
     */
    public final void removeGoBackBookmarks() {
        if (this.goBackStarts.size() == this.goBackEnds.size()) {
            for (int i = 0; i < this.goBackStarts.size(); i++) {
                DocumentNode start = this.goBackStarts.get(i);
                DocumentNode end = this.goBackEnds.get(i);
                start.remove();
                end.remove();
            }
        }
        this.goBackStarts.clear();
        this.goBackEnds.clear();
    }
}
