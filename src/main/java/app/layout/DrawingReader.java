/*
 * Reads the extension list of the element under the reader into a NameTree of ExtensionEntry
 * values keyed by URI. For each ext child, the inner markup is collected as text with its
 * attributes, and a nested XmlStreamReader is built from them and pushed in place of the context's
 * reader. A switch on the URI's index in tagLookup then fills one field of the entry. The entry is
 * then stored, and popReader's result becomes the reader before the next child.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.Formattable;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads various extensions of a shape.
 */
public final class DrawingReader extends BaseReader {

    /**
     * Index 0 is the ext element, indices 1 to 10 are the extension URIs the switch dispatches on,
     * and indices 11 to 28 are the child element and attribute names the branches test.
     */
    public static final ContentTypeTable tagLookup;

    /**
     * The children of a diagram drawing part's root (dsp:drawing), as GraphicFrameParser reads it: 0 is its
     * shape tree, the only child the root has.
     */
    public static final ContentTypeTable tags = new ContentTypeTable("spTree");

    static
    {
        tagLookup = new ContentTypeTable(
            "ext",
            "{E40237B7-FDA0-4F09-8148-C483321AD2D9}",
            "{909E8E84-426E-40DD-AFC4-6F175D3DCCD1}",
            "{28A0092B-C50C-407E-A947-70E740481C1C}",
            "{CE6537A1-D6FC-4f65-9D91-7224C49458BB}",
            "{02D57815-91ED-43cb-92C2-25804820EDAC}",
            "{C3380CC4-5D6E-409C-BE32-E72D297353CC}",
            "{C809E66F-F1BF-436E-b5F7-EEA9579F0CBA}",
            "http://schemas.microsoft.com/office/drawing/2008/diagram",
            "{91240B29-F687-4F45-9708-019B960494DF}",
            "{96DAC541-7B7A-43D3-8B79-37D633B846F1}",

            "dataModelExt",
            "webVideoPr",
            "embeddedHtml",
            "w",
            "h",
            "hiddenLine",
            "useLocalDpi",
            "cNvPr",
            "hiddenFill",

            "noFill",
            "grpFill",
            "pattFill",
            "blipFill",
            "gradFill",
            "solidFill",
            "hlinkClick",
            "hlinkHover",
            "svgBlip"
        );
    }

    public DocumentContext context;
    /**
     * Cached from context.reader when the object is built, and replaced by the nested reader while
     * each extension is read.
     */
    public XmlReader reader;

    public DrawingReader(DocumentContext context)
    {
        this.context = context;
        this.reader = context.reader;
    }

