/*
 * Bundles the rendering state for one NodeWrapper and its RenderParams. The constructor builds the
 * helpers in order, passing this or earlier parts to each. getTimestamp derives a packed pair of
 * scaled values from the document's packed size.
 */
package app.layout;

import app.codec.GeometryUtil;
import app.util.BitmapUtils;

public final class RenderContext {
    public EntryIndex entries;
    public TableHandler tableHandler;
    public EnabledFlag2 flag;
    public RenderParams document;
    public NodeWrapper node;
    public LayoutHelper helper;
    public FontFamily fontFamily;
    public ShapeMapper mapper;
    public RenderContextHolder holder;
    public ContainerShape frame;
    /** The chart markers' fill and stroke table (LabelUtil makes it on first use from document and keeps it here for later markers). */
    public TextFactoryTable markerTable;

    public RenderContext(RenderParams document, NodeWrapper node) {
        this.document = document;
        this.node = node;
        this.holder = new RenderContextHolder(this);
        // Built from the node's paragraph before tableHandler, which takes these entries.
        this.entries = new EntryIndex(node.paragraph);
        this.tableHandler = new TableHandler(this.entries);
        this.mapper = new ShapeMapper(this);
        // Requires the node to have an owner shape, whose document the frame uses.
        this.frame = new ContainerShape(node.getOwnerShape().getDocument(), (byte) 0);
        this.fontFamily = new FontFamily(this);
        this.helper = new LayoutHelper(this);
        this.flag = new EnabledFlag2();
    }

    public final long getTimestamp() {
        // Treats the low 32 bits of document.size as float bits and takes the other value through
        // BitmapUtils.unpackY, scales each with GeometryUtil.scale, then repacks them.
        return BitmapUtils.pack(GeometryUtil.scale(Float.intBitsToFloat((int) this.document.size)), GeometryUtil.scale(BitmapUtils.unpackY(this.document.size)));
    }
}
