/*
 * Serializes the document's floating shapes into a drawing-group record stream plus a separate
 * stream of picture data. writeDrawing builds a fresh record tree on every call: a group container
 * holding a group record and a picture store, then one drawing per shape layer, built by
 * addDrawingGroup from the main shapes cache, the overlay cache and the background. The picture
 * store is handed to the converters through DrawingContext, so its entries exist only after every
 * drawing is built. After that, the pictures are written to the second stream, shape-id clusters
 * are assigned in drawing order, and the tree and the drawings go to the first stream.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.DataWriter;
import app.codec.LruCache;
import app.codec.ShapeIdMap;
import app.util.BitmapUtils;
import java.util.ArrayList;

public final class DrawingStreamWriter {
    public EditRange owner;
    /**
     * Rebuilt by each writeDrawing call and written ahead of the drawings.
     */
    public DrawingGroupContainer shapeTree;
    /**
     * Receives each drawing built by addDrawingGroup in call order, and that order fixes both the
     * drawings' shape-id clusters and their write order.
     */
    public ElementList rootGroup;
    public DocumentLogger log;
    /**
     * Converted only into the main drawing (type 0), after its shapes. A background alone is
     * enough to make writeDrawing produce output even when both caches are empty.
     */
    public ContainerShape background;
    /**
     * Shapes for drawing type 0, returned by getShapeList(0). Their order in the cache does not
     * matter because addDrawingGroup sorts them with ShapeOrdering.
     */
    public LruCache<Shape> shapes = new LruCache<>(0);
    /**
     * Shapes for drawing type 1, converted only when writeDrawing is called with includeOverlay
     * true.
     */
    public LruCache<Shape> overlayShapes = new LruCache<>(0);
    public ArrayList<BlipEntry> pendingShapes = new ArrayList<>();

    public DrawingStreamWriter(EditRange document2, DocumentLogger documentLogger) {
        this.owner = document2;
        this.log = documentLogger;
    }

    /**
     * Returns the number of bytes written to dataWriter. It returns 0 without writing anything
     * when there is no background and both caches are empty. Picture bytes go to dataWriter2 and
     * are not counted.
     */
    public final int writeDrawing(DataWriter dataWriter, DataWriter dataWriter2, boolean includeOverlay, StreamOptions options) {
        ContainerShape background = this.background;
        int totalShapes = 0;
        if (background != null || this.shapes.size() > 0 || this.overlayShapes.size() > 0) {
            DrawingGroupContainer container = new DrawingGroupContainer();
            ElementList containerChildren = container.children;
            DrawingGroupRecord groupRecord = new DrawingGroupRecord();
            BitmapUtils.addItem(containerChildren.items, groupRecord);
            ElementList storeParent = container.children;
            IndexedItemList blipStore = new IndexedItemList();
            BitmapUtils.addItem(storeParent.items, blipStore);
            // Set before addDrawingGroup runs, because each drawing's DrawingContext takes this
            // container's picture store and fills it during conversion.
            this.shapeTree = container;
            this.rootGroup = new ElementList();
            ShapeIdMap idMap = new ShapeIdMap();
            this.addDrawingGroup(0, idMap);
            if (includeOverlay) {
                this.addDrawingGroup(1, idMap);
            }
            DrawingGroupContainer tree = this.shapeTree;
            RecordWriter blipWriter = new RecordWriter(dataWriter2, options);
            if (tree.getBlipStore() != null) {
                for (ElementBase element : tree.getBlipStore().children) {
                    BlipEntry entry = (BlipEntry) element;
                    if (!entry.external) {
                        // Each embedded entry records where its bytes begin in the picture stream
                        // and how many bytes blip.write reported. External entries keep their
                        // offset and size unchanged.
                        entry.offset = (int) blipWriter.output.output.position();
                        entry.size = entry.blip.write(blipWriter);
                    }
                }
            }
            DrawingGroupContainer tree2 = this.shapeTree;
            // Removed only after the write loop and only when it has no entries, so output without
            // pictures carries no empty store record.
            if (tree2.getBlipStore() != null && tree2.getBlipStore().size() == 0) {
                ElementList treeChildren = tree2.children;
                IndexedItemList emptyStore = tree2.getBlipStore();
                treeChildren.items.remove(emptyStore);
            }
            DrawingGroupRecord drawingGroupRecord = (DrawingGroupRecord) this.shapeTree.findChild(DrawingGroupRecord.class);
            drawingGroupRecord.clusters.clear();
            for (ElementBase element : this.rootGroup) {
                DrawingContainer drawing = (DrawingContainer) element;
                // Each drawing's first shape id is the start of the next free cluster. With no
                // clusters yet it is 1024; if the main drawing then reserved three clusters, the
                // overlay starts at (3 + 1) * 1024 = 4096.
                drawing.getGroupContainer().getShape().shapeId = (drawingGroupRecord.clusters.size() + 1) * 1024;
                DrawingContainer.updateDrawingRecord(drawing, drawing.getDrawingRecord());
                // Shape ids are reserved in clusters of at most 1024.
                int chunk;
                // Reserves the span from the first id through spidLast in pieces of at most 1024.
                // For example, spidLast 3100 with first id 1024 gives 2077 ids, split into 1024,
                // 1024 and 29: three clusters tagged with the drawing's instance.
                for (int remaining = drawing.getDrawingRecord().spidLast - drawing.getGroupContainer().getShape().shapeId + 1; remaining > 0; remaining -= chunk) {
                    chunk = Math.min(remaining, 1024);
                    drawingGroupRecord.clusters.add(new ClusterEntry(drawing.getDrawingRecord().header.instance, chunk));
                }
                // Shape counts are summed across drawings for the group record, and drawingCount
                // ends equal to the number of drawings in rootGroup.
                totalShapes += drawing.getDrawingRecord().shapeCount;
                drawingGroupRecord.drawingCount++;
            }
            drawingGroupRecord.shapeCount = totalShapes;
            // Derived from the final cluster count, so it can only be set after every drawing's
            // clusters have been added.
            drawingGroupRecord.spidMax = (drawingGroupRecord.clusters.size() + 1) * 1024 + 2;
            RecordWriter writer = new RecordWriter(dataWriter, options);
            // Captured before the tree is written, so the returned length covers the tree and all
            // drawings with their type bytes.
            int start = (int) dataWriter.output.position();
            this.shapeTree.writeRecord(writer);
            for (ElementBase element : this.rootGroup) {
                DrawingContainer drawing = (DrawingContainer) element;
                // Each drawing is preceded by a single byte holding its drawing type: 0 for the
                // main layer, 1 for the overlay.
                writer.writeByte((byte) drawing.drawingType);
                drawing.writeRecord(writer);
            }
            return (int) writer.output.output.position() - start;
        }
        return 0;
    }

    /**
     * Builds one drawing for the given type and appends it to rootGroup. It requires shapeTree to
     * be set already, since the converter's context takes its picture store. Shapes are converted
     * at level 1 and added under the group container. For type 0 only, the background is converted
     * at level 0 and appended to the drawing itself, after the group container.
     */
    public final void addDrawingGroup(int drawingType, ShapeIdMap idMap) {
        DrawingContainer drawing = new DrawingContainer();
        drawing.drawingType = drawingType;
        ElementBase drawingRecord = new ShapeCountRecord();
        BitmapUtils.addItem(drawing.children.items, drawingRecord);
        // The instance is drawingType + 1 (1 for the main drawing, 2 for the overlay), and
        // writeDrawing tags this drawing's clusters with it.
        drawingRecord.header.instance = drawingType + 1;
        ElementBase groupContainer = new ShapeWrapper();
        BitmapUtils.addItem(drawing.children.items, groupContainer);
        ElementBase shapeContainer = new ElementContainer();
        BitmapUtils.addItem(groupContainer.children.items, shapeContainer);
        PositionRecord groupShapeRecord = new PositionRecord();
        BitmapUtils.addItem(shapeContainer.children.items, groupShapeRecord);
        ShapeRecord shapeRecord = new ShapeRecord();
        shapeRecord.shapeId = 0;
        shapeRecord.header.instance = 0;
        shapeRecord.flags = BitArrays.setOrClearBits(shapeRecord.flags, 1, true);
        shapeRecord.flags = BitArrays.setOrClearBits(shapeRecord.flags, 4, true);
        BitmapUtils.addItem(shapeContainer.children.items, shapeRecord);
        // Collects rules produced while converting. It is attached to the drawing only if it ends
        // non-empty.
        RuleContainer rules = new RuleContainer();
        DrawingContext drawingContext = new DrawingContext(this.owner, this.shapeTree.getBlipStore(), rules, idMap, this.log);
        EscherConverter converter = new EscherConverter(drawingContext);
        // Throws IllegalStateException for any type other than 0 or 1, and in that case nothing is
        // added to rootGroup.
        LruCache<Shape> shapeList = this.getShapeList(drawingType);
        ArrayList<Shape> arrayList = new ArrayList<>(shapeList.size());
        for (Object item : shapeList.values()) {
            arrayList.add((Shape) item);
            arrayList.size();
        }
        // Sorting fixes the order of the shape records in the group, independent of the order in
        // which the cache holds them.
        ShapeOrdering.sort(arrayList);
        ElementBase targetGroup = drawing.getGroupContainer();
        for (int i = 0; i < arrayList.size(); ++i) {
            ElementList targetChildren = targetGroup.children;
            ElementBase converted = converter.buildRecord(arrayList.get(i), 1);
            BitmapUtils.addItem(targetChildren.items, converted);
        }
        if (drawingType == 0) {
            ContainerShape background = this.background;
            if (background != null) {
                ElementContainer backgroundContainer = converter.buildShapeContainer(background, 0);
                BitmapUtils.addItem(drawing.children.items, backgroundContainer);
            }
        }
        if (rules.size() > 0) {
            BitmapUtils.addItem(drawing.children.items, rules);
        }
        BitmapUtils.addItem(this.rootGroup.items, drawing);
    }

    /**
     * Maps drawing type 0 to shapes and 1 to overlayShapes. Any other value throws
     * IllegalStateException.
     */
    public final LruCache<Shape> getShapeList(int n) {
        switch (n) {
            case 0: {
                return this.shapes;
            }
            case 1: {
                return this.overlayShapes;
            }
        }
        throw new IllegalStateException("Unexpected drawing type.");
    }
}
