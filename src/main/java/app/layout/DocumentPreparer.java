// Stand-in in part: preparation step MainDocumentLoader runs before reading the root element's children; it reads the numbering part (readNumbering), whose lists the body's paragraphs name; no file shows any other preparation.
package app.layout;

public final class DocumentPreparer {
    private DocumentPreparer() {
    }

    public static void prepare(MainDocumentLoader loader) {
        readNumbering(loader);
        readStyles(loader);
    }

    /** ST_StyleType's values (ECMA-376 Part 1, 17.18.83) by style type less 1: the type codes of a .doc style's stk
     *  (WordReadState.readStyles): 1 paragraph, 2 character, 3 table, 4 numbering. */
    static final java.util.List<String> STYLE_TYPES = java.util.List.of("paragraph", "character", "table", "numbering");

    /** The fixed styles' names by istd ([MS-DOC] 2.9.271 STSH: 0 Normal, 1-9 heading 1-9, 10 Default Paragraph Font, 11 Normal
     *  Table, 12 No List; 13-14 reserved, so other styles start at 15, Stshi's istdMaxFixedWhenSaved), as a DOCX names them. */
    static final java.util.List<String> FIXED_STYLES = java.util.Arrays.asList("Normal", "heading 1", "heading 2", "heading 3",
            "heading 4", "heading 5", "heading 6", "heading 7", "heading 8", "heading 9", "Default Paragraph Font", "Normal Table", "No List");

    /**
     * Reads the styles part the document part relates (ECMA-376 Part 1, 11.3.12, the relationship type in the package's
     * form, as readNumbering) into the document's styles as WordReadState.readStyles reads a .doc's STSH: a w:style whose
     * w:name is a fixed style's (FIXED_STYLES) is the style of that istd, any other the next id after them (a DOCX has no
     * fixed places, ECMA-376 17.7: its built-in styles are known by their w:name); the collection's own when it has one of
     * that id (Normal, 0), taking the read formats, else a new one of its w:type (paragraph when none, 17.7.4.17) and its
     * w:name's val. Its w:styleId goes into the loader's styleIds with its id, for resolveStyle, and
     * into its styleName (the id the DOCX writer writes back; ParagraphWriter tests it for "Normal"); once all are read, its w:basedOn's val
     * (a w:styleId, 17.7.4.3) gives its basedOn that style's id (as PlaceholderManager bases a style on id 10). Its w:rPr is read into its
     * character format (RtfElement.format, as the .doc reader's UpxChpx) by the runs' reader (ServiceLocator.numberCache, through
     * the loader's body reader, as readStory hands a part's reader to the body's readers), its w:pPr's children into its
     * paragraph format (RtfElement.props, the UpxPapx's) as BodyHandler.readProperty reads a paragraph's. Its other
     * children and the part's w:latentStyles are passed over. The part's w:docDefaults (ECMA-376
     * 17.7.5): its w:rPrDefault's w:rPr and w:pPrDefault's w:pPr are read the same way into the collection's default run
     * and paragraph formats (ShapeListener.defaultRunFormat/defaultParagraphFormat).
     */
    static void readStyles(MainDocumentLoader loader) {
        ShapeListener styles = loader.doc.styles;
        XmlStreamReader part = loader.openRelatedPart(loader.part,
                PackageOptions.relationshipType("styles", new PackageOptions(loader.valueContext).isStrict));
        if (part == null) {
            return;
        }
        int next = 15;
        java.util.Map<Integer, String> bases = new java.util.HashMap<>();
        while (part.nextChild("styles", 0)) {
            if ("style".equals(part.getName())) {
                RtfElement style = new RtfElement();
                style.type = 1 + STYLE_TYPES.indexOf(part.getAttribute("type", "paragraph"));
                style.docListener = styles;
                style.format = new TextFormat();
                style.props = new Layout();
                style.startBound = new RevisionBound();
                style.endBound = new RevisionBound();
                String styleId = part.getAttribute("styleId", null);
                String base = null;
                while (part.nextChild("style", 0)) {
                    if ("name".equals(part.getName())) {
                        style.name = part.getAttribute("val", null);
                    } else if ("basedOn".equals(part.getName())) {
                        base = part.getAttribute("val", null);
                    } else {
                        readFormats(loader, part, style.format, style.props);
                    }
                }
                int fixed = FIXED_STYLES.indexOf(style.name);
                style.id = fixed < 0 ? next++ : fixed;
                RtfElement own = styles.findById(style.id, false);
                if (own == null) {
                    styles.add(style);
                } else {
                    own.format = style.format;
                    own.props = style.props;
                }
                loader.styleIds.put(styleId, style.id);
                (own == null ? style : own).styleName = styleId;
                if (base != null) bases.put(style.id, base);
            } else if ("docDefaults".equals(part.getName())) {
                while (part.nextChild("docDefaults", 0)) {
                    while (part.nextChild(part.getName(), 0)) {
                        readFormats(loader, part, styles.defaultRunFormat, styles.defaultParagraphFormat);
                    }
                }
            } else {
                part.skip();
            }
        }
        bases.forEach((id, base) -> styles.findById(id, false).basedOn = loader.styleIds.get(base));
        loader.closePart();
    }

    /** Reads the w:rPr the part is at into format (by the runs' reader, through the loader's body reader) or the w:pPr's
     *  children into props (BodyHandler.readProperty); skips any other element. */
    private static void readFormats(MainDocumentLoader loader, XmlStreamReader part, TextFormat format, Layout props) {
        if ("rPr".equals(part.getName())) {
            XmlReader body = loader.bodyReader;
            loader.bodyReader = part;
            ServiceLocator.numberCache.readRunProperties(loader, format);
            loader.bodyReader = body;
        } else if ("pPr".equals(part.getName())) {
            while (part.nextChild("pPr", 0)) {
                if (!BodyHandler.readProperty(part, props)) {
                    part.skip();
                }
            }
        } else {
            part.skip();
        }
    }

