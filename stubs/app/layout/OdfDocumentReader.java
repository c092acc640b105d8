package app.layout;

/**
 * Stand-in for the engine type OdfDocumentReader: the reader of an OpenDocument text
 * package (the ODT import engine: content, styles and master pages into the document model), with
 * the members its callers use, typed as they use them. Fields keep their values; other bodies give
 * plain values (false, 0, null) and the report methods drop their warnings. The real work belongs
 * to the engine area that owns this type; read walks styles.xml's common styles and content.xml's body.
 */
public class OdfDocumentReader implements LoadState {
    /** The package (load formats 60-61, MathUtil.createReader). */
    public app.codec.OutputSink stream;
    /** The reader of the part being imported. */
    public XmlReader2 xmlReader;
    public EditRange documentModel;
    /** The style table the importer looks the named styles up in. */
    public NamedStyles tableContext = new NamedStyles();
    /** The parts of the package by path (EmbeddedObject reads an embedded object's "/Obj/content.xml" from it). */
    public PackageTree documentTree = new PackageTree();
    public Object styles;
    public Object masterPages;
    public ListEntry packageStore;
    public java.util.HashMap<String, String> metaAttributes = new java.util.HashMap<>();
    public java.util.ArrayList<ElementContext> pendingNodes = new java.util.ArrayList<>();
    public app.codec.NodeSet<String> hiddenNames = new app.codec.NodeSet<>();
    public String currentStyleName;
    public String currentDrawName;
    public String currentDrawDescription;
    public boolean hasTextChanges;
    public boolean hasSettingsRead;
    public boolean breakBeforeNext;
    public boolean searchAutoStyles;
    public boolean insideFrame;
    public boolean isRootLevel;
    public int columnIndex;
    public int sectionIndex;
    public int nestingDepth;
    // Stand-in: the scale PathBuilder.parseDimension (no caller) reads ODF lengths at; no file sets it or shows its type.
    public Object scaleFactor;

    public OdfDocumentReader() {
    }

    /** The reader of an OpenDocument text package, built as MathUtil.createReader builds each reader. */
    public OdfDocumentReader(app.codec.OutputSink stream, StyleSettings options, DetectionResult detected, EditRange document) {
        this.stream = stream;
        this.documentModel = document;
    }

    @Override
    public boolean hasInnerStream() {
        return false;
    }

    @Override
    public app.codec.OutputSink getInnerStream() {
        return null;
    }