    /**
     * Returns all extensions keys map. Every entry is an ExtensionEntry; the tree is typed as the
     * caller keeps it (an EntryHolder keeps it as its entries).
     */
    @SuppressWarnings("unchecked")
    public static <T extends FileEntry> NameTree<T> readExtensions(DocumentContext context)
    {
        // Each call gets its own instance, so the reader swapping below does not leak into other
        // readers except through the shared context.
        DrawingReader self = new DrawingReader(context);
        NameTree<ExtensionEntry> entries = new NameTree<ExtensionEntry>();

        String name = self.reader.name();

        // If the element cannot be entered, the result is an empty tree.
        if (!self.reader.enterElement(name))
            return (NameTree<T>) (NameTree<?>) entries;

        while (!self.reader.isEndElement(name))
        {
            // Only children named ext are read; anything else is reported and skipped without
            // ending the loop.
            if (tagLookup.indexOf(self.reader.name()) != 0)
            {
                reportUnknown(self.reader);
                self.reader.skip();
                continue;
            }

            // A missing uri attribute gives an empty id, which matches no case and falls to the
            // default branch.
            String id = self.reader.attr("uri", "");

            ExtensionEntry ext = new ExtensionEntry(id, null);
            AttributeCollector attrs = new AttributeCollector(null);
            // The attribute collector receives the attributes met while the inner markup is read
            // as text; they become the namespace map of the nested reader.
            String text = self.reader.readText(null, attrs);

            // Re-read the inner markup with its own reader and the collected namespaces.
            DocumentContext ctx = self.context;
            HashMap<String, String> namespaces = new HashMap<String, String>();
            Iterator<Map.Entry<String, String>> attrIterator = attrs.attributes.iterator();

            while (attrIterator.hasNext())
            {
                Map.Entry<String, String> entry = attrIterator.next();
                BitmapUtils.putInto(namespaces, entry.getKey(), entry.getValue());
            }

            XmlStreamReader nested = new XmlStreamReader(ctx.reader.part, ctx.state, text, namespaces);
            // The outer reader is pushed first so popReader can restore it once this extension is
            // stored.
            ctx.readerStack.push(ctx.reader);
            ctx.reader = nested;
            // Both the context and this instance switch to the nested reader, since the parsers
            // called below read through the context.
            self.reader = nested;

            // The URI, not the element name, chooses the branch; an unlisted URI gives an index
            // outside 1 to 10 and reaches the default branch.
            switch (tagLookup.indexOf(ext.uri))
            {
                case 1:
                {
                    DrawingProps drawing = null;

                    while (self.reader.hasNext("ext", 0))
                    {
                        // Only a child at index 18 (cNvPr) is read; others are reported and
                        // skipped.
                        if (tagLookup.indexOf(self.reader.name()) != 18)
                        {
                            reportUnknown(self.reader);
                            self.reader.skip();
                            continue;
                        }

                        // A value of "dgm14" marks the document state as used; the element is read
                        // either way.
                        if ("dgm14".equals(self.reader.value()))
                            self.context.state.markUsed();

                        int shapeId = self.reader.intAttr("id", 0);
                        String shapeName = self.reader.attr("name", null);
                        drawing = new DrawingProps(shapeId, shapeName);

                        // Only the hlinkClick and hlinkHover children are parsed into the
                        // drawing's hyperlinks; any other child is reported and skipped.
                        while (self.reader.hasNext("cNvPr", 0))
                        {
                            switch (tagLookup.indexOf(self.reader.name()))
                            {
                                case 26:
                                    drawing.hyperlinkClick = HyperlinkParser.parse(self.context);
                                    break;
                                case 27:
                                    drawing.hyperlinkHover = HyperlinkParser.parse(self.context);
                                    break;
                                default:
                                    reportUnknown(self.reader);
                                    self.reader.skip();
                                    break;
                            }
                        }

                        // Only the first cNvPr is read; the loop stops after it.
                        break;
                    }

                    // Stays null when no cNvPr child was found.
                    ext.shapeRef = drawing;
                    break;
                }
                case 2:
                {
                    FillBase hiddenFill = null;

                    while (self.reader.hasNext("ext", 0))
                    {
                        // Only a hiddenFill child (index 19) is read.
                        if (tagLookup.indexOf(self.reader.name()) != 19)
                        {
                            reportUnknown(self.reader);
                            self.reader.skip();
                            continue;
                        }

                        self.context.state.markUsed();

                        fillLoop:
                        while (self.reader.hasNext("hiddenFill", 0))
                        {
                            // Indices 20 to 25 are the six fill kinds from noFill to solidFill.
                            switch (tagLookup.indexOf(self.reader.name()))
                            {
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                case 24:
                                case 25:
                                    // When ext.fill is already set, the fill child is reported and
                                    // skipped like an unknown one.
                                    if (ext.fill != null)
                                        break;

                                    // The first accepted fill is read and the labelled break
                                    // leaves the inner loop, so later fill children are not
                                    // visited.
                                    hiddenFill = CmapHandler.readFill(self.context);
                                    break fillLoop;
                                default:
                                    break;
                            }

                            reportUnknown(self.reader);
                            self.reader.skip();
                        }

                        // Only the first hiddenFill is handled.
                        break;
                    }

                    ext.fill = hiddenFill;
                    break;
                }
                case 3:
                {
                    boolean hiddenLine = false;

                    while (self.reader.hasNext("ext", 0))
                    {
                        // Only a child at index 17 of tagLookup is read; its val attribute
                        // defaults to false when absent.
                        if (tagLookup.indexOf(self.reader.name()) != 17)
                        {
                            reportUnknown(self.reader);
                            self.reader.skip();
                            continue;
                        }

                        hiddenLine = self.reader.boolAttr("val", false);
                        break;
                    }

                    ext.hiddenLine = hiddenLine;
                    break;
                }
                case 4:
                {
                    DocumentContext wr = self.context;
                    ContentTypeTable tagTable = ExtensionReader.tagTable;
                    PropertyBag props = new PropertyBag(PropertyBag.defaults);

                    // Each child of the extension is handed to ExtensionReader.readProperty, which
                    // fills the bag that starts from PropertyBag.defaults.
                    while (wr.reader.hasNext("ext", 0))
                        ExtensionReader.readProperty(wr, props);

                    ext.extraAttrs = props;
                    break;
                }
                case 5:
                {
                    DocumentContext wr = self.context;
                    ContentTypeTable tagTable = ExtensionReader.tagTable;
                    XmlStreamReader streamReader = wr.reader;
                    ExtensionNode node = null;

                    while (streamReader.hasNext("ext", 0))
                    {
                        // Only elements at index 83 of ExtensionReader's table are read; the loop
                        // does not stop after one, so the last such element wins.
                        if (tagTable.indexOf(streamReader.name()) != 83)
                        {
                            reportUnknown(streamReader);
                            streamReader.skip();
                            continue;
                        }

                        node = ExtensionReader.readNode(wr);
                    }

                    // When a node was read it goes into the entry's node and the raw text is not
                    // kept; otherwise the text is kept instead.
                    if (node != null)
                    {
                        ext.getNode().extraBounds = node;
                        break;
                    }

                    ext.text = text;
                    break;
                }
                case 6:
                {
                    DocumentContext wr = self.context;
                    ContentTypeTable tagTable = ExtensionReader.tagTable;
                    XmlStreamReader streamReader = wr.reader;
                    Formattable format = Formattable.DEFAULT;

                    while (streamReader.hasNext("ext", 0))
                    {
                        // Only elements at index 84 of ExtensionReader's table count.
                        if (tagTable.indexOf(streamReader.name()) != 84)
                        {
                            reportUnknown(streamReader);
                            streamReader.skip();
                            continue;
                        }

                        String value = streamReader.attr("val", "");

                        // An empty or missing val leaves the format unchanged, so with no usable
                        // value Formattable.DEFAULT is stored; otherwise the last non-empty value
                        // wins.
                        if (!"".equals(value))
                            format = new Formattable(value);
                    }

                    ext.format = format;
                    ext.text = text;
                    break;
                }
                case 7:
                {
                    TaskCache counter = null;

                    while (self.reader.hasNext("ext", 0))
                    {
                        // Only a webVideoPr child (index 12) is read.
                        if (tagLookup.indexOf(self.reader.name()) != 12)
                        {
                            reportUnknown(self.reader);
                            self.reader.skip();
                            continue;
                        }

                        // A value of "wp15" marks the document state as used; the element is read
                        // either way.
                        if ("wp15".equals(self.reader.value()))
                            self.context.state.markUsed();

                        counter = new TaskCache();

                        // Attributes at indices 13 to 15 (embeddedHtml, w, h) are kept; any other
                        // attribute only raises a warning with its name.
                        while (self.reader.hasAttributes())
                        {
                            switch (tagLookup.indexOf(self.reader.name()))
                            {
                                case 13:
                                    counter.intValue = self.reader.readInt();
                                    break;
                                case 14:
                                    counter.nameValue = self.reader.readString();
                                    break;
                                case 15:
                                    counter.otherValue = self.reader.readString();
                                    break;
                                default:
                                    XmlReader current = self.reader;
                                    current.warn(16777216, 14,
                                        MessageFormatter.format("Unexpected attribute '{0}' is occurred while reading document, ignored.",
                                            current.name()));
                                    break;
                            }
                        }

                        break;
                    }

                    ext.counter = counter;
                    break;
                }
                case 8:
                {
                    String relId = "";

                    while (self.reader.hasNext("ext", 0))
                    {
                        // The first dataModelExt child supplies relId; without one relId stays
                        // empty.
                        if (tagLookup.indexOf(self.reader.name()) == 11)
                        {
                            relId = self.reader.attr("relId", "");
                            break;
                        }

                        reportUnknown(self.reader);
                        self.reader.skip();
                    }

                    ext.relId = relId;
                    break;
                }
                case 9:
                {
                    LegendEntry legend = null;

                    while (self.reader.hasNext("ext", 0))
                    {
                        // The first child at index 16 is read by LegendEntryReader; without one
                        // the entry keeps null.
                        if (tagLookup.indexOf(self.reader.name()) == 16)
                        {
                            legend = LegendEntryReader.read(self.context);
                            break;
                        }

                        reportUnknown(self.reader);
                        self.reader.skip();
                    }

                    ext.legendEntry = legend;
                    break;
                }
                case 10:
                {
                    PictureData blip = null;

                    while (self.reader.hasNext("ext", 0))
                    {
                        // The first svgBlip child is read as a blip fill; without one the entry
                        // keeps null.
                        if (tagLookup.indexOf(self.reader.name()) == 28)
                        {
                            blip = CmapHandler.readBlipFill(self.context);
                            break;
                        }

                        reportUnknown(self.reader);
                        self.reader.skip();
                    }

                    ext.blipFill = blip;
                    break;
                }
                default:
                    ext.text = text;
                    // For an unknown URI the raw text is kept and the embedded relationship ids
                    // are collected from the remaining content.
                    self.readEmbeds("ext", ext);
                    break;
            }

            // The URI is the key, so entries with the same URI share one key in the tree.
            entries.put(ext.uri, ext, false);
            // Restores the reader saved before this extension, so the next ext child is read from
            // the outer markup.
            self.reader = self.context.popReader();
        }

        return (NameTree<T>) (NameTree<?>) entries;
    }

    /**
     * Walks the elements up to the end of the one called name and records every non-empty embed id
     * in items.embeds.
     */
    public final void readEmbeds(String name, ExtensionEntry items)
    {
        while (reader.hasNext(name, 0))
        {
            String rsId = reader.attr("embed", "");

            if (StringUtil.hasText(rsId))
            {
                // The id is resolved to a file name, and that name alone decides whether the bytes
                // are loaded.
                String fileName = context.resolve(rsId);

                byte[] buffer = DocumentContext.isEmbeddable(fileName) ?
                    context.load(rsId) : null;

                // An id is recorded even when its target is not embeddable, with a null buffer, so
                // callers can see the reference without the data.
                items.embeds.put(rsId, buffer);
            }

            // The recursive call uses the current element's name as its end marker and shares the
            // same items.
            if (!reader.hasChildren())
                readEmbeds(reader.name(), items);

            reader.advance();
        }
    }
}