    /**
     * Reads the numbering part the document part relates (ECMA-376 Part 1, 11.3.11, the relationship type in the
     * package's form, as Evaluator.createFootnote opens the notes parts) into the document's lists, as the .doc reader
     * (WordReadState.readLists) and the RTF list table's reader make them: each w:abstractNum a definition (a Cell) of
     * index its w:abstractNumId (\listid, the LSTF's lsid), flags its w:tmpl (hex, \listtemplateid, tplc), of kind 0 (one
     * level) when its w:multiLevelType is singleLevel, 2 when hybridMultilevel, else 1 (nine levels; \listsimple,
     * \listhybrid); each of its w:lvl of an w:ilvl it has read into that level (readLevel); each w:num a list of id its
     * w:numId (what a paragraph's numPr numId names, BodyHandler) on the definition of its w:abstractNumId val. The
     * levels' overrides (w:lvlOverride) are not read, as the .doc reader reads no LFOData.
     */
    static void readNumbering(MainDocumentLoader loader) {
        ListTable lists = loader.doc.getLists();
        XmlStreamReader part = loader.openRelatedPart(loader.part,
                PackageOptions.relationshipType("numbering", new PackageOptions(loader.valueContext).isStrict));
        if (part == null) {
            return;
        }
        while (part.nextChild("numbering", 0)) {
            if ("abstractNum".equals(part.getName())) {
                int id = part.getIntAttr("abstractNumId", 0);
                int kind = 1;
                int template = 0;
                Cell definition = null;
                while (part.nextChild("abstractNum", 0)) {
                    switch (part.getName()) {
                        case "multiLevelType":
                            String type = part.getAttribute("val", "");
                            kind = "singleLevel".equals(type) ? 0 : "hybridMultilevel".equals(type) ? 2 : 1;
                            break;
                        case "tmpl":
                            template = (int) Long.parseLong(part.getAttribute("val", "0"), 16);
                            break;
                        case "lvl":
                            // multiLevelType and tmpl come before the levels (CT_AbstractNum's sequence)
                            if (definition == null) {
                                definition = new Cell(lists.document, id, kind, template);
                                app.util.CollectionUtil.add(lists.levels, definition);
                            }
                            int ilvl = part.getIntAttr("ilvl", 0);
                            if (ilvl < definition.borders.getCount()) {
                                readLevel(loader, part, definition.borders.levelAt(ilvl));
                            } else {
                                part.skip();
                            }
                            break;
                        default:
                            part.skip();
                    }
                }
                if (definition == null) {
                    app.util.CollectionUtil.add(lists.levels, new Cell(lists.document, id, kind, template));
                }
            } else if ("num".equals(part.getName())) {
                ShapeState list = new ShapeState(lists.document, part.getIntAttr("numId", 0));
                while (part.nextChild("num", 0)) {
                    if ("abstractNumId".equals(part.getName())) {
                        list.definitionIndex = part.getIntAttr("val", 0);
                    } else {
                        part.skip();
                    }
                }
                lists.addList(list);
            } else {
                part.skip();
            }
        }
        loader.closePart();
    }

    /**
     * Reads a w:lvl into level as WordReadState.readLevel reads an LVL: its w:start (the start), w:numFmt (the number
     * format, as the RTF spec's \levelnfc codes: decimal 0, upperRoman 1, lowerRoman 2, upperLetter 3, lowerLetter 4,
     * bullet 23, none 255; another leaves it unset), w:lvlJc (as a paragraph's w:jc, BodyHandler.alignment; another leaves it unset) and
     * w:lvlText, whose "%1" to "%9" (ECMA-376 Part 1, 17.9: the number of level 1 to 9) become the characters 0 to 8 that
     * stand for the levels' numbers in an LVL's number text. Its w:rPr (the number's run properties, 17.9.24) is read into the
     * level's run attributes (getFontProps, where MarkdownStyler names a marker's font) and its w:pPr's children (17.9.22, the
     * indents) into its paragraph format (getFormat), as readFormats reads a style's. Its other children are passed over.
     */
    private static void readLevel(MainDocumentLoader loader, XmlStreamReader part, LevelProperties level) {
        while (part.nextChild("lvl", 0)) {
            String val = part.getAttribute("val", "");
            switch (part.getName()) {
                case "start":
                    level.setStartIndex(part.getIntAttr("val", 0));
                    break;
                case "numFmt": {
                    int format = java.util.Arrays.asList("decimal", "upperRoman", "lowerRoman", "upperLetter", "lowerLetter").indexOf(val);
                    format = format >= 0 ? format : "bullet".equals(val) ? 23 : "none".equals(val) ? 255 : -1;
                    if (format >= 0) {
                        level.setNumberFormat(format);
                    }
                    break;
                }
                case "lvlJc": {
                    int align = BodyHandler.alignment(val);
                    if (align >= 0) {
                        level.setAlignment(align);
                    }
                    break;
                }
                case "lvlText": {
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < val.length(); i++) {
                        char next = i + 1 < val.length() ? val.charAt(i + 1) : 0;
                        if (val.charAt(i) == '%' && next >= '1' && next <= '9') {
                            text.append((char) (next - '1'));
                            i++;
                        } else {
                            text.append(val.charAt(i));
                        }
                    }
                    level.setText(text.toString());
                    break;
                }
                default:
                    readFormats(loader, part, level.getFontProps(), level.getFormat());
            }
        }
    }
}
