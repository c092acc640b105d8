/*
 * Packs a laid-out document into an ePub zip. The body is rendered as XHTML through
 * DocumentHtmlWriter, and an optional cover page is built from the Thumbnail property. Every
 * resulting item is stored under OEBPS/, and then three generated files are added: the container
 * pointing at the package, the OPF package with metadata, manifest, spine and guide, and the NCX
 * navigation map. The item lists kept in fields carry data between these steps, so they must be
 * complete before the OPF and NCX are written. They are created once per instance and only
 * appended to, so a second save on the same instance would add to the earlier lists.
 */
package app.layout;

import app.common.text.StringConcat;
import app.util.BitmapUtils;
import app.codec.ArrayUtil;
import app.codec.BitUtil;
import app.codec.BitmapCodec;
import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.layout.util.ConfiguredEncoding;
import app.codec.DefaultRange;
import app.layout.util.IdUtil;
import app.codec.JsonFormattable;
import app.codec.OrderedCounter;
import app.codec.PathUtil;
import app.codec.StringUtil;
import app.codec.MessageFormatter;
import app.layout.util.UuidUtil;

import java.util.ArrayList;

/**
 Saves the document in ePub format.
 */
public final class EpubSaver implements FormatSaver
{
    /**
     * The state passed to save; its context supplies the document properties, and its name and
     * drawer supply the fallback title and the output target.
     */
    public PlotState saveContext;

    /**
     * Receives one entry per item plus the container, OPF and NCX bytes, and writes them all out
     * at the end of save.
     */
    public ZipArchive zipArchive;

    /**
     * Title-derived name used for the main HTML file, the OPF path and the NCX writers; it is set
     * once per save before any of them is built.
     */
    public String documentName;

    public HtmlSaveOptions htmlOptions;

    /**
     * Every item written into the zip, in insertion order: cover image, cover page, items from the
     * HTML writer, then the main document file.
     */
    public ArrayList<EpubItem> items = new ArrayList<EpubItem>();

    /**
     * Items referenced by the OPF spine, which sets reading order; when a cover exists, its page
     * is added first and so leads the spine.
     */
    public ArrayList<EpubItem> spineItems = new ArrayList<EpubItem>();

    /**
     * Non-spine items keyed by href; its values are passed to the OPF writer for the manifest, and
     * the cover image is registered here so the manifest lists it.
     */
    public OrderedCounter<EpubItem> itemsByHref = new OrderedCounter<EpubItem>(true);

    public boolean hasCover;

    /**
     * Navigation points taken from the NavContext after the HTML pass; the NCX navMap is built
     * from them.
     */
    public ArrayList<NavPoint> tocEntries;

