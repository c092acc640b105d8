/*
 * Loads the main document part. It first collects custom XML parts, then reads the body's
 * background and body elements, and then closes and finishes the content. It then attaches any VBA
 * project, with its signature and supplementary event and name data, and then keyboard and toolbar
 * customizations. The glossary is read last as a separate sub-document. Each optional part is
 * found through a numbered entry of getRelationshipIds(), and its absence just skips that step.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.AlignmentUtil;
import app.codec.ArrayUtil;
import app.codec.BitArrays;
import app.codec.CharUtil;
import app.codec.CompoundFile;
import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.PartRelationship;
import app.codec.StringUtil;
import app.codec.XmlDocumentReader;
import app.codec.XmlNode;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class MainDocumentLoader extends DocumentContext {
    /**
     * loadContent maps the name of each child of the document element to a position in this table:
     * 0 is the background and 1 is the body.
     */
    public static final ContentTypeTable DEFAULT_NAMES = new ContentTypeTable("background", "body");
    public EditRange doc;
    public SectionContentHandler handler;

    /**
     * doc and handler keep their concrete types so that loadContent can reach EditRange fields and
     * call handler.onStart without casts. The same objects are also passed to the base class.
     */
    public MainDocumentLoader(XmlDocumentReader reader, XmlNode part, EditRange document, StyleSettings settings, ValueContext valueContext,
                           SheetIndex relationships, SectionContentHandler handler, FunctionRegistry buffer, TextRegistry version) {
        super(reader, part, document, settings, valueContext, relationships, handler, buffer, version);
        this.doc = document;
        this.handler = handler;
    }

    /**
     * Always false for this loader; the glossary is loaded by a separate SubDocumentLoader.
     */
    @Override
    public boolean isSubDocument() {
        return false;
    }

    /**
     * Returns the same object held in doc, which was passed to the constructor.
     */
    @Override
    @Deprecated
    public final BaseDocument getDocument() {
        return this.doc;
    }

    /**
     * Steps run in a fixed order. Custom XML parts and preparation come before body reading, and
     * closeBlocks and finish come right after it. The VBA, customization and glossary parts are
     * attached only once the body is complete.
     */
    @Override
    public void loadContent() {
        // The logger may be null; warnings are only written when it is set.
        DocumentLogger logger = this.settings.warningCallback;
        XmlNode root = this.part;
        // 自定义 XML 部件
        for (PartRelationship relationship : root.relationships) {
            if (MessageFormatter.areEqual(relationship.type, getRelationshipIds().get(19))) {
                String id = root.resolveTarget(relationship);
                XmlNode customPart = this.documentReader.getPart(id);
                // Only a part whose content type is exactly application/xml is loaded; any other
                // custom part is passed over without a warning.
                if (!"application/inkml+xml".equals(customPart.contentType) && "application/xml".equals(customPart.contentType)) {
                    XmlPart xmlData = new XmlPart();
                    xmlData.setXml(CharUtil.readString(customPart.stream));
                    XmlNode propertiesPart = this.documentReader.getRelatedPart(customPart, getRelationshipIds().get(39));
                    // A missing properties part is only reported. The XML data is still added,
                    // just without properties.
                    if (propertiesPart == null) {
                        if (logger != null) {
                            logger.log(new LogEntry(1, 9, MessageFormatter.format("Custom XML part properties are missed for {0}.", id)));
                        }
                    } else {
                        CustomXmlPropertiesReader.read(propertiesPart.stream, xmlData, logger);
                    }
                    BitmapUtils.addItem(this.doc.bookmarks.entries, xmlData);
                }
            }
        }
        DocumentPreparer.prepare(this);
        // The flag is true only for the exact value preserve; a missing attribute reads as "" and
        // gives false.
        this.preserveSpaces = "preserve".equals(this.bodyReader.getAttribute("space", ""));
        while (this.bodyReader.readChild("document", 0)) {
            // Each recognised child goes to its own reader. Any other name is prepared as an
            // element and handed to the section handler's onStart.
            switch (DEFAULT_NAMES.indexOf(this.bodyReader.getName())) {
                case 0:
                    BackgroundReader.read(this);
                    break;
                case 1:
                    readBody(this.doc);
                    break;
                default:
                    prepareElement(this.doc);
                    this.handler.onStart(this);
                    break;
            }
        }
        // closeBlocks runs before finish, once every child of the document element has been
        // consumed.
        closeBlocks();
        finish();
        // VBA 工程及其附加数据
        ContentTypeTable contentTypeTable = VbaDataNames.NAMES;
        XmlNode vbaPart = findRelatedPart(this.part, getRelationshipIds().get(35));
        CompoundFile vbaProject = null;
        if (vbaPart != null) {
            // The whole VBA part stream is opened as a compound file, and its root goes to the
            // document through setWatermarkData.
            vbaProject = new CompoundFile(vbaPart.stream);
            this.doc.setWatermarkData(vbaProject.getRoot(), null);
        }
        if (vbaPart != null) {
            ExtensionList extensionList = this.doc.extensionList;
            // Signature data is stored only when the document already has an extension list;
            // otherwise it is dropped.
            if (extensionList != null) {
                String id = getRelationshipIds().get(41);
                XmlNode signaturePart = this.documentReader.getRelatedPart(vbaPart, id);
                byte[] data;
                // Without a signature part, signatureData is set to null, clearing any earlier
                // value.
                if (signaturePart == null) {
                    data = null;
                } else {
                    // Layout: a little-endian length, then the little-endian value 8 (the offset
                    // where the payload starts), then the payload. For example, a 100-byte part
                    // gives a 108-byte array: bytes 0–3 hold 100, bytes 4–7 hold 8, and bytes
                    // 8–107 hold the data.
                    int length = (int) signaturePart.stream.length();
                    data = new byte[(length + 8)];
                    ArrayUtil.writeIntLE(length, data, 0);
                    ArrayUtil.writeIntLE(8, data, 4);
                    signaturePart.stream.read(data, 8, length);
                }
                extensionList.signatureData = data;
            }
            String id = getRelationshipIds().get(40);
            XmlNode vbaDataPart = this.documentReader.getRelatedPart(vbaPart, id);
            // The supplementary data part is looked up relative to the VBA part, not the main
            // part, so it is read only when a VBA project exists.
            if (vbaDataPart != null) {
                XmlReader xmlReader = new XmlReader(vbaDataPart.stream);
                while (xmlReader.readChild("vbaSuppData", 0)) {
                    switch (VbaDataNames.NAMES.indexOf(xmlReader.getName())) {
                        case 0: {
                            EditRange document2 = this.doc;
                            // Each recognised event child sets one bit, and the bits accumulate.
                            // Table positions 2–7 give bits 1 to 32, and positions 8–14 give bits
                            // 256 to 16384. For example, children at positions 2 and 8 give 1 |
                            // 256 = 257. Unknown children are skipped.
                            int i = 0;
                            while (xmlReader.readChild("docEvents", 0)) {
                                switch (VbaDataNames.NAMES.indexOf(xmlReader.getName())) {
                                    case 2:
                                        i |= 1;
                                        break;
                                    case 3:
                                        i |= 2;
                                        break;
                                    case 4:
                                        i |= 4;
                                        break;
                                    case 5:
                                        i |= 8;
                                        break;
                                    case 6:
                                        i |= 16;
                                        break;
                                    case 7:
                                        i |= 32;
                                        break;
                                    case 8:
                                        i |= 256;
                                        break;
                                    case 9:
                                        i |= 512;
                                        break;
                                    case 10:
                                        i |= 1024;
                                        break;
                                    case 11:
                                        i |= 2048;
                                        break;
                                    case 12:
                                        i |= 4096;
                                        break;
                                    case 13:
                                        i |= 8192;
                                        break;
                                    case 14:
                                        i |= 16384;
                                        break;
                                    default:
                                        xmlReader.skip();
                                        break;
                                }
                            }
                            // Overwrites docEvents; an element with no recognised children leaves
                            // it at 0.
                            document2.docEvents = i;
                            break;
                        }
                        case 1: {
                            EditRange document = this.doc;
                            while (xmlReader.readChild("mcds", 0)) {
                                // Only children at table position 15 are read; inside them, each
                                // child at position 17 contributes one name.
                                if (VbaDataNames.NAMES.indexOf(xmlReader.getName()) != 15) {
                                    xmlReader.skip();
                                } else {
                                    while (xmlReader.nextChild()) {
                                        if (VbaDataNames.NAMES.indexOf(xmlReader.getName()) == 17) {
                                            ExtensionList extensionList2 = document.extensionList;
                                            // Names are kept only when an extension list exists.
                                            // The list is created on the first name and then
                                            // appended to in document order.
                                            if (extensionList2 != null) {
                                                String e = xmlReader.readText();
                                                if (extensionList2.mcdNames == null) {
                                                    extensionList2.mcdNames = new ArrayList<>();
                                                }
                                                extensionList2.mcdNames.add(e);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        default:
                            xmlReader.skip();
                            break;
                    }
                }
            }
        }
        // 键盘映射、工具栏与命令定义
        contentTypeTable = CustomizationNames.NAMES;
        // arrayList holds the manifest names in order; hashMap maps a definition name to its
        // AcdEntry; hashMap2 maps each keymap entry to the definition name it refers to.
        ArrayList arrayList = new ArrayList();
        Map hashMap = new HashMap();
        Map hashMap2 = new IdentityHashMap();
        int i6;
        // The whole customization part is read before anything is linked. This lets the manifest,
        // the definitions and the keymaps that refer to them appear in any order.
        XmlNode customizationPart = findRelatedPart(this.part, getRelationshipIds().get(36));
        if (customizationPart != null) {
            XmlStreamReader xmlStreamReader = new XmlStreamReader(customizationPart, null, 9, this.options);
            while (xmlStreamReader.readChild("tcg", 0)) {
                i6 = CustomizationNames.NAMES.indexOf(xmlStreamReader.getName());
                // Positions 0 and 1 both fill the same commentEntries list, which is created once
                // and shared by both.
                if (i6 == 0 || i6 == 1) {
                    EditRange document2 = this.doc;
                    if (document2.commentEntries == null) {
                        document2.commentEntries = new ArrayList();
                    }
                    String elementName = xmlStreamReader.getName();
                    // readElement loops over the children of the element named on entry, so both
                    // container kinds are handled by the same loop.
                    while (xmlStreamReader.readElement(elementName)) {
                        if (CustomizationNames.NAMES.indexOf(xmlStreamReader.getName()) != 4) {
                            xmlStreamReader.skip();
                        } else {
                            // The entry is added to the list before its fields are read, so list
                            // order follows document order even if parsing stops partway.
                            KeymapEntry keymapEntry = new KeymapEntry();
                            this.doc.commentEntries.add(keymapEntry);
                            // This first pass fills the key codes and modifiers; a true flag at
                            // position 9 marks the entry as kind 1.
                            while (xmlStreamReader.nextChild()) {
                                switch (CustomizationNames.NAMES.indexOf(xmlStreamReader.getName())) {
                                    case 5:
                                        keymapEntry.keyCode = AlignmentUtil.parseNumber(xmlStreamReader.readText());
                                        break;
                                    case 6:
                                        keymapEntry.keyModifiers = AlignmentUtil.parseNumber(xmlStreamReader.readText());
                                        break;
                                    case 7:
                                        keymapEntry.secondKeyCode = AlignmentUtil.parseNumber(xmlStreamReader.readText());
                                        break;
                                    case 8:
                                        keymapEntry.secondKeyModifiers = AlignmentUtil.parseNumber(xmlStreamReader.readText());
                                        break;
                                    case 9:
                                        if (xmlStreamReader.readBoolean()) {
                                            keymapEntry.kind = 1;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Child elements set the kind: 2 for a named definition reference, 3
                            // for a target value, 4 and 6 for macro names, and 5 for a numeric
                            // value. A later child overrides an earlier kind, and an entry with
                            // none of these keeps whatever the first pass left.
                            while (xmlStreamReader.readChild("keymap", 0)) {
                                switch (CustomizationNames.NAMES.indexOf(xmlStreamReader.getName())) {
                                    case 10:
                                        // The IdentityHashMap keys entries by object identity, so
                                        // two entries never share a slot even when they would
                                        // compare equal.
                                        keymapEntry.kind = 2;
                                        // Every keymap naming a definition is kept here, so each
                                        // one gets acdIndex set below.
                                        hashMap2.put(keymapEntry, xmlStreamReader.getAttribute("acdName", ""));
                                        break;
                                    case 11:
                                        // Positions 15 and 16 both set kind 3 and targetValue,
                                        // parsed as a number or through KeyParser. Position 17
                                        // sets only the flags and leaves the kind alone.
                                        while (xmlStreamReader.nextChild()) {
                                            switch (CustomizationNames.NAMES.indexOf(xmlStreamReader.getName())) {
                                                case 15:
                                                    keymapEntry.kind = 3;
                                                    keymapEntry.targetValue = AlignmentUtil.parseNumber(xmlStreamReader.readText());
                                                    break;
                                                case 16:
                                                    keymapEntry.kind = 3;
                                                    keymapEntry.targetValue = KeyParser.parse(xmlStreamReader.readText());
                                                    break;
                                                case 17:
                                                    keymapEntry.targetFlags = AlignmentUtil.parseNumber(xmlStreamReader.readText());
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        break;
                                    case 12:
                                        keymapEntry.kind = 4;
                                        keymapEntry.macroName = xmlStreamReader.getAttribute("macroName", "");
                                        break;
                                    case 13:
                                        keymapEntry.kind = 5;
                                        // The val attribute defaults to null when absent, and that
                                        // null is passed straight to parseNumber.
                                        keymapEntry.value = AlignmentUtil.parseNumber(xmlStreamReader.getAttribute("val", null));
                                        break;
                                    case 14:
                                        keymapEntry.kind = 6;
                                        keymapEntry.macroName = xmlStreamReader.getAttribute("macroName", "");
                                        break;
                                    default:
                                        xmlStreamReader.skip();
                                        break;
                                }
                            }
                        }
                    }
                } else if (i6 == 2) {
                    // Inside toolbars, position 18 holds the definition manifest and position 19
                    // names a related part by id.
                    while (xmlStreamReader.readChild("toolbars", 0)) {
                        i6 = CustomizationNames.NAMES.indexOf(xmlStreamReader.getName());
                        if (i6 != 18) {
                            if (i6 != 19) {
                                xmlStreamReader.skip();
                            } else {
                                String id = xmlStreamReader.getAttribute("id", null);
                                // The id is resolved through this reader's own relationships, and
                                // the target part's full text is stored as toolbarsXml.
                                XmlNode toolbarPart = loadPart(xmlStreamReader.relationships.getTarget(id));
                                this.doc.toolbarsXml = CharUtil.readString(toolbarPart.stream);
                            }
                        } else {
                            while (xmlStreamReader.readChild("acdManifest", 0)) {
                                if (CustomizationNames.NAMES.indexOf(xmlStreamReader.getName()) != 20) {
                                    xmlStreamReader.skip();
                                } else {
                                    while (xmlStreamReader.nextChild()) {
                                        if (CustomizationNames.NAMES.indexOf(xmlStreamReader.getName()) == 21) {
                                            BitmapUtils.addItem(arrayList, xmlStreamReader.readText());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (i6 == 3) {
                    while (xmlStreamReader.readChild("acds", 0)) {
                        if (CustomizationNames.NAMES.indexOf(xmlStreamReader.getName()) != 10) {
                            xmlStreamReader.skip();
                        } else {
                            // Each definition at position 10 gets a fresh entry. If code appears
                            // in both forms, the later child wins.
                            AcdEntry acadsEntity = new AcdEntry();
                            String acdName = null;
                            while (xmlStreamReader.nextChild()) {
                                switch (CustomizationNames.NAMES.indexOf(xmlStreamReader.getName())) {
                                    case 21:
                                        acdName = xmlStreamReader.readText();
                                        break;
                                    case 22:
                                        acadsEntity.argument = BitmapUtils.parseNumber(xmlStreamReader.readText());
                                        break;
                                    case 23:
                                        acadsEntity.code = KeyParser.parse(xmlStreamReader.readText());
                                        break;
                                    case 24:
                                        acadsEntity.code = AlignmentUtil.parseNumber(xmlStreamReader.readText());
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // A definition without a name cannot be referenced and is dropped.
                            // With a duplicate name, the later definition replaces the earlier
                            // one.
                            if (StringUtil.isNotEmpty(acdName)) {
                                hashMap.put(acdName, acadsEntity);
                            }
                        }
                    }
                } else {
                    xmlStreamReader.skip();
                }
            }
            // Built only when both the manifest and the definitions are non-empty. There is one
            // entry per manifest name, in manifest order, and a blank AcdEntry fills in for a
            // name with no definition, so positions match the manifest.
            if (!(arrayList.size() == 0 || hashMap.size() == 0)) {
                EditRange document2 = this.doc;
                document2.acdEntries = new ArrayList<>();
                // Example: manifest [A, B, C] with definitions only for A and C gives three
                // entries, and the middle one is a blank AcdEntry.
                for (String next : (ArrayList<String>) arrayList) {
                    AcdEntry entity = (AcdEntry) BitArrays.getOrNull(hashMap, next);
                    if (entity == null) {
                        entity = new AcdEntry();
                    }
                    document2.acdEntries.add(entity);
                }
            }
            // 记录每个键盘映射所指命令在清单中的位置，找不到时为 -1
            for (Map.Entry next2 : (Set<Map.Entry>) hashMap2.entrySet()) {
                String str = (String) next2.getValue();
                KeymapEntry keymapEntry3 = (KeymapEntry) next2.getKey();
                int i = 0;
                // A linear scan takes the first matching position. Example: with manifest [A, B,
                // C], a keymap naming B gets 1, and one naming D ends at 3, which becomes -1.
                while (i < arrayList.size()) {
                    if (MessageFormatter.areEqual((String) arrayList.get(i), str)) {
                        break;
                    }
                    i++;
                }
                if (i >= arrayList.size()) {
                    i = -1;
                }
                keymapEntry3.acdIndex = i;
            }
        }
        // The glossary is loaded only after the main document is complete.
        XmlNode glossaryPart = findRelatedPart(this.part, getRelationshipIds().get(18));
        if (glossaryPart != null) {
            EditRange document3 = this.doc;
            document3.glossary = new GlossaryDocument();
            // The back reference lets the glossary reach its main document.
            document3.glossary.mainDocument = document3;
            // The sub-loader gets the main document's value context and the shared services from
            // ServiceLocator, not this loader's own registries.
            SubDocumentLoader loader = new SubDocumentLoader(this.documentReader, glossaryPart, document3.glossary, this.settings, document3.valueContext,
                    ServiceLocator.sheetIndex, ServiceLocator.recalcQueue, ServiceLocator.functionRegistry, ServiceLocator.textCache);
            // read must come before finish, just as for the main content.
            loader.read();
            loader.finish();
        }
    }
}
