package app.layout;

/**
 * The engine type DocumentContext: the reader context (ReadContext) of one package part; its callers also
 * name it PartContext. It holds the members its callers use, typed as they use them. Property setters and getters
 * keep their values; the members marked Stand-in give plain values (false, 0, null), their work belongs to the
 * engine area that owns this type.
 */
public class DocumentContext extends ReadContext implements DrawingSource {
    public app.layout.XmlStreamReader reader;
    public app.codec.ObjectList<app.layout.XmlStreamReader> readerStack = new app.codec.ObjectList<>();
    // Stand-in: what the context reads from; no file sets it, so a fresh one, since GraphicFrameParser reads its logger at once.
    public app.layout.ContextSource source = new app.layout.ContextSource();
    public app.layout.XmlReader xml;
    public Object theme;
    /** The part being read, the package it is in, and the reader of the part's main element. */
    public app.codec.XmlNode part;
    public app.codec.XmlDocumentReader documentReader;
    public app.layout.XmlReader bodyReader;
    /**
     * The shared reader services of the import (ServiceLocator): a SheetIndex, the SectionContentHandler,
     * a FunctionRegistry and the TextRegistry. Typed Object here.
     */
    public Object sheetIndex;
    public Object contentHandler;
    public Object functionRegistry;
    public Object registry;
    public DocumentContext() {}
    /** An import context of one part: the package, the part, the document, its settings and value context, and the shared services. */
    public DocumentContext(app.codec.XmlDocumentReader documentReader, app.codec.XmlNode part, app.layout.BaseDocument document, app.layout.StyleSettings settings,
            app.layout.ValueContext valueContext, Object sheetIndex, Object contentHandler, Object functionRegistry, Object registry) {
        this.documentReader = documentReader;
        this.part = part;
        // The part is read as RelationshipTypes.findRelationship reads a related part (no logger, mode 9, the value
        // context); the new reader is on the root element, whose attributes the first readers take (normalizeConformance
        // its conformance, MainDocumentLoader.loadContent its space) before the root's child loop.
        this.reader = new app.layout.XmlStreamReader(part, null, 9, valueContext);
        this.xml = this.reader;
        this.bodyReader = this.reader;
        this.document = document;
        this.settings = settings;
        this.valueContext = valueContext;
        // The reader context's options are this value context (the readers take both names: ContentParser's
        // context.options.warningCallback, GraphicFrameParser's context.options.isStrict(), BlipEffectParser's valueContext),
        // and its state too (BodyReader's state.isSkipping(), which TableStyleWriter reads as options.isSkipping(), and
        // DrawingReader's state.markUsed(), which TableStyleReader calls on valueContext).
        this.options = valueContext;
        this.state = valueContext;
        this.sheetIndex = sheetIndex;
        this.contentHandler = contentHandler;
        this.functionRegistry = functionRegistry;
        this.registry = registry;
    }
    // Stand-in: whether a part is embeddable is not shown (false).
    public static boolean isEmbeddable(java.lang.String p0) { return false; }
    /** The part's comments by revision, the first one of each revision (ElementReaders.readComments). */
    public app.codec.IntMap<Object> annotations = new app.codec.IntMap<>();
    /** Adds a comment read from the comments part. */
    // Stand-in: nothing is added (null).
    public Object addAnnotation(Object p0) { return null; }
    /** Gives the reader that openPart saved on readerStack back to the context ("the closePart after the read pairs with this switch", GraphicFrameParser). */
    public void closePart() { reader = readerStack.pop(); }
    public app.layout.BaseDocument document;
    @Override
    public app.layout.BaseDocument getDocument() { return document; }
    /** The reader of the part's main element: MainDocumentLoader reads the root's children with it and hands each to the readers. */
    @Override
    public app.layout.XmlReader getReader() { return bodyReader; }
    /**
     * The relationship types of the package by part code (PackageOptions.getIds: 11 a chart's external data, 14
     * comments, MainDocumentLoader's parts 18, 19, 35, 36, 39-41), strict or transitional by the conformance of the
     * value context, as RelationshipTypes.getRelationshipSet makes its PackageOptions of the context it hands the loader.
     */
    public app.codec.ContentTypeTable getRelationshipIds() { return new PackageOptions(valueContext).getIds(); }
    // Stand-in: no part is loaded by name (null).
    public byte[] load(java.lang.String p0) { return null; }
    /** The package part of that name (the package reader's getPart; ContentPartParser). */
    public app.codec.XmlNode getPart(java.lang.String partName) { return documentReader.getPart(partName); }
    /** The name of the part that this part's relationship of the id points at (XmlNode.resolveTarget), or null. */
    public java.lang.String resolveRelationship(java.lang.String id) {
        for (app.codec.PartRelationship relationship : part.relationships) {
            if (relationship.id != null && relationship.id.equals(id)) return part.resolveTarget(relationship);
        }
        return null;
    }
    // Stand-in: no feature is marked (null).
    public Object markFeature(int p0) { return null; }
    /**
     * Opens the part that the current reader's part names by the relationship of the id (a chart, a diagram's parts
     * and drawing, a chart's user shapes): the reader goes on readerStack and a reader of the part takes its place
     * and is returned, made, saved and installed as GraphicFrameParser does for a chart's external data part.
     */
    public app.layout.XmlStreamReader openPart(java.lang.String id) {
        app.codec.XmlNode target = getPart(reader.part.resolveTarget(app.codec.RelationshipExistenceChecker.find(reader.part.relationships.items, id)));
        readerStack.push(reader);
        reader = new app.layout.XmlStreamReader(target, source.mode, 2, options);
        return reader;
    }
    // Stand-in: pathStyle, resolve, resolveTargetPath and getRelationshipTarget give null; no file shows what they resolve.
    public Object pathStyle() { return null; }
    /** Gives the reader saved on readerStack back to the context and returns it (DrawingReader after an extension read apart; closePart's twin). */
    public app.layout.XmlReader popReader() { reader = readerStack.pop(); return reader; }
    // Stand-in: see pathStyle.
    public java.lang.String resolve(java.lang.String p0) { return null; }
    /**
     * The bytes of the part that the current reader's part names by the relationship of the id (CmapHandler.readBlipFill:
     * a blip's embed, the picture's data): the part found as openPart finds it, its stream read from the start as
     * XmlDocumentParser reads a part's bytes.
     */
    public byte[] resolvePart(java.lang.String id) {
        app.codec.XmlNode target = getPart(reader.part.resolveTarget(app.codec.RelationshipExistenceChecker.find(reader.part.relationships.items, id)));
        target.stream.seek(0L);
        return app.codec.CharUtil.readAll(target.stream);
    }
    // Stand-in: see pathStyle.
    public java.lang.String resolveTargetPath(java.lang.String p0) { return null; }
    public java.lang.String getRelationshipTarget(java.lang.String p0) { return null; }
    // Stand-in: the node of the part's related part of the type (GraphicFrameParser's chart external data, slot 11, an
    // embedded package). The caller reads that node as XML with internal relationships of its own into a DocumentStyles
    // with the document's locale, which the package part itself is not; no file shows which node of it is meant (null).
    public app.codec.XmlNode findRelatedNode(app.codec.XmlNode p0, java.lang.String p1) { return null; }
    // Stand-in: no node is loaded by name (null).
    public app.codec.XmlNode loadNode(java.lang.String p0) { return null; }
    /**
     * Opens the part that the part names by its first internal relationship of the type (the package reader's
     * getRelatedPart): as openPart, the reader goes on readerStack and a reader of the related part takes its place
     * and is returned, for a closePart after the read (ElementReaders' comments, GraphicFrameParser's chart style
     * parts). Null, with nothing opened, when there is no such part: the callers skip their closePart then.
     */
    public app.layout.XmlStreamReader openRelatedPart(app.codec.XmlNode part, java.lang.String type) {
        app.codec.XmlNode target = documentReader.getRelatedPart(part, type);
        if (target == null) return null;
        readerStack.push(reader);
        reader = new app.layout.XmlStreamReader(target, source.mode, 2, options);
        return reader;
    }
    /**
     * Reads the drawing at the reader (ContentParser's case 38 hands its read context the w:drawing): the drawing holds
     * its frame, a wp:inline or wp:anchor, and the frame's a:graphic is read by GraphicFrameParser.parseGraphic into the
     * shape returned (null when it gives none). The frame's extent (cx, cy in EMU, ECMA-376 wp:extent, before the graphic)
     * gives the shape's width and height in points (Shape.setWidthValue, as getWidth reads them; 914400 EMU are 72 points,
     * as ShapeRenderer turns a frame's extent into points). The other children (docPr, position and wrap) are passed
     * over: no file shows where they go. parseGraphic returns from inside the graphic once a graphicData child gave a
     * shape, so the reader is moved on to the graphic's end tag before the frame's loop goes on.
     */
    @Override
    public Shape readDrawing() {
        Shape shape = null;
        double width = 0, height = 0;
        while (reader.nextElement("drawing", 0)) {
            String frame = reader.getLocalName();
            while (reader.nextElement(frame, 0)) {
                if ("extent".equals(reader.getLocalName())) {
                    width = reader.getLengthAttribute("cx", valueContext) / 12700.0;
                    height = reader.getLengthAttribute("cy", valueContext) / 12700.0;
                }
                if (!"graphic".equals(reader.getLocalName())) {
                    reader.skip();
                    continue;
                }
                shape = GraphicFrameParser.parseGraphic(this);
                while (!reader.isAtEnd("graphic")) reader.advance();
                if (shape != null) {
                    shape.setWidthValue(width, false);
                    shape.setHeightValue(height, false);
                }
            }
        }
        return shape;
    }
    /**
     * Registers a shape read from the part before its children are read: it is appended to the current node and made
     * the current one (enterNode), as ContentPartParser enters its frame. Its readers (PictureReader, ShapeParser) read
     * into it (ShapeParser's text box at the current node) and close it with closeUpTo(18), the shape's node type,
     * back to the node it went into; ShapeParser removes the current node after closing when the read fails.
     */
    public void registerShape(ContainerShape shape) { enterNode(shape); }
    /**
     * Reads the text box content at the reader (ShapeParser's w:txbxContent, ECMA-376 CT_TxbxContent: block-level
     * content as a body's) into the node, the text box's shape: its children go to the section handler as a note's
     * do (readStory), with this part's reader.
     */
    public void readTextboxContent(ParentNode node) { readStory(node, reader); }
    // Stand-in: warning gives null; no warning logged.
    public Object warning(int p0, int p1, java.lang.String p2) { return null; }
    /** Whether the part is a sub-document (the glossary) rather than the main document. */
    // Stand-in: false (MainDocumentLoader overrides it so).
    public boolean isSubDocument() { return false; }
    /** Reads the part's content into the document. */
    // Stand-in: nothing is read here (MainDocumentLoader overrides it).
    public void loadContent() {}
    /**
     * Reads the body (the cursor on w:body, MainDocumentLoader's root loop): its child loop hands each child to the
     * section handler the context was made with (SectionContentHandler, whose tags are the body's children), prepared
     * first as the root loop's default case prepares the other elements it hands that handler.
     */
    public void readBody(app.layout.EditRange document) {
        while (bodyReader.readChild("body", 0)) {
            prepareElement(document);
            ((ElementListener) contentHandler).onStart(this);
        }
    }
    /**
     * Prepares the load for the element the section handler is handed next (the root loop's default case and the body's
     * child loop call it first, with the document, its one use): the handler's readers read at the current node (a
     * paragraph or table is appended to it, and a section break is finished only while it is a body, node type 3), and
     * nothing else gives the load one. While the context has none, it is the body of the document's last section (the
     * section and body made when missing, as EditRange.ensureBodyRecord's section and ShapeContainer.ensureMinimum's
     * body, without its empty paragraph: the load's paragraphs are the part's).
     */
    public void prepareElement(app.layout.EditRange document) {
        if (currentNode != null) return;
        app.layout.ShapeContainer section = document.getLastSection();
        if (section == null) {
            section = new app.layout.ShapeContainer(document);
            document.appendChild(section);
        }
        app.layout.BodyNode body = section.getBody();
        if (body == null) {
            body = new app.layout.BodyNode(document);
            section.insertChildAt(body, section.lastChild, true);
        }
        currentNode = body;
    }
    /**
     * Reads the header or footer part of the relationship id (openPart) into a new header/footer node of the kind, added
     * to the section's headers and footers: the root's children go to the section handler, as the body's do (readBody),
     * with the part's reader as the body reader and the node as the current one; both are given back after (closePart).
     */
    @Override
    public void readHeaderFooter(app.layout.ShapeContainer section, int kind, java.lang.String root, java.lang.String id) {
        app.layout.ListItemNode story = new app.layout.ListItemNode(document, kind);
        section.getHeadersFooters().add(story);
        app.layout.XmlReader body = bodyReader;
        ParentNode node = currentNode;
        bodyReader = openPart(id);
        currentNode = story;
        while (bodyReader.readChild(root, 0)) ((ElementListener) contentHandler).onStart(this);
        closePart();
        bodyReader = body;
        currentNode = node;
    }
    /**
     * Reads the story element at the reader of a story part (a note of the footnotes or endnotes part, a comment of the
     * comments part; the part opened with openRelatedPart) into the node (a NoteNode, an Annotation): its children go
     * to the section handler, as a header's do (readHeaderFooter), with the part's reader as the body reader and the
     * node as the current one; both are given back after.
     */
    public void readStory(ParentNode story, app.layout.XmlReader part) {
        app.layout.XmlReader body = bodyReader;
        ParentNode node = currentNode;
        bodyReader = part;
        currentNode = story;
        String root = part.getLocalName();
        while (part.readChild(root, 0)) ((ElementListener) contentHandler).onStart(this);
        bodyReader = body;
        currentNode = node;
    }
    // Stand-in: closeBlocks and finish do nothing; no file shows them.
    public void closeBlocks() {}
    public void finish() {}
    /** The part the part relates by the relationship type, as MainDocumentLoader also asks documentReader.getRelatedPart (null: none). */
    public app.codec.XmlNode findRelatedPart(app.codec.XmlNode p0, java.lang.String p1) { return documentReader.getRelatedPart(p0, p1); }
    // Stand-in: loadPart gives null (no part).
    public app.codec.XmlNode loadPart(java.lang.String p0) { return null; }
    // Stand-in: the styles of a related part by relationship id are not loaded here (BaseCodec reads a chart's external data).
    public app.layout.DocumentStyles getRelation(java.lang.String id) { return null; }
}