    /**
     Exports the document in ePub format.
     @param plotState The {@link PlotState} for the document.
     @return A SaveResult with information about the document.
     */
    @Override
    public final SaveResult save(PlotState plotState) throws java.io.IOException
    {
        this.saveContext = plotState;

        // Layout is completed first, so every writer below works on a fully laid-out document.
        this.saveContext.layoutAll();

        this.zipArchive = new ZipArchive();

        // pick the name to treat as the document name in epub metadata, in this order:
        // properties title, file name, literal "document".
        String name = unsafeCharPattern.replaceAll(MessageFormatter.trim(this.saveContext.context.docProps.getTitle()), "");
        // Filtering can empty a title made only of disallowed characters, for example "???"
        // becomes "", which then falls back to the file name of saveContext.name or to "document".
        if (!StringUtil.isNonEmpty(name))
            name = StringUtil.isNonEmpty(saveContext.name) ? PathUtil.getFileNameFromPath(saveContext.name) : "document";
        this.documentName = name;

        // copy the html saver settings, with a few overrides
        this.htmlOptions = ((HtmlSaveOptions)saveContext.element).copy();

        // The cover page and main document item take their media type from these options, matching
        // the "application/xhtml+xml" test that routes writer items into the spine.
        this.htmlOptions.xhtmlMode = true;
        this.htmlOptions.useIndent = true;
        this.htmlOptions.mediaType = "application/xhtml+xml";
        this.htmlOptions.useDoctype = true;
        this.htmlOptions.useBom = true;
        this.htmlOptions.useBase = false;

        // only utf8 and utf16 encodings are kept
        {
            int codePage = this.htmlOptions.encoding.info.CodePage;
            if (codePage != CodePageEncoding.getUtf8().info.CodePage &&
                    codePage != CodePageEncoding.getUnicode().info.CodePage &&
                    codePage != CodePageEncoding.getBigEndianUnicode().info.CodePage)
            this.htmlOptions.encoding = new ConfiguredEncoding(Boolean.FALSE);
        }

        // buffer the html output as we do it
        ByteAccumulator memoryStream = htmlOptions.limit == 0 ? new ByteAccumulator(0) : null;

        NavContext nav = new NavContext(htmlOptions.codePageId);
        EpubItemList htmlData = new EpubItemList();

        // When limit is zero, the body is buffered into memoryStream and later saved as a single
        // {documentName}.html item; otherwise memoryStream stays null and only the items gathered
        // in htmlData carry the content.
        DocumentHtmlWriter htmlReferenceCounter = new DocumentHtmlWriter(saveContext.context, memoryStream, null, htmlOptions, saveContext, htmlData, nav);
        // The writer takes nav in its constructor, so nav is built first and gets its writer
        // reference afterwards.
        nav.writer = htmlReferenceCounter;

        // After this call, htmlData.items and nav.navPoints are read as the document's items and
        // table of contents, so the steps below depend on it running first.
        htmlReferenceCounter.writeDocument();

        // look up any suitable cover image
        byte[] coverData = (byte[]) saveContext.context.docProps.get("Thumbnail").getValue();
        // A missing or empty Thumbnail array means no cover image, no cover page and no guide
        // section.
        hasCover = ArrayUtil.isNonEmpty(coverData);

        if (hasCover)
        {
            int bitmapType = BitmapCodec.detectFormat(coverData);
            // A detected format of 0 is treated as unrecognized data; of the recognized formats,
            // only the three type codes below are accepted, and any other stops the whole save
            // with an exception.
            if (bitmapType == 0)
                throw new IllegalStateException("Thumbnail data is in unknown format.");

            if (bitmapType != 9 && bitmapType != 5 && bitmapType != 6)
                throw new UnsupportedOperationException("Only Gif, Jpeg and Png thumbnails are supported for ePub.");

            // With extension "png", for example, the image is stored as cover/cover-image.png,
            // while the img tag uses the bare file name because the cover page sits in the same
            // cover/ folder.
            String coverExtension = BitUtil.getExtension(bitmapType);
            String href = StringConcat.concat("cover-image.", coverExtension);
            String coverHref = StringConcat.concat("cover/", href);

            BinaryEpubItem coverItem = new BinaryEpubItem(null,
                    StringConcat.concat("image/", coverExtension), coverHref, coverData, 0, coverData.length);
            BitmapUtils.addToList(items, coverItem);
            itemsByHref.add(coverHref, coverItem);

            // The cover page is written into its own buffer, which is closed in finally even when
            // writing throws.
            ByteAccumulator writer = new ByteAccumulator(0);
            try
            {
                XhtmlWriter xmlWriter = new XhtmlWriter(writer, this.htmlOptions);
                xmlWriter.startRootElement("html");
                {
                    xmlWriter.writeStartElement("head");
                    {
                        xmlWriter.writeStartElement("title");
                        xmlWriter.writeText("Cover");
                        xmlWriter.writeEndElement(false);

                        xmlWriter.writeStartElement("style");
                        xmlWriter.writeAttribute("type", "text/css");
                        {
                            xmlWriter.writeText("body { text-align: center; padding:0pt; margin: 0pt; }");
                        }
                        xmlWriter.writeEndElement(true);
                    }
                    xmlWriter.writeEndElement(true);
                    xmlWriter.writeStartElement("body");
                    {
                        xmlWriter.writeStartElement("img");
                        xmlWriter.writeAttribute("src", href);
                        xmlWriter.writeAttribute("alt", "Cover Image");
                        xmlWriter.writeAttribute("style", "height: 100%");

                        xmlWriter.writeEndElement(false);
                    }
                    xmlWriter.writeEndElement(true);
                }
                xmlWriter.finish();

                BinaryEpubItem htmlItem = new BinaryEpubItem(
                        htmlOptions.encoding, htmlOptions.mediaType, "cover/cover-page.html", writer);
                BitmapUtils.addToList(items, htmlItem);
                BitmapUtils.addToList(spineItems, htmlItem);
            }
            finally
            {
                writer.close();
            }
        }

        // Every writer item goes into the zip; XHTML documents also join the spine in the order
        // produced, and anything else is registered by href for the manifest.
        for (EpubItem htmlItem : htmlData.items)
        {
            BitmapUtils.addToList(items, htmlItem);
            if ("application/xhtml+xml".equals(htmlItem.mediaType))
                BitmapUtils.addToList(spineItems, htmlItem);
            else
                itemsByHref.add(htmlItem.href, htmlItem);
        }

        if (memoryStream != null)
        {
            // With documentName "Report", for example, the item is "Report.html", added after the
            // writer's items so it ends the spine.
            BinaryEpubItem htmlItem = new BinaryEpubItem(
                    htmlOptions.encoding, htmlOptions.mediaType, MessageFormatter.format("{0}.html", documentName), memoryStream);
            BitmapUtils.addToList(items, htmlItem);
            BitmapUtils.addToList(spineItems, htmlItem);
        }

        tocEntries = nav.navPoints;

        // write the items
        for (EpubItem item : items)
        {
            // Each item lands under OEBPS/, so the href "cover/cover-page.html" becomes the zip
            // path "OEBPS/cover/cover-page.html"; entries are keyed by that path.
            ZipFileEntry file = new ZipFileEntry("OEBPS/" + item.href, item.getContent());
            this.zipArchive.archive.entries.put(file.path, file, true);
        }

        // write the container
        ContainerWriter container = new ContainerWriter(documentName, this.saveContext);
        container.writeStartDocument();
        container.writeStartElement("container");
        container.writeAttribute("xmlns", "urn:oasis:names:tc:opendocument:xmlns:container");
        container.writeAttribute("version", "1.0");
        container.writeStartElement("rootfiles");
        container.writeStartElement("rootfile");
        // The rootfile path is built from documentName, e.g. "OEBPS/Report.opf".
        container.writeAttribute("full-path", MessageFormatter.format("OEBPS/{0}.opf", container.documentName));
        container.writeAttribute("media-type", "application/oebps-package+xml");
        container.writeEndElement(false);
        container.writeEndElement(true);
        container.finish();
        zipArchive.archive.writeBytes(container.content);

        // write the opf
        OpfWriter opf = new OpfWriter(documentName, this.saveContext, spineItems, itemsByHref.values(), hasCover);
        // The package document is written in sequence: metadata, manifest, spine, then a guide
        // only when there is a cover.
        opf.writeStartDocument();
        opf.writeStartElement("package");
        opf.writeAttribute("xmlns", "http://www.idpf.org/2007/opf");
        opf.writeAttribute("version", "2.0");
        opf.writeAttribute("unique-identifier", "uid");
        opf.writeStartElement("metadata");
        opf.writeAttribute("xmlns:opf", "http://www.idpf.org/2007/opf");
        opf.writeAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1/");
        String title = opf.saveContext.context.docProps.getTitle();
        opf.writeElementString("dc:title", !StringUtil.isNonEmpty(title) ? "Untitled" : title);
        // An author value "A; B" is split on ';' into "A" and " B", each trimmed and written as
        // its own dc:creator with role aut.
        String[] authors = MessageFormatter.split(opf.saveContext.context.docProps.getAuthor(), ';');
        for (String author : authors)
        {
            opf.writeElementWithAttribute("dc:creator", "opf:role", "aut", MessageFormatter.trim(author));
        }
        opf.writeElementString("dc:publisher", opf.saveContext.context.docProps.getCompany());
        opf.writeElementWithAttribute("dc:date", "opf:event", "creation", opf.saveContext.context.docProps.getCreatedTime().format("yyyy-MM-dd"));
        opf.writeElementWithAttribute("dc:date", "opf:event", "modification", opf.saveContext.context.docProps.getLastSavedTime().format("yyyy-MM-dd"));
        if (opf.getSaveOptions().includePublicationDate)
        {
            // The publication date is the current time converted to UTC, so it changes with each
            // save.
            opf.writeElementWithAttribute("dc:date", "opf:event", "publication", JsonFormattable.now().toUniversalTime().format("yyyy-MM-dd"));
        }
        opf.writeElementString("dc:subject", opf.saveContext.context.docProps.getSubject());
        opf.writeElementString("dc:description", opf.saveContext.context.docProps.getComments());
        // A new UUID is generated on each save; the package's unique-identifier="uid" refers to
        // this element's id attribute.
        opf.writeElementWithAttribute("dc:identifier", "id", "uid", "urn:uuid:" + UuidUtil.newUuid());
        opf.writeElementString("dc:language", opf.getLanguage());
        opf.writeElementWithAttribute("dc:contributor", "opf:role", "bkp", "Aspose.Words for Android via Java 20.6");
        opf.writeMeta("generator", "Aspose.Words for Android via Java 20.6");
        opf.writeEndElement(true);

        // collect the names that need manifest ids
        StringList manifestNames = new StringList();
        // Ids are made for "ncx" and every href in one batch, so createUniqueIds can keep them
        // distinct; the manifest and spine then look ids up by these same strings.
        manifestNames.add("ncx");
        for (EpubItem item : opf.spineItems)
        {
            manifestNames.add(item.href);
        }
        for (EpubItem item : opf.otherItems)
        {
            manifestNames.add(item.href);
        }
        opf.manifestIds = IdUtil.createUniqueIds(manifestNames);

        opf.writeStartElement("manifest");
        opf.writeManifestItem("ncx", EpubNames.getNcxFileName(opf.documentName, true), "application/x-dtbncx+xml");
        for (EpubItem item : opf.spineItems)
        {
            String itemHref = item.href;
            opf.writeManifestItem(itemHref, itemHref, item.mediaType);
        }
        for (EpubItem item : opf.otherItems)
        {
            String itemHref = item.href;
            opf.writeManifestItem(itemHref, itemHref, item.mediaType);
        }
        opf.writeEndElement(true);

        opf.writeStartElement("spine");
        // The spine's toc attribute names the NCX manifest item, so it uses the id assigned to
        // "ncx".
        opf.writeAttribute("toc", opf.getManifestId("ncx"));
        for (EpubItem item : opf.spineItems)
        {
            String itemHref = item.href;
            opf.writeStartElement("itemref");
            opf.writeAttribute("idref", opf.getManifestId(itemHref));
            opf.writeEndElement(false);
        }
        opf.writeEndElement(true);

        if (opf.hasCover)
        {
            opf.writeStartElement("guide");
            // The guide points at the same href used when the cover page was added to items, and
            // the reference is closed only when startElementWithAttributes returns true.
            if (opf.startElementWithAttributes("reference", "href", "cover/cover-page.html", "type", "cover", "title", "Cover"))
                opf.writeEndElement(false);
            opf.writeEndElement(true);
        }
        opf.finish();
        zipArchive.archive.writeBytes(opf.content);

        // write the ncx
        NavPointWriter ncx = new NavPointWriter(documentName, this.saveContext, tocEntries);
        ncx.writeStartDocument();
        ncx.writeDocType("ncx", "-//NISO//DTD ncx 2005-1//EN", "http://www.daisy.org/z3986/2005/ncx-2005-1.dtd");
        ncx.writeStartElement("ncx");
        ncx.writeAttribute("xmlns", "http://www.daisy.org/z3986/2005/ncx/");
        ncx.writeAttribute("version", "2005-1");
        ncx.writeAttribute("xml:lang", ncx.getLanguage());
        ncx.writeStartElement("head");
        ncx.writeMeta("dtb:uid", "uid");
        // Depth is written as 1 and page counts as 0, whatever levels the navigation points have.
        ncx.writeMeta("dtb:depth", "1");
        ncx.writeMeta("dtb:generator", "Aspose.Words for Android via Java 20.6");
        ncx.writeMeta("dtb:totalPageCount", "0");
        ncx.writeMeta("dtb:maxPageNumber", "0");
        ncx.writeEndElement(false);
        String docTitle = ncx.saveContext.context.docProps.getTitle();
        ncx.writeTextElement("docTitle", StringUtil.isNonEmpty(docTitle) ? docTitle : "Untitled");
        ncx.writeTextElement("docAuthor", ncx.saveContext.context.docProps.getAuthor());
        // Navigation points without an href use this default, the main document file name, e.g.
        // "Report.html".
        ncx.defaultHref = MessageFormatter.format("{0}.html", ncx.documentName);
        ncx.writeStartElement("navMap");

        int unnamedCount = 0;
        int currentLevel = 0;
        int playOrder = 1;
        // One navPoint per level from 1 to currentLevel stays open. For example, levels 1, 3, 1
        // write point A and stay at level 1; for 3, a placeholder "level2-unnamed1" labelled "***"
        // opens at level 2, then B at level 3; for the final 1, three end tags close B, the
        // placeholder and A before C is written.
        for (NavPoint entry : ncx.navPoints)
        {
            String entryHref = entry.href;
            if (entryHref == null)
                entryHref = ncx.defaultHref;
            // The label is taken before the anchor is appended: href "ch2.html" with anchor "s1"
            // at level 2 gives href "ch2.html#s1", id "level2-s1" and label "ch2.html", unless a
            // title replaces it.
            String label = PathUtil.getFileNameFromPath(entryHref);
            if (entry.anchor != null)
                entryHref = MessageFormatter.format("{0}#{1}", entryHref, entry.anchor);
            String id = MessageFormatter.format("level{0}-{1}", entry.level, entry.anchor != null ? entry.anchor : label);
            if (entry.title != null)
                label = entry.title;

            // fill in placeholder points for skipped levels
            for (int level = currentLevel + 1; level < entry.level; level++)
            {
                unnamedCount++;
                // Placeholders share the playOrder of the entry that follows them, since the
                // counter advances only after a real entry.
                ncx.writeNavPoint(MessageFormatter.format("level{0}-unnamed{1}", level, unnamedCount), playOrder, "***", entryHref);
            }

            // close the points of the same or deeper levels
            for (; currentLevel >= entry.level; currentLevel--)
                ncx.writeEndElement(false);

            ncx.writeNavPoint(id, playOrder, label, entryHref);
            currentLevel = entry.level;
            playOrder++;
        }

        // After the last entry, the navPoints still open are closed down to level 0 before navMap
        // itself is closed.
        while (currentLevel-- > 0)
            ncx.writeEndElement(false);

        ncx.writeEndElement(false);
        ncx.finish();
        zipArchive.archive.writeBytes(ncx.content);

        // All collected entries are written to saveContext.drawer under the ePub mime type, which
        // the result also reports.
        zipArchive.writeFile(saveContext.drawer, "application/epub+zip", null);
        return new SaveResult("application/epub+zip");
    }

    /**
     * The pattern matches runs of characters other than letters, digits, hyphen, underscore and
     * space; replacing them with "" turns a title such as "Q3: Plan?" into "Q3 Plan".
     */
    public static DefaultRange unsafeCharPattern =
            new DefaultRange("[^-_a-zA-Z0-9 ]*", 0);

}
