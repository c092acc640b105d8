package app.layout;

/**
 * The main document under the name most of the group and the in-build files give it: the same document as EditRange
 * (the same constructors - (boolean), (stream, options, boolean) - and the same document-wide state: bookmarks,
 * docProps, compatMode, extensionList, nameTree, mailMerge, timing, styleSheet, shapeTable ...), which holds the
 * real work and every member callers reach under this name; the fuller step is to point the remaining callers at
 * EditRange and drop this name.
 */
public class Document2 extends EditRange {
    public Document2(boolean p0) { super(p0); }
    public Document2(app.codec.OutputSink p0, StyleSettings p1, boolean p2) { super(p0, p1, p2); }

    // Stand-in: the loader of the document's linked resources is not kept yet (the load options' resource callback, see EditRange.loadInternal).
    public ResourceLoader loader;

    // Stand-in: the properties whose text DefaultLayoutObject builds its empty result from are not kept yet.
    public DocumentPropertyText properties = DocumentPropertyText.NONE;
    // Stand-in: the name of the file the document was loaded from is not kept yet (EditRange.fileName is the save name); none.
    public String originalFileName;

    // Stand-in: no new id is drawn for an inserted picture yet.
    public Object createId() {
        return null;
    }

    // Stand-in: the document's render options are not kept under this name yet.
    public Object getOptions() {
        return null;
    }

    // Stand-in: emptying the document's content is not done here yet.
    public void clear() {
    }

    // Stand-in: resetting the document to its first empty section is not done here yet.
    public void reset() {
    }

    /** The section the document's content ends in, EditRange.getLastSection (LabelUtil appends a split container at the end of its body, as EditRange.getBody reads the last section as where new content goes). */
    public ShapeContainer getRoot() {
        return getLastSection();
    }

    // Stand-in: the document's default run style, which ListRtfHandler applies a list level's label run to (and takes the run's style index from); no file shows it, so an empty one that registers nothing.
    public DefaultRunStyle defaultStyle = new DefaultRunStyle();

    // Stand-in: the document's layout cache, whose defaults make the attribute map ParagraphWriter copies a paragraph's attributes into; no file shows it, so one whose defaults make a plain empty map.
    public LayoutCache layoutCache = new LayoutCache();

    /** Stand-in: the type of Document2.defaultStyle (ListRtfHandler), not shown by any file. */
    public static final class DefaultRunStyle {
        // Stand-in: would store the run's formatting as a style and set run.styleIndex to it; no file shows the style store, so the run keeps its index.
        public void apply(Run run, Object options) {
        }
    }

    /** Stand-in: the type of Document2.layoutCache (ParagraphWriter), not shown by any file. */
    public static final class LayoutCache {
        public AttributeDefaults defaults = new AttributeDefaults();
    }

    /** Stand-in: the type of Document2.LayoutCache.defaults (ParagraphWriter), not shown by any file. */
    public static final class AttributeDefaults {
        // Stand-in: a new attribute map backed by the document's defaults; no file shows them, so a plain empty map.
        public AttributeMap newAttributes() {
            return new AttributeMap();
        }
    }
}
