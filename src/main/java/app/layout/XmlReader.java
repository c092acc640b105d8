package app.layout;

/**
 * The engine's reader of a WordML or chart part: an XmlPullReader (the readers hand it on as one) with the members
 * its callers use, typed as they use them. The child loops and attribute reads of the chart readers (BaseCodec,
 * AxisReader, ChartStyleReader, DrawingReader's attributes) are the base's under the names those readers call.
 * Property setters and getters keep their values; the members marked Stand-in give plain values (false, 0, null),
 * their work belongs to the engine area that owns this type.
 */
public class XmlReader extends app.codec.XmlPullReader {
    /** Text the reader gathers as it goes (SectionContentHandler appends a body-level break character to it). */
    public StringBuilder buffer = new StringBuilder();
    public int defaultRsid;
    public app.codec.ObjectList<app.layout.EmbeddedData> embeddedStack = new app.codec.ObjectList<>();
    public app.codec.ObjectList<Object> fieldStack = new app.codec.ObjectList<>();
    public String pendingFieldData;
    /** The relationships of the part being read (its ids resolve through them). */
    public app.codec.PartRelationshipList relationships;
    /**
     * Reads markup text. With namespaces (prefix, null for the default one, to uri: those in scope where the text was
     * cut out, as readText collects them) the text is read as the content of an ext element declaring them, so its
     * prefixes resolve: DrawingReader re-reads an extension's inner markup so, and its loops name ext as the parent.
     */
    public XmlReader(java.lang.String p0, java.util.Map<java.lang.String,java.lang.String> p1) { super(p1 == null ? p0 : inExt(p0, p1), null); }
    private static java.lang.String inExt(java.lang.String xml, java.util.Map<java.lang.String,java.lang.String> namespaces) {
        StringBuilder sb = new StringBuilder("<ext");
        for (java.util.Map.Entry<java.lang.String,java.lang.String> ns : namespaces.entrySet())
            sb.append(ns.getKey() == null ? " xmlns" : " xmlns:" + ns.getKey()).append("=\"").append(ns.getValue().replace("&", "&amp;").replace("\"", "&quot;")).append('"');
        return sb.append('>').append(xml).append("</ext>").toString();
    }
    public app.layout.DocumentLogger logger;
    public XmlReader(app.codec.OutputSink p0, app.layout.DocumentLogger p1, int p2) { super(p0, false); this.logger = p1; }
    public XmlReader(app.codec.OutputSink p0) { super(p0, false); }
    /** An ST_OnOff attribute value: true, 1 and on are set (XmlPullReader.parseBoolean reads the first two). */
    public static boolean parseOnOff(java.lang.String p0) { return parseBoolean(p0) || p0 != null && p0.trim().equalsIgnoreCase("on"); }
    /** The element's attribute by name, or the fallback when absent (getAttribute). */
    public java.lang.String attr(java.lang.String name, java.lang.String fallback) { return getAttribute(name, fallback); }
    public boolean boolAttr(java.lang.String name, boolean fallback) { return getBoolAttr(name, fallback); }
    /** Done with the element's attributes (a hasNext loop or by-name reads): the cursor is back on the element, so a child loop (isChildAt) follows. */
    public void endChildren() { resetAttributes(); }
    /** The element's attribute by name as an integer, or the fallback when absent or no integer (as XmlStreamReader.getIntValue reads one). */
    public int getIntAttr(java.lang.String name, int fallback) { return LocaleTables.standard.toInt(getAttribute(name, null), fallback); }
    public int getIntAttribute(java.lang.String name, int fallback) { return getIntAttr(name, fallback); }
    /** The namespace uri of the element (the chart readers tell transitional from strict parts by it). */
    public java.lang.String getNamespace() { return getNamespaceUri(); }
    public int intAttr(java.lang.String name, int fallback) { return getIntAttr(name, fallback); }
    public boolean isChild(java.lang.String parent) { return nextChild(parent, 0); }
    /**
     * The child loop: called with the cursor on the named parent, each call moves to its next child element (what the
     * caller left unread of the one before is passed over) and false comes at the parent's end tag. The int is 0 at
     * every caller and goes on as nextChild's: the nesting is told by the parser's own depth.
     */
    public boolean isChildAt(java.lang.String parent, int ns) { return nextChild(parent, ns); }
    /** The local name of the element the cursor is on (a child the loop moved to), or of the attribute in a hasNext loop; the cursor stays. */
    public java.lang.String nextName() { return getLocalName(); }
    /** The current attribute's value as a boolean (true or 1), in a hasNext loop. */
    public boolean readFlag() { return getBooleanValue(); }
    /** The current attribute's value as an integer, in a hasNext loop. */
    public int readIndex() { return getIntValue(); }
    /** Logs a warning of the given source and type, when the reader has a logger. */
    public void reportWarning(int source, int type, java.lang.String message) { if (logger != null) logger.log(new LogEntry(source, type, message)); }
    /** The inner markup of the current element as text (DrawingReader's extensions), its namespaces in scope collected as prefix/uri pairs. */
    public java.lang.String readText(Object owner, AttributeCollector collector) {
        java.util.Map<String, String> namespaces = new java.util.LinkedHashMap<>();
        java.lang.String xml = readInnerXml(namespaces);
        collector.attributes.addAll(namespaces.entrySet());
        return xml;
    }
    /** The local name of the element the cursor is on, or of the attribute in a hasAttributes loop (nextName); the cursor stays. */
    public java.lang.String name() { return getLocalName(); }
    /** The local name of the element the cursor is on, or of the attribute in a nextAttribute loop (RunPropertiesParser, as its twin RunPropertyReader reads getLocalName); the cursor stays. */
    public java.lang.String localName() { return getLocalName(); }
    /**
     * With the cursor on the named element: whether it has content to enter (not an empty tag); the cursor stays, and
     * the isEndElement loop that follows moves through the children (DrawingReader's extension list).
     */
    public boolean enterElement(java.lang.String name) { return name.equals(getLocalName()) && !isEmptyElement(); }
    /**
     * The child loop in its end-tag form (while not isEndElement(parent)): each call moves to the parent's next child
     * element as nextChild does, and true comes at the parent's end tag.
     */
    @Override
    public boolean isEndElement(java.lang.String parent) { return !nextChild(parent, 0); }
    /** The child loop under DrawingReader's name (nextChild, the int 0 at its callers). */
    public boolean hasNext(java.lang.String parent, int ns) { return nextChild(parent, ns); }
    /** The child loop under MainDocumentLoader's name (its root loop and the VBA and customization parts' loops, the int 0 at each): nextChild. */
    public boolean readChild(java.lang.String parent, int ns) { return nextChild(parent, ns); }
    /** The child loop without its int (ShapeParser, ContentPartParser, ContentParser, LayoutParser, TableStyleWriter: the element's own name as the parent), as isChild. */
    public boolean nextChild(java.lang.String parent) { return nextChild(parent, 0); }
    /**
     * The child loop under TableStyleReader's name (tblPr, and its layout-only pass) and Shading's (varLst): the
     * element's own name as the parent, as BodyReader, TableElementParser and ParagraphPropertyReader
     * loop over their elements' children with nextChildOf.
     */
    public boolean nextElement(java.lang.String parent) { return nextChild(parent, 0); }
    /**
     * The current attribute's value as an integer, in an attribute loop (CommentProperties' id and columns): getIntValue,
     * as readIndex reads it (an XmlStreamReader reads it through LocaleTables.standard, 0 when no integer). On an element
     * (RunPropertiesParser's spacing, w, kern, position, sz, sz-cs, fitText and gridSpan) the element's val, the
     * attribute that reader's other one-value cases read (getAttribute("val")); getIntValue there read the element's
     * text, which such an empty element has none of (0).
     */
    public int readIntValue() { return isOnAttribute() ? getIntValue() : getIntAttr("val", 0); }
    /**
     * A run's size in half-points (RunPropertyReader's sz, szCs, kern and position; keys 190, 350, 220, 200): the
     * element's val as an Integer, as the twin RunPropertiesParser reads the same elements into the same keys
     * (readIntValue). Key 190 holds an Integer of half-points (its default 20; FormattingDescriber and CssStyleBuilder
     * halve it to points). The ValueContext is not used: no twin reads a unit form of these values.
     */
    public Object readSize(app.layout.ValueContext p0) { return readIntValue(); }
    /**
     * A length in twips as an int (RunPropertyReader's spacing, key 150, and fitText's val; TableStyleReader's tblpPr
     * distances, in its attribute loop): readIntValue, as RunPropertiesParser reads spacing and fitText. The ValueContext
     * is not used, as in readSize.
     */
    public int readLength(app.layout.ValueContext p0) { return readIntValue(); }
    /** The current attribute's value as an integer, in a hasAttributes loop (DrawingReader's webVideoPr): getIntValue. */
    public int readInt() { return getIntValue(); }
    /** The current attribute's value, in a hasAttributes loop (DrawingReader's webVideoPr): getValue. */
    public String readString() { return getValue(); }
    /** The attribute loop under DrawingReader's name: moves to the element's next attribute (nextAttribute), false after the last. */
    public boolean hasAttributes() { return nextAttribute(); }
    /**
     * In an attribute loop the current attribute's value (RunPropertiesParser's nextAttribute loops); on an element its
     * prefix, the cursor staying (DrawingReader compares an extension's element with "dgm14" and "wp15", the prefixes of
     * its cNvPr and webVideoPr, to mark later-version markup read).
     */
    public java.lang.String value() { return isOnAttribute() ? getValue() : getPrefix(); }
    /** Passes over the current element with all it holds (BaseReader.skipElement). */
    public Object skipElement() { skip(); return null; }
    /** Logs a warning of the given source and type, when the reader has a logger (reportWarning). */
    public Object warn(int p0, int p1, java.lang.String p2) { reportWarning(p0, p1, p2); return null; }
    /**
     * An ST_OnOff element's setting (RunPropertiesParser's b, i, caps and the other run toggles): its val, on when the
     * attribute is absent; true, 1 and on (parseOnOff) give ColorValue2.ON, false, 0 and off give ColorValue2.FALSE, the
     * on and off values of the toggle keys (TextFormat.getBold; ColorValue2.fromBoolean). Any other val is malformed:
     * an IllegalStateException, which RunPropertyReader's b case reports and leaves the key unset.
     */
    public Object readOnOff() {
        java.lang.String val = getAttribute("val", null);
        if (val == null || parseOnOff(val)) return ColorValue2.ON;
        java.lang.String off = val.trim();
        if (off.equalsIgnoreCase("false") || off.equals("0") || off.equalsIgnoreCase("off")) return ColorValue2.FALSE;
        throw new IllegalStateException("not an on/off value: " + val);
    }
    /** The run toggles under RunPropertyReader's name: readOnOff (RunPropertiesParser reads the same elements into the same keys with it). */
    public Object readToggle() { return readOnOff(); }
    /** The current attribute's value, in an attribute loop (RunPropertyReader's color, u, lang, eastAsianLayout and rFonts): getValue. */
    public java.lang.String getAttributeValue() { return getValue(); }
    /** Passes over the current element with all it holds (RunPropertiesParser's rPr when formatting is ignored, and its sym): skip, as skipElement. */
    public Object skipContent() { skip(); return null; }
    /** The namespace uri a prefix maps to where the cursor is (ContentParser: an mc:Choice's Requires prefix, ECMA-376 Part 3), or null when undeclared. */
    public java.lang.String lookupNamespace(java.lang.String p0) { return getNamespaceUri(p0); }
    // Stand-in: each member from here on without a comment of its own gives a plain value (false, 0, null, or nothing
    // read), as its callers type it; the reading it names is not written yet.
    public static double parseDouble(java.lang.String p0, int p1, Object p2) { return 0d; }
    /**
     * A run's w:w (ECMA-376 ST_TextScale: a percentage, written with "%" in strict markup) as the Integer percent key 290
     * keeps (its default 100; FormattingDescriber shows it as "Character scale: {0}%"), as the twin RunPropertiesParser
     * reads w:w (readIntValue: 0 when no integer). The ValueContext is not used, as in readSize.
     */
    public static Object parseScale(java.lang.String p0, app.layout.ValueContext p1) { return LocaleTables.standard.toInt(p0.replace("%", ""), 0); }
    public boolean booleanValue() { return false; }
    public boolean enterElement() { return false; }
    // Left as it is: DrawingReader.readEmbeds (its one caller) reads an element's children by recursing when this is
    // false and then advances; answering true for an element with children would walk them flat, and a nested
    // element's end tag would end the extension's loop early (its later siblings' embeds unread).
    public boolean hasChildren() { return false; }
    /** The attribute loop under KeyDataInfo's and EncryptedKeyInfo's name (the key data's values are attributes): nextAttribute. */
    public boolean hasNextChild() { return nextAttribute(); }
    public int intValue() { return 0; }
    public Object markStart() { return null; }
    public boolean nextChild() { return false; }
    /**
     * An ST_OnOff value (parseOnOff: true, 1, on): in an attribute loop the current attribute's (TableStyleReader's
     * tblLook flags, fldChar's dirty and fldLock, a note reference's customMarkFollows); on an element (RunPropertyReader's
     * oMath, cntxtAlts and the math run's lit, nor, aln: ECMA-376 CT_OnOff) its val, on when absent, as readOnOff.
     */
    public boolean readBoolean() { return parseOnOff(isOnAttribute() ? getValue() : getAttribute("val", "on")); }
    /**
     * A border element (ECMA-376 CT_Border: a run's w:bdr, key 360; tblBorders' sides, keys 4050 to 4100) as the
     * BorderLine the RTF reader builds for a border (BorderRtfHandler): w:val's kind is the kind BorderStyleTable gives
     * the RTF border word of the same line (ST_Border's names against the RTF spec's \brdr words, in pairs below); none
     * and nil mark the line empty, as \brdrnone does; a name with no word (the art borders) leaves the kind 0. w:sz is
     * the width in eighths of a point (points for the art kinds), BorderLine's unit; w:space the distance from the text
     * in points (setTextDistance, as \brsp); w:color through WordmlValueFormat.parseColor, automatic when absent; w:shadow
     * and w:frame the shadowed and hidden flags \brdrsh and \brdrframe set. The theme colour attributes are not read:
     * BorderLine has no field for them.
     */
    public Object readBorder() {
        java.lang.String val = getAttribute("val", null);
        BorderLine line = new BorderLine(0, getIntAttr("sz", 0), WordmlValueFormat.parseColor(getAttribute("color", "auto")));
        for (int i = 0; i < BORDER_WORDS.length; i += 2)
            if (BORDER_WORDS[i].equals(val)) line.kind = BorderStyleTable.styles.lookup(BORDER_WORDS[i + 1]);
        line.empty = "none".equals(val) || "nil".equals(val);
        line.setTextDistance(getIntAttr("space", 0), false);
        line.shadowed = parseOnOff(getAttribute("shadow", null));
        line.hidden = parseOnOff(getAttribute("frame", null));
        return line;
    }
    private static final java.lang.String[] BORDER_WORDS = { "single", "\\brdrs", "thick", "\\brdrth", "double", "\\brdrdb",
            "dotted", "\\brdrdot", "dashed", "\\brdrdash", "dotDash", "\\brdrdashd", "dotDotDash", "\\brdrdashdd",
            "triple", "\\brdrtriple", "thinThickSmallGap", "\\brdrtnthsg", "thickThinSmallGap", "\\brdrthtnsg",
            "thinThickThinSmallGap", "\\brdrtnthtnsg", "thinThickMediumGap", "\\brdrtnthmg", "thickThinMediumGap", "\\brdrthtnmg",
            "thinThickThinMediumGap", "\\brdrtnthtnmg", "thinThickLargeGap", "\\brdrtnthlg", "thickThinLargeGap", "\\brdrthtnlg",
            "thinThickThinLargeGap", "\\brdrtnthtnlg", "wave", "\\brdrwavy", "doubleWave", "\\brdrwavydb",
            "dashSmallGap", "\\brdrdashsm", "dashDotStroked", "\\brdrdashdotstr", "threeDEmboss", "\\brdremboss",
            "threeDEngrave", "\\brdrengrave", "outset", "\\brdroutset", "inset", "\\brdrinset" };
    public java.lang.String readContent() { return null; }
    public boolean readElement(java.lang.String p0) { return false; }
    /**
     * A width element (w:tblW, w:tcW: ECMA-376 CT_TblWidth, its w:type dxa when absent) as TableStyleReader and
     * ElementHandlers keep it (keys 4230, 3020): the type code by the name PropertySink.writeMeasure writes for it (auto
     * 1, pct 2, dxa 3; nil and any other 0) and w:w as an integer (twips, or fiftieths of a percent for pct; a
     * value written with "%", writeMeasure's other percent form, is not read: 0).
     */
    public app.layout.LengthOrPercent readWidth(app.layout.ValueContext p0) {
        java.lang.String type = getAttribute("type", "dxa");
        int code = "auto".equals(type) ? 1 : "pct".equals(type) ? 2 : "dxa".equals(type) ? 3 : 0;
        return new app.layout.LengthOrPercent(code, getIntAttr("w", 0));
    }
    /**
     * A table spacing and indent as TableStyleReader reads them (w:tblCellSpacing, w:tblInd: ECMA-376 CT_TblWidth, as
     * readWidth; the spacing's value kept under 4290, the indent's under 4340): the indent is the width's value, as the
     * twin TableStyleWriter reads tblCellMar's sides with readIndent where TableStyleReader reads readWidth(...).value.
     * The null the callers test the spacing for is not given: no file shows when it comes.
     */
    public app.layout.LengthOrPercent readSpacing(app.layout.ValueContext p0) { return readWidth(p0); }
    public int readIndent(app.layout.ValueContext p0) { return readWidth(p0).value; }
    public boolean readNext(java.lang.String p0, int p1) { return false; }
    /**
     * A w:shd (ECMA-376 CT_Shd) as the shading a table (4330) and a cell (3170) keep: a LayoutSettings, as FragmentWalker,
     * DrawingWriter2 and ChartWriter read 4330 and RtfCellHandler and CellProperties keep 3170. w:color (the pattern's
     * colour) and w:fill through WordmlValueFormat.parseColor, the parse of a run's w:color (auto, RRGGBB), automatic when
     * absent; the theme attributes onto the fields LayoutSettings names for them. Of w:val only nil is read, as 0xFFFF
     * (LayoutSettings' nil, which DrawingWriter2.writeShading writes as a nil SHD); clear and the pattern names leave
     * the pattern 0, as no file gives the codes of ST_Shd's pattern names.
     */
    public LayoutSettings readShading() {
        LayoutSettings shading = new LayoutSettings(null);
        if ("nil".equals(getAttribute("val", null))) shading.pattern = 0xFFFF;
        shading.patternColor = WordmlValueFormat.parseColor(getAttribute("color", "auto"));
        shading.fillColor = WordmlValueFormat.parseColor(getAttribute("fill", "auto"));
        shading.foregroundTheme = getAttribute("themeColor", null);
        shading.themeTint = getAttribute("themeTint", null);
        shading.themeShade = getAttribute("themeShade", null);
        shading.backgroundTheme = getAttribute("themeFill", null);
        shading.themeFillTint = getAttribute("themeFillTint", null);
        shading.themeFillShade = getAttribute("themeFillShade", null);
        return shading;
    }
    public Object readSignedMeasure() { return null; }
    /**
     * A w:sym (ECMA-376 17.3.3.30) as ContentParser takes it for a symbol run: w:char's hexadecimal code is the
     * character, and w:font, when given, the run format's ascii and hAnsi font (230, 240: setFontIfNotEmpty), the slots
     * the caller finds the symbol font's charset by (getFontName, 230) and RunWriter writes w:sym's w:font from (240).
     */
    public char readSymbol(app.layout.TextFormat p0) { p0.setFontIfNotEmpty(getAttribute("font", null)); return (char) app.codec.AlignmentUtil.toCodePoint(getAttribute("char", null)); }
    public Object readUnsignedMeasure() { return null; }
    public boolean readValFlag() { return false; }
    public Object report(int p0, int p1, java.lang.String p2) { return null; }
    public Object reportError(int p0, int p1, java.lang.String p2) { return null; }
    public Object reportUnexpected(int p0, int p1, java.lang.Object p2) { return null; }
    public Object skipSubtree(boolean p0) { return null; }
    public Object skipTableElement(boolean p0) { return null; }
    public Object skipUnknown() { return null; }
    public Object warnUnknownAttribute(int p0, int p1, java.lang.Object p2) { return null; }
    public Object warnUnknownElement(int p0, int p1, java.lang.Object p2) { return null; }
    /**
     * A ruby's w:hps, w:hpsRaise and w:hpsBaseText (ECMA-376 ST_HpsMeasure, half-points) as RubyState keeps them: the
     * element's val as an integer, as RubyWriter writes them back (writeIntAttr); 0 when no integer (a strict universal
     * measure is not read). The MeasureContext (a stand-in keeping nothing) is not used.
     */
    public int readMeasure(MeasureContext measure) { return getIntAttr("val", 0); }
}
