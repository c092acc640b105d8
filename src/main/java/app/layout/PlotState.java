/*
 * Holds the per-plot layout state: save-format checks that classify the element, layer lists of
 * shapes, and a position map of z values. addToLayer sorts shapes into upperNodes or lowerNodes.
 * layoutAll then sorts each list and writes positions into the map, and getPosition reads them
 * back with 0 as the default. The fields are public, so callers share and change them directly.
 * The constructor fills each of the 16 buckets with an empty NodeSet.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.Formattable;
import app.codec.IntMap;
import app.codec.LruCache;
import app.codec.NodeSet;
import app.codec.OleStorage2;
import app.codec.OrderedCounter;
import app.codec.OutputSink;
import app.codec.PositionMap;
import app.codec.ValueList;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Map;

// Holds the state of a plot.
public final class PlotState {
    public EditRange context;
    public String name;
    public SaveOptionsBase element;
    public OleStorage2 primaryAxis = new OleStorage2(Formattable.DEFAULT);
    public OleStorage2 secondaryAxis = new OleStorage2(Formattable.DEFAULT);
    public boolean smooth;
    public boolean hidden;
    public OrderedCounter<Integer> zOrder = new OrderedCounter<>(true);
    public IntMap<Boolean> flags = new IntMap<>();
    public boolean locked;
    public boolean enabled;
    public OrderedCounter<PlotEntry> items = new OrderedCounter<>(true);
    public LruCache<Shape> nodeQueue = new LruCache<>(0);
    public NodeSet<Integer> indexList = new NodeSet<>();
    public ArrayList<Shape> foreground = new ArrayList<>();
    public ArrayList<Shape> background = new ArrayList<>();
    public java.util.ArrayList<String> labels;
    public OutputSink drawer;
    public Object[] buckets = new Object[16];
    public NodeSet<Annotation> pendingOps = new NodeSet<>();
    public PositionMap<Shape> positions = new PositionMap<>();
    public boolean swapAxes;
    public ArrayList<Shape> lowerNodes = new ArrayList<>();
    public ArrayList<Shape> upperNodes = new ArrayList<>();
    public Map<Shape, MathTreeNode> elementStyles;
    public NodeSet<ContentControl> extras = new NodeSet<>();
    /** Set once a linked OLE object (OLE type 3) has been written (ShapeConverter). */
    public boolean hasLinkedOle;
    /** The connectors ShapeConverter meets, split by whether an end is attached to a shape (property 3 set) or free. */
    public final ArrayList<Shape> attachedConnectors = new ArrayList<>();
    public final ArrayList<Shape> freeConnectors = new ArrayList<>();

    public PlotState(EditRange document, OutputSink drawer, String name, SaveOptionsBase element) {
        context = document;
        this.drawer = drawer;
        this.name = name;
        this.element = element;
        // Every slot gets its own empty NodeSet, so no bucket starts out null.
        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = new NodeSet<>();
        }
    }

    /**
     * True for save formats 20 through 27: isPolarKind covers 20–23, and this method adds 24–27.
     */
    public final boolean isPolarOrSpecialKind() {
        return (isPolarKind() || (element.getSaveFormat() == 24)
                || (element.getSaveFormat() == 25)
                || (element.getSaveFormat() == 26) || (element.getSaveFormat() == 27));
    }

    public final void addToLayer(DocumentNode shape, boolean below) {
        // A shape whose parent has node type 17 is skipped, and a shape with no parent is always
        // added; a true flag puts it in upperNodes, false in lowerNodes.
        if ((shape.getParentNode() == null) || (shape.getParentNode().getNodeType() != 17)) {
            BitmapUtils.addItem(below ? upperNodes : lowerNodes, (Shape) shape);
        }
    }

    public final int getPosition(Shape shape) {
        int z = positions.get(shape);
        // Shapes that have no stored position read back as 0.
        if (PositionMap.isMissing(z)) {
            z = 0;
        }
        return z;
    }

    /**
     * Save formats 10 and 11 (EditRange saves them with DocxWriter): ShapeConverter builds their OLE storages and
     * warns that a textbox's vertical alignment needs Word 2007 in them.
     */
    public final boolean isLineKind() {
        return ((element.getSaveFormat() == 10) || (element.getSaveFormat() == 11));
    }

    public final boolean isPolarKind() {
        return (((element.getSaveFormat() == 20) || (element.getSaveFormat() == 21) || (element
                .getSaveFormat() == 22)) || (element.getSaveFormat() == 23));
    }

    public final boolean isPlottedByCategory() {
        // Also true for formats 10, 11, 30 and 31. Formats 20–27 count only when getMode returns
        // 0.
        return ((isPolarOrSpecialKind() && getMode() == 0) || isLineKind() || element.getSaveFormat() == 31 || element.getSaveFormat() == 30);
    }

    public final boolean hasSecondaryAxis() {
        return secondaryAxis.size() > 0;
    }

    public final int getMode() {
        // The element is passed only when it is a SaveOptions; otherwise null is passed.
        return ValueContext.resolve(context.mailMerge, element instanceof SaveOptions ? (SaveOptions) element : null);
    }

    public final void assignPositions(ArrayList<Shape> shapes, int foregroundZIndex,
                                      int backgroundZIndex) {
        if (shapes.size() == 0) {
            return;
        }
        // Sorting first makes the numbering follow ShapeOrdering's order. Inline shapes get no
        // position here.
        ShapeOrdering.sort(shapes);
        int numTopLevel = 0;
        for (final Shape shape : shapes) {
            if (!shape.isInline()) {
                if (shape.isLocked()) {
                    ++numTopLevel;
                } else {
                    // Unlocked non-inline shapes take consecutive values starting at
                    // foregroundZIndex, while locked ones are only counted on this pass.
                    positions.put(shape, foregroundZIndex++, false);
                }
            }
        }
        // Locked shapes get a run that ends exactly at backgroundZIndex; with -1 and three locked
        // shapes the run starts at -3 and gives -3, -2, -1.
        int topLevelIndex = backgroundZIndex - numTopLevel + 1;
        for (final Shape shape : shapes) {
            if (!shape.isInline() && shape.isLocked()) {
                positions.put(shape, topLevelIndex++, false);
            }
        }
    }

    public final void assignTrailingPositions(ArrayList<Shape> shapes) {
        if (shapes.size() == 0) {
            return;
        }
        ShapeOrdering.sort(shapes);
        int z = 0;
        for (final Shape shape : shapes) {
            // Inline shapes are numbered only when isInlineRenderable, and numbering restarts at 0
            // on each call.
            if (!shape.isInline() || shape.isInlineRenderable()) {
                positions.put(shape, z++, false);
            }
        }
    }

    public final void assignLeadingPositions(ArrayList<Shape> shapes) {
        if (shapes.size() == 0) {
            return;
        }
        ShapeOrdering.sort(shapes);
        int z = 0;
        for (final Shape shape : shapes) {
            if (!shape.isInline()) {
                final boolean isTopLevel = shape.isLocked() && shape.shapeKind != 0;
                // Positions step by 1024, offset by -251658240 for locked shapes of nonzero kind
                // and +251658240 otherwise; the third other shape (z 2) gets 2048 + 251658240 =
                // 251660288.
                positions.put(shape, (z++) * 1024
                        + (isTopLevel ? -251658240 : 251658240), true);
            }
        }
    }

    public final void layoutAll() {
        // lowerNodes count up from 0 with locked shapes ending at -1; upperNodes count up from
        // -65536 with locked shapes ending at -65537.
        assignPositions(lowerNodes, 0, -1);
        assignPositions(upperNodes, -65536, -65537);
    }

    // Stand-in: the drawing is written to a drawing target (ShapeConverter.isSpecialTarget).
    public boolean isDrawingTarget() { return false; }
}
