package app.layout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/** The package file OEBPS/name.opf of an ePub: metadata, manifest, spine and guide. */
public final class OpfWriter extends XmlWriterBase {
    public final ArrayList<EpubItem> spineItems;
    public final ArrayList<EpubItem> otherItems;
    public final boolean hasCover;
    /** Manifest ids by item name (href, or "ncx"). */
    public Map<String, String> manifestIds;

    public OpfWriter(String documentName, PlotState saveContext, ArrayList<EpubItem> spineItems,
            Collection<EpubItem> otherItems, boolean hasCover) {
        super("OEBPS/" + documentName + ".opf", documentName, saveContext);
        this.spineItems = spineItems;
        this.otherItems = new ArrayList<>(otherItems);
        this.hasCover = hasCover;
    }

    /**
     * The save options the ePub is written with: the save context's options, which EpubSaver reads as the
     * HTML save options (HtmlSaveOptions) it copies for its chapters.
     */
    public HtmlSaveOptions getSaveOptions() {
        return (HtmlSaveOptions) this.saveContext.element;
    }

    public String getManifestId(String name) {
        return manifestIds.get(name);
    }

    /** &lt;item id="…" href="href" media-type="mediaType"/&gt;, the id being the manifest id of name. */
    public void writeManifestItem(String name, String href, String mediaType) {
        startElement("item");
        writeAttribute("id", getManifestId(name));
        writeAttribute("href", href);
        writeAttribute("media-type", mediaType);
        endElement(false);
    }
}
