package app.codec;

/**
 * What a page being written draws with: the document's shared resources (state.resources) and the
 * resources the page itself names in its /Resources dictionary (resourceMap).
 */
public class GraphicsState {
    public Document state;
    public final NameTree<ExtGStateResource> resourceMap = new NameTree<>();
    /** The patterns and the image XObjects the page names (BrushWriter lists each one it draws with, reused or new). */
    public final NameTree<Named> patterns = new NameTree<>();
    public final NameTree<ImageXObject> xObjects = new NameTree<>();

    public GraphicsState(Document state) {
        this.state = state;
    }

    /** The document a page belongs to: its shared resources and its outline (bookmark) tree under a root node. */
    public static final class Document {
        public final Resources resources;
        public final TreeNode<Outline> outlines = new TreeNode<>();

        public Document(DocumentContext context) {
            this.resources = new Resources(context);
        }
    }

    /** The resources shared by all pages of a document. */
    public static final class Resources {
        public final DocumentContext context;
        public final ResourceMap extGStates;
        /** The fonts, named destinations, embedded files and image XObjects the document shares (PdfDocumentWriter writes each; BrushWriter numbers and registers the images). */
        public final NameTree<Font> fonts = new NameTree<>();
        public final NameTree<NamedDestination> destinations = new NameTree<>();
        public final NameTree<EmbeddedFile> embeddedFiles = new NameTree<>();
        public final NameTree<ImageXObject> xObjects = new NameTree<>();
        /** Images by bytes and format, so one image drawn twice shares one XObject (BrushWriter). */
        public final ImageCache imageCache = new ImageCache();
        /** The named patterns (BrushWriter reuses a matching one or registers a new "P" pattern; PdfDocumentWriter writes each). */
        public final NameTree<NamedPattern> patterns = new NameTree<>();
        /** The shapes the patterns are drawn from, re-encoded once per matching shape where the image needs it (BrushWriter passes each before naming its pattern). */
        public final GlyphCache shapes = new GlyphCache();

        public Resources(DocumentContext context) {
            this.context = context;
            this.extGStates = new ResourceMap(context);
        }

        /** A resource name: the prefix and the number (BrushWriter names pattern "P" and image "X" resources by the next count). */
        public static String nextName(String prefix, int number) {
            return prefix + number;
        }
    }
}