    /**
     * Reads the package's content.xml: office:body's office:text children go into the body of a new section
     * through TableUtils.readChildren, as a table cell's do (TableCellParser). Its office:automatic-styles' style:style
     * elements go to StyleImporter.importStyle first, after styles.xml's common styles. Meta, settings and master pages are not read.
     */
    @Override
    public void read() {
        app.codec.ZipEntryReader zip = new app.codec.ZipEntryReader(stream);
        XmlReader2 stylesPart = null;
        try {
            while (zip.moveNext()) {
                if ("content.xml".equals(zip.getEntryName())) {
                    xmlReader = new XmlReader2(zip.openEntryStream());
                }
                if ("styles.xml".equals(zip.getEntryName())) {
                    stylesPart = new XmlReader2(zip.openEntryStream());
                }
            }
        } catch (java.util.zip.ZipException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // A text:h's outline level is its style index (OdfTextImporter.processHeadingOutline: 1000), the fixed istd of
        // heading 1-9; styles.xml holds no style of those ids, so the collection gets the fixed styles (DocumentPreparer.FIXED_STYLES, MS-DOC
        // 2.9.271: paragraph styles 1-9, character 10, table 11, numbering 12) at their istds, and a style made later
        // (ShapeListener.createStyle: the footnote reference) takes an id after them.
        for (int istd = 1; istd < DocumentPreparer.FIXED_STYLES.size(); istd++) {
            if (documentModel.styles.findById(istd, false) == null)
                documentModel.styles.createStyle(istd < 10 ? 1 : istd - 8, DocumentPreparer.FIXED_STYLES.get(istd)).id = istd;
        }
        // styles.xml's office:styles (ODF 1.2 3.15.2): its style:default-style and style:style elements go to StyleImporter as
        // content.xml's automatic styles do, with the document's style collection as the styles they are added to, so
        // NamedStyles.addStyle makes each common paragraph and text style a document style of its name. Its automatic
        // styles and master pages are not read.
        XmlReader2 content = xmlReader;
        xmlReader = stylesPart;
        while (stylesPart != null && xmlReader.nextChild("document-styles", 0)) {
            if ("styles".equals(xmlReader.getLocalName())) {
                styles = documentModel.styles;
                while (xmlReader.nextChild("styles", 0)) {
                    if ("style".equals(xmlReader.getLocalName()) || "default-style".equals(xmlReader.getLocalName()))
                        StyleImporter.importStyle(this, "default-style".equals(xmlReader.getLocalName()));
                }
                styles = null;
            }
        }
        xmlReader = content;
        // The paragraphs go into a section's body (applySectionPropertiesFromStyle reads their section); one is made,
        // as DocumentContext.prepareElement makes it for a WordML body. Sections by master page are not made.
        ShapeContainer section = new ShapeContainer(documentModel);
        documentModel.appendChild(section);
        BodyNode body = new BodyNode(documentModel);
        section.insertChildAt(body, section.lastChild, true);
        while (xmlReader.nextChild("document-content", 0)) {
            if ("automatic-styles".equals(xmlReader.getLocalName())) {
                while (xmlReader.nextChild("automatic-styles", 0)) {
                    if ("style".equals(xmlReader.getLocalName())) {
                        StyleImporter.importStyle(this, false);
                    }
                }
            }
            if ("body".equals(xmlReader.getLocalName())) {
                while (xmlReader.nextChild("body", 0)) {
                    if ("text".equals(xmlReader.getLocalName())) {
                        TableUtils.readChildren(this, "text", body);
                    }
                }
            }
        }
    }

    /** The named styles of the package, by family and name (StyleImporter adds each style it reads). */
    public static class NamedStyles {
        private final java.util.HashMap<java.util.List<String>, StyleBase> styles = new java.util.HashMap<>();
        // Stand-in: no file shows what findStyle searches ("Outline" with no family, a ruby style); it finds nothing.
        public StyleBase findStyle(String name, String family) { return null; }
        // Stand-in in part: the style of that family and name. The automatic (content.xml), common and default
        // (styles.xml) styles are not kept apart and the two switches choose nothing.
        public StyleBase lookup(String name, String family, boolean searchAutoStyles, boolean useDefault) {
            return styles.get(java.util.Arrays.asList(family, name));
        }
        /** Keeps the style by family and name; a common text or paragraph style read into the document's collection
         *  (read: styles.xml's office:styles) becomes a document style of its name with its formats (character 2, paragraph 1). */
        public void addStyle(StyleBase style, Object styles, boolean isDefault) {
            this.styles.put(java.util.Arrays.asList(style.family, style.name), style);
            if (styles instanceof ShapeListener && !isDefault && (style instanceof ParagraphStyle || "text".equals(style.family))) {
                RtfElement common = ((ShapeListener) styles).createStyle("text".equals(style.family) ? 2 : 1, style.name);
                if (((OdfTextStyle) style).textFormat != null) common.format = ((OdfTextStyle) style).textFormat;
                if (style instanceof ParagraphStyle && ((ParagraphStyle) style).paragraphFormat != null)
                    common.props = ((ParagraphStyle) style).paragraphFormat;
            }
        }
    }

    // Stand-in: the package's parts by path; no part is found, so EmbeddedObject skips the object's element.
    public static class PackageTree {
        public StylesPart getEntry(String path) { return null; }
    }

    public static boolean processElement(OdfDocumentReader reader, ElementContext paragraph, TextFormat format, RtfElement listStyle, String elementName) { return false; }
    public static void attachToParent(FormatState run, RtfElement listStyle) { }
    /**
     * Takes style:name, which StyleImporter's table of style attributes (ODF 1.2 16.2 style:style) lacks, as the
     * style's name; decoded as StyleImporter decodes the parent-style-name that names it. style:display-name is not read.
     */
    public static boolean readCommonStyleAttribute(app.codec.XmlPullReader reader, StyleBase style) {
        if (!"name".equals(reader.getLocalName())) return false;
        style.name = ValueParser.decodeStyleName(reader.getValue());
        return true;
    }
    public static boolean readBorderAttribute(app.codec.XmlPullReader reader, Object borders) { return false; }
    public static boolean readPaddingAttribute(app.codec.XmlPullReader reader, Object padding) { return false; }
    public static boolean readMarginAttribute(app.codec.XmlPullReader reader, Object margins) { return false; }
    /** Takes an element's style-name attribute at the reader's position as the current style name, decoded as StyleImporter decodes a style reference. */
    public boolean readStyleName(app.codec.XmlPullReader reader) {
        if (!"style-name".equals(reader.getLocalName())) return false;
        currentStyleName = ValueParser.decodeStyleName(reader.getValue());
        return true;
    }
    public void reportWarning(int type, String message) { }
    public void reportUnsupportedElement(int type, boolean content, String elementName) { }
    public void reportUnsupportedImport(int type, boolean content, String elementName, String name) { }
    public void reportUnsupportedValue(String elementName, String attributeName, String value) { }
    public void reportUnexpectedTag(String elementName, String name) { }
}
