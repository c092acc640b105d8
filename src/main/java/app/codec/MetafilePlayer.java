/*
 * Plays back a nested record stream carried inside comment records of a host record stream,
 * turning each nested record into drawing nodes, clip changes, transform changes or saved paint
 * states on one shared RenderContext. initialize must run first, because it creates the context
 * and the FillTarget dispatcher that playRecords, flushSurface and getRenderTarget all use. Each
 * playRecords call handles the current host record: a comment record runs the nested loop to the
 * end of its data, and any other record goes to the dispatcher only while the context's pending
 * flag is set. getRenderTarget moves buffered dispatcher output into the queue before returning
 * its root group, and releaseState or dispose frees both objects.
 */
package app.codec;

import app.util.calc.TextMathUtils;

/**
 * Plays back the record stream carried by comment records (type 70),
 * turning each embedded record into drawing elements.
 */
public final class MetafilePlayer extends AbstractRenderer implements Renderable {

    /**
     * Receives the host records that playRecords forwards while the pending flag is set;
     * flushSurface casts its drawer to RasterDrawer. It is created by initialize and set to null
     * by releaseState.
     */
    public FillTarget dispatcher;
    /**
     * Shared state for the nested stream: the cache reader, the reused record header, the object
     * tables, the paint state and its output queue. It is null before initialize and after
     * releaseState.
     */
    public RenderContext context;

    public MetafilePlayer(HostContext host, RenderOptions opts) {
        super(host, opts);
    }

    /**
     * The context is created first because the dispatcher is built from its cache, so both read
     * through the same cache object.
     */
    @Override
    public final void initialize() {
        context = new RenderContext(session, device);
        dispatcher = new FillTarget(session, context.cache, progress, device);
    }

    /**
     * Handles the current host record. Any throwable, checked or not, leaves through rethrow
     * unchanged.
     */
    @Override
    public final void playRecords() {
        try {
            int type = record.type;

            // Comment records carry the embedded record stream
            if (type == 0x0046) {
                // Output the dispatcher buffered since the pending flag was set is moved into the
                // queue first, so that it comes before the nodes this comment record adds.
                if (context.metricsHandler.pending) {
                    flushSurface();
                }
                // The nested cursor is the metricsHandler object itself, so its pending flag, end
                // position and brush persist from one comment record to the next.
                RecordCursor cursor = context.metricsHandler;
                // Both flags are read once per comment record, so the loop checks these snapshots
                // and not the live fields.
                boolean cancelled = cancellable;
                boolean progress = this.progress;
                // Byte count of the comment data, which includes the four signature bytes read
                // next.
                int length = cursor.context.cache.readInt();
                // The data has to start with the 726027589 signature
                boolean valid = ((length >= 4)
                        && (726027589 == cursor.context.cache.readInt()));
                // The nested end is the position after the signature plus the remaining length
                // minus 4. At position 100 with length 50 it is 146, and it is clamped to the
                // stream length, so an input of 120 bytes gives an end of 120.
                if (valid) {
                    cursor.input = cursor.context.cache.stream;
                    cursor.end =
                            (int) (cursor.input.position() + length - 4L);
                    if (cursor.end > cursor.input.length()) {
                        cursor.end = (int) cursor.input.length();
                    }
                }
                // A length under 4 skips the signature read through short-circuit evaluation. That
                // case and a signature mismatch both end the call with nothing drawn.
                if (!valid) {
                    return;
                }
                // Each comment record starts with forwarding switched off; only a 16388 record
                // inside it switches forwarding back on.
                cursor.pending = false;
                cursor.boldFlag = progress;
                // The loop runs while records remain before the nested end, at least 8 bytes
                // remain in the whole input, and the session is not stopped in a cancellable run.
                while ((cursor.input.position() < cursor.end)
                        && !(cursor.context.session.stopped && cancelled)
                        && (cursor.input.position() + 8L <= cursor.input.length())) {
                    // The same header object is refilled for every record, so the cases below
                    // always see the record being handled.
                    RecordHeader header = cursor.context.hintSource;
                    // The position is taken before the 12 header bytes are read, so the end
                    // computed below counts from the start of the record.
                    long position = header.source.stream.position();
                    header.type =
                            header.source.readUnsignedShort();
                    header.fields.value =
                            header.source.readUnsignedShort();
                    header.size =
                            header.source.readInt();
                    header.dataSize =
                            header.source.readInt();
                    // Every record ends with a seek to this end, so a case may leave fields
                    // unread. A record at 200 with size 28 resumes at 228.
                    header.end = position + header.size;
                    // A size under 8 ends the whole call instead of skipping the record. With size
                    // 0 the end equals the start, so the seek would return to the same header and
                    // the loop would never advance.
                    if (cursor.context.hintSource.size < 8) {
                        return;
                    }
                    // Only case 16386 clears this; playback then stops without seeking past that
                    // record.
                    boolean proceed = true;
                    switch (cursor.context.hintSource.type) {
                        // Reads four ints and keeps only the third as the horizontal dpi of the
                        // context's units.
                        case 16385:
                            cursor.context.cache.readInt();
                            cursor.context.cache.readInt();
                            cursor.context.units.dpiX = cursor.context.cache.readInt();
                            cursor.context.cache.readInt();
                            break;
                        // Ends the nested playback: the loop is left below without the seek.
                        case 16386:
                            proceed = false;
                            break;
                        // Switches on forwarding of later host records to the dispatcher and
                        // flushing of its output before the next comment record or target request.
                        case 16388:
                            cursor.pending = true;
                            break;
                        // Reads a color and passes it to the queue's clear method.
                        case 16393:
                            Color2 brushColor = cursor.context.cache.readColor();
                            cursor.context.stateHandler.queue
                                    .clear(brushColor);
                            break;
                        // Filled variant: the shared brush is reset and passed along, with
                        // Integer.MAX_VALUE in place of an attribute. The variants that take an
                        // attribute from the flags' object id pass a null brush instead.
                        case 16404:
                            cursor.brush.reset();
                            int paintAttr = cursor.context.hintSource.fields.objectId();
                            DrawingNode textElem = cursor.context.tableHandler.createStoredPath(
                                    paintAttr, Integer.MAX_VALUE, cursor.brush);
                            cursor.context.stateHandler.queue.append(textElem);
                            break;
                        // Reads an int that is passed as the second argument, uses the flags'
                        // object id as the first, and passes no brush.
                        case 16405:
                            int funcIndex =
                                    cursor.context.cache.readInt();
                            int methodAttr = cursor.context.hintSource.fields.objectId();
                            DrawingNode script = cursor.context.tableHandler.createStoredPath(
                                    methodAttr, funcIndex, null);
                            cursor.context.stateHandler.queue.append(script);
                            break;
                        // Recognised types that do nothing here; the seek skips their data.
                        case 16387:
                        case 16389:
                        case 16390:
                        case 16391:
                        case 16440:
                        case 16441:
                        case 16442:
                            break;
                        // A stored object may span several records. A first record with the
                        // continued flag reads the total size and buffers the rest of its data.
                        // Each later record drops its leading int, appends dataSize minus 4 bytes,
                        // and waits while continued is set and fewer than totalSize bytes are
                        // held. With a total of 8000 and two records of dataSize 4004, the first
                        // holds 4000 bytes and the second reaches 8000 and completes.
                        case 16392: {
                            ObjectAssembler assembler = cursor.objectParser;
                            boolean continued = assembler.context.hintSource.fields.bit(0);
                            int objectType = assembler.context.hintSource.fields.bits(1, 7);
                            int objectId = assembler.context.hintSource.fields.bits(8, 15);
                            // The type and id of a follow-up record are not stored; the assembler
                            // keeps those of the first record.
                            if (assembler.continuing) {
                                assembler.context.cache.readInt();
                                byte[] chunk = assembler.context.cache.readBytes(
                                        assembler.context.hintSource.dataSize - 4);
                                assembler.buffer.write(chunk, 0, chunk.length);
                                // Wait for the remaining parts of the object
                                if (continued && assembler.buffer.size() < assembler.totalSize) {
                                    break;
                                }
                            } else {
                                // A new buffer for each new object, so bytes from an earlier
                                // object never mix in.
                                assembler.buffer = new java.io.ByteArrayOutputStream(0);
                                assembler.objectId = objectId;
                                assembler.objectType = objectType;
                                if (continued) {
                                    assembler.continuing = true;
                                    assembler.totalSize = assembler.context.cache.readInt();
                                    byte[] chunk = assembler.context.cache.readBytes(
                                            assembler.context.hintSource.dataSize - 4);
                                    assembler.buffer.write(chunk, 0, chunk.length);
                                    break;
                                }
                                // A single-record object: its whole data is the object, and that
                                // size also becomes totalSize.
                                int dataSize = assembler.totalSize = assembler.context.hintSource.dataSize;
                                byte[] chunk = assembler.context.cache.readBytes(dataSize);
                                assembler.buffer.write(chunk, 0, chunk.length);
                            }
                            // Reached for a single-record object and for the last part of a split
                            // one.
                            assembler.complete();
                            break;
                        }
                        // Reads a rectangle count and that many rectangles, then fills them with
                        // the reset brush.
                        case 16394:
                            cursor.brush.reset();
                            Rectangle[] defaultRects = cursor.readRects(
                                    cursor.context.cache.readInt());
                            DrawingNode glyphElem =
                                    cursor.context.tableHandler.createRects(defaultRects, Integer.MAX_VALUE, cursor.brush);
                            cursor.context.stateHandler.queue.append(glyphElem);
                            break;
                        // Same data as 16394, but uses the flags' object id and no brush.
                        case 16395:
                            int glyphAttr = cursor.context.hintSource.fields.objectId();
                            Rectangle[] glyphRects = cursor.readRects(
                                    cursor.context.cache.readInt());
                            DrawingNode usageElem =
                                    cursor.context.tableHandler.createRects(glyphRects, glyphAttr, null);
                            cursor.context.stateHandler.queue.append(usageElem);
                            break;
                        // Reads a point count and points, decoded according to the flags'
                        // compressed and relative bits, and builds a polyline with true as its
                        // second argument, filled with the reset brush.
                        case 16396:
                            cursor.brush.reset();
                            int glyphPointCount =
                                    cursor.context.cache.readInt();
                            long[] glyphBounds = cursor.context.glyphHandler.readPoints(
                                    glyphPointCount,
                                    cursor.context.hintSource.fields.compressed(),
                                    cursor.context.hintSource.fields.relative());
                            DrawingNode placeholder = cursor.context.tableHandler
                                    .createPath(GeometryUtil.polyline(glyphBounds, true), Integer.MAX_VALUE, cursor.brush);
                            cursor.context.stateHandler.queue.append(placeholder);
                            break;
                        // Like 16396, but uses the object id, and bit 2 of the flags goes to
                        // polyline instead of true.
                        case 16397:
                            int configAttr = cursor.context.hintSource.fields.objectId();
                            int layoutIndex =
                                    cursor.context.cache.readInt();
                            long[] layoutBounds = cursor.context.glyphHandler.readPoints(
                                    layoutIndex,
                                    cursor.context.hintSource.fields.compressed(),
                                    cursor.context.hintSource.fields.relative());
                            boolean pcl3Flag =
                                    cursor.context.hintSource.fields.bit(2);
                            DrawingNode widthElem = cursor.context.tableHandler
                                    .createPath(GeometryUtil.polyline(layoutBounds, pcl3Flag), configAttr, null);
                            cursor.context.stateHandler.queue.append(widthElem);
                            break;
                        // Reads one rectangle and builds an ellipse from it, filled with the reset
                        // brush.
                        case 16398:
                            cursor.brush.reset();
                            Rectangle targetRect = cursor.readShapeRect();
                            DrawingNode rectElem = cursor.context.tableHandler
                                    .createPath(GeometryUtil.ellipse(targetRect), Integer.MAX_VALUE, cursor.brush);
                            cursor.context.stateHandler.queue.append(rectElem);
                            break;
                        // Same ellipse as 16398, using the flags' object id and no brush.
                        case 16399:
                            int clipMode = cursor.context.hintSource.fields.objectId();
                            Rectangle clipRect = cursor.readShapeRect();
                            DrawingNode clipElem = cursor.context.tableHandler
                                    .createPath(GeometryUtil.ellipse(clipRect), clipMode, null);
                            cursor.context.stateHandler.queue.append(clipElem);
                            break;
                        // Reads two floats from their raw IEEE bits, then a rectangle, and builds
                        // a pie from them with the reset brush.
                        case 16400:
                            cursor.brush.reset();
                            float radiusX =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            float radiusY =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            Rectangle ellipseRect = cursor.readShapeRect();
                            DrawingNode ellipseElem = cursor.context.tableHandler.createPie(
                                    ellipseRect, radiusX, radiusY, Integer.MAX_VALUE, cursor.brush);
                            cursor.context.stateHandler.queue.append(ellipseElem);
                            break;
                        // Same pie data as 16400, using the flags' object id and no brush.
                        case 16401:
                            int axisMode = cursor.context.hintSource.fields.objectId();
                            float axisX =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            float axisY =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            Rectangle axisRect = cursor.readShapeRect();
                            DrawingNode axisElem = cursor.context.tableHandler.createPie(
                                    axisRect, axisX, axisY, axisMode, null);
                            cursor.context.stateHandler.queue.append(axisElem);
                            break;
                        // Same three fields as 16401, but the shape is a RayCast appended to the
                        // label that TextMathUtils.createAndAttachLabel returns for a new Flag
                        // path.
                        case 16402:
                            int trailAttr = cursor.context.hintSource.fields.objectId();
                            float trailX =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            float trailY =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            Rectangle trailRect = cursor.readShapeRect();
                            Flag trailPath = new Flag();
                            TextMathUtils.createAndAttachLabel(trailPath)
                                    .append(new RayCast(trailRect, trailX, trailY));
                            DrawingNode trailElem = cursor.context.tableHandler.createPath(
                                    trailPath, trailAttr, null);
                            cursor.context.stateHandler.queue.append(trailElem);
                            break;
                        // Fills a stored region: bits 8 to 15 of the flags pick it from the
                        // regions table, and the converted path takes its fill from the reset
                        // brush.
                        case 16403: {
                            int regionId = cursor.context.hintSource.fields.bits(8, 15);
                            cursor.brush.reset();
                            CommandQueue regionQueue = cursor.context.stateHandler.queue;
                            ShapeRegion region =
                                    cursor.context.tableHandler.context.pathHandler.regions.get(regionId);
                            Flag regionPath = null;
                            if (region != null) {
                                regionPath = RegionConverter.toPath(region);
                                Drawable regionFill = null;
                                if (cursor.brush != null) {
                                    regionFill = cursor.brush.build();
                                }
                                regionPath.fill = regionFill;
                            }
                            regionQueue.append(regionPath);
                            break;
                        }
                        // Reads a float and a point count and builds a closed curve with the reset
                        // brush. When the result is a Flag, its mode becomes 1 if bit 2 of the
                        // flags is set and 0 otherwise.
                        case 16406:
                            boolean straightMode = cursor.context.hintSource.fields.bit(2);
                            cursor.brush.reset();
                            float spacing =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            int buffer =
                                    cursor.context.cache.readInt();
                            long[] targetLong = cursor.context.glyphHandler.readPoints(buffer,
                                    cursor.context.hintSource.fields.compressed(),
                                    cursor.context.hintSource.fields.relative());
                            DrawingNode fontElem = cursor.context.tableHandler
                                    .createClosedCurve(targetLong, spacing, Integer.MAX_VALUE, cursor.brush);
                            if (fontElem instanceof Flag) {
                                ((Flag) fontElem).mode =
                                        (straightMode ? 1 : 0);
                            }
                            cursor.context.stateHandler.queue.append(fontElem);
                            break;
                        // Same fields as 16406, but with the flags' object id, no brush and no
                        // mode change.
                        case 16407:
                            int slotWidth =
                                    cursor.context.hintSource.fields.objectId();
                            float slotHeight =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            int imageType =
                                    cursor.context.cache.readInt();
                            long[] spriteInfo = cursor.context.glyphHandler.readPoints(imageType,
                                    cursor.context.hintSource.fields.compressed(),
                                    cursor.context.hintSource.fields.relative());
                            DrawingNode navElem = cursor.context.tableHandler
                                    .createClosedCurve(spriteInfo, slotHeight, slotWidth, null);
                            cursor.context.stateHandler.queue.append(navElem);
                            break;
                        // Reads a float and three ints; the third is the point count. The record
                        // is skipped unless width plus xOffset plus 1 is at most that count: width
                        // 2 and xOffset 3 need at least 6 points, so a count of 5 is skipped.
                        case 16408:
                            int slotDepth =
                                    cursor.context.hintSource.fields.objectId();
                            float zOffset =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            int width =
                                    cursor.context.cache.readInt();
                            int xOffset =
                                    cursor.context.cache.readInt();
                            int yOffset =
                                    cursor.context.cache.readInt();
                            if (((width + xOffset + 1) > yOffset)) {
                                break;
                            }
                            long[] parallelLong = cursor.context.glyphHandler.readPoints(
                                    yOffset, cursor.context.hintSource.fields.compressed(), cursor.context.hintSource.fields.relative());
                            DrawingNode parallelElem = cursor.context.tableHandler.createPath(
                                    GeometryUtil.curve(parallelLong, width, xOffset, zOffset),
                                    slotDepth, null);
                            cursor.context.stateHandler.queue.append(parallelElem);
                            break;
                        // Reads a point count and points and builds Bezier segments from them,
                        // using the flags' object id.
                        case 16409:
                            int boundsPrimitive =
                                    cursor.context.hintSource.fields.objectId();
                            int boundsContour =
                                    cursor.context.cache.readInt();
                            long[] boundsLong = cursor.context.glyphHandler.readPoints(boundsContour,
                                    cursor.context.hintSource.fields.compressed(),
                                    cursor.context.hintSource.fields.relative());
                            DrawingNode boundsElem = cursor.context.tableHandler
                                    .createPath(GeometryUtil.bezier(boundsLong), boundsPrimitive, null);
                            cursor.context.stateHandler.queue.append(boundsElem);
                            break;
                        // Draws a stored object from the images table, keyed by the flags' object
                        // id. It reads an ignored int, a unit type, a source rectangle converted
                        // from that unit, and a destination rectangle. The group maps the
                        // converted rectangle onto the destination and clips to the converted
                        // rectangle.
                        case 16410: {
                            int fontHandle = cursor.context.hintSource.fields.objectId();

                            // The record is skipped when the object is not known
                            FontDescriptor font = cursor.context.pathHandler.images.get(fontHandle);
                            if (font == null) {
                                break;
                            }
                            cursor.context.cache.readInt();
                            int glyphIndex = cursor.context.cache.readUnitType();
                            Rectangle cellRect = cursor.context.cache.readRect();
                            Rectangle clip = cursor.readShapeRect();
                            Rectangle adjustedClip =
                                    cursor.context.tableHandler.context.units.convertRect(cellRect, glyphIndex);
                            GroupNode glyphPiece = new GroupNode();
                            // The loaded content is cached on the descriptor, so later records
                            // with the same id reuse it instead of loading it again.
                            if (font.cached == null) {
                                font.cached = font.load();
                            }
                            glyphPiece.addChild(font.cached);
                            glyphPiece.transform = Matrix2.fromRects(adjustedClip, clip);
                            glyphPiece.clip = Flag.fromRect(adjustedClip);
                            cursor.context.stateHandler.queue.append(glyphPiece);
                            break;
                        }
                        // Same lookup and source rectangle as 16410, but the destination is three
                        // points that give the corners of a parallelogram.
                        case 16411: {
                            int fontHandle = cursor.context.hintSource.fields.objectId();
                            // The record is skipped when the object is not known
                            FontDescriptor font = cursor.context.pathHandler.images.get(fontHandle);
                            if (font == null) {
                                break;
                            }
                            cursor.context.cache.readInt();
                            int glyphIndex = cursor.context.cache.readUnitType();
                            Rectangle cellRect = cursor.context.cache.readRect();
                            int points = cursor.context.cache.readInt();
                            long[] corners = cursor.context.glyphHandler.readPoints(
                                    points,
                                    cursor.context.hintSource.fields.compressed(),
                                    cursor.context.hintSource.fields.relative());
                            Rectangle adjustedClip =
                                    cursor.context.tableHandler.context.units.convertRect(cellRect, glyphIndex);
                            GroupNode parallelPiece = new GroupNode();
                            if (font.cached == null) {
                                font.cached = font.load();
                            }
                            parallelPiece.addChild(font.cached);
                            // Exactly three points are required. Any other count throws, and
                            // rethrow passes that out of the call.
                            if ((corners.length == 3)) {
                                long alpha = corners[0];
                                long beta = corners[1];
                                long gamma = corners[2];

                                // Map the source rectangle onto the parallelogram
                                float x2 = (Float.intBitsToFloat((int) beta) - Float.intBitsToFloat((int) alpha)) / adjustedClip.width;
                                float y2 = (GeometryUtil.unpackY(beta) - GeometryUtil.unpackY(alpha)) / adjustedClip.width;
                                float x3 = (Float.intBitsToFloat((int) gamma) - Float.intBitsToFloat((int) alpha)) / adjustedClip.height;
                                float y3 = (GeometryUtil.unpackY(gamma) - GeometryUtil.unpackY(alpha)) / adjustedClip.height;
                                float x1 = Float.intBitsToFloat((int) alpha);
                                float y1 = GeometryUtil.unpackY(alpha);

                                // The translation sends the source rectangle's corner to alpha.
                                // Source 0,0 with width 10 and height 20, and alpha (5,5), beta
                                // (25,5), gamma (5,45), give x2 2, y2 0, x3 0, y3 2, e 5, f 5, so
                                // (10,0) maps to (25,5) and (0,20) to (5,45).
                                float e = x1 - ((x2 * adjustedClip.x) + (x3 * adjustedClip.y));
                                float f = y1 - ((y2 * adjustedClip.x) + (y3 * adjustedClip.y));
                                parallelPiece.transform = new Matrix2(x2, y2, x3, y3, e, f);
                            } else {
                                throw new IllegalArgumentException("Parallelogram points array should contain 3 points.");
                            }
                            parallelPiece.clip = Flag.fromRect(adjustedClip);
                            cursor.context.stateHandler.queue.append(parallelPiece);
                            break;
                        }
                        // String drawing is delegated to the cursor, which reads the record data
                        // itself.
                        case 16412:
                            cursor.drawString();
                            break;
                        case 16413:
                        case 16414:
                        case 16415:
                        case 16416:
                        case 16417:
                        case 16418:
                        case 16419:
                        case 16420:
                            break;
                        // Reads an index, creates a saved slot from the current paint state for
                        // it, and pushes the slot.
                        case 16421:
                            int brushType = cursor.context.cache.readInt();
                            PaintContext brushSet = cursor.context.stateHandler;
                            ObjectSlot brushEntry = brushSet.createSave(brushType);
                            brushSet.saveStack.nodes.push(brushEntry);
                            break;
                        // Pops the slot matching the index read and restores from it. The slot is
                        // disposed whether restore returns or throws, and any throwable is passed
                        // on.
                        case 16422:
                            int brushSelector =
                                    cursor.context.cache.readInt();
                            PaintContext brushStore = cursor.context.stateHandler;
                            ObjectSlot brushDef =
                                    brushStore.saveStack.popMatching(brushSelector);
                            try {
                                brushStore.restore(brushDef);
                            } catch (Throwable restoreError) {
                                if (brushDef != null) {
                                    brushDef.dispose();
                                }
                                throw restoreError;
                            }
                            if (brushDef != null) {
                                brushDef.dispose();
                            }
                            break;
                        // Reads and discards two rectangles, then saves the paint state under the
                        // following index, as 16421 does.
                        case 16423:
                            cursor.context.cache.readRect();
                            cursor.context.cache.readRect();
                            int quickIndex =
                                    cursor.context.cache.readInt();
                            PaintContext quickStore = cursor.context.stateHandler;
                            ObjectSlot quickEntry = quickStore.createSave(quickIndex);
                            quickStore.saveStack.nodes.push(quickEntry);
                            break;
                        // Saves the paint state under the index read, as 16421 does.
                        case 16424:
                            int patternIndex =
                                    cursor.context.cache.readInt();
                            PaintContext patternStore = cursor.context.stateHandler;
                            ObjectSlot patternEntry = patternStore.createSave(patternIndex);
                            patternStore.saveStack.nodes.push(patternEntry);
                            break;
                        // Like 16422, but restore runs only when a matching slot exists, and the
                        // finally block disposes it after restore.
                        case 16425:
                            int patternSelector =
                                    cursor.context.cache.readInt();
                            PaintContext patternDef = cursor.context.stateHandler;
                            ObjectSlot patternClear =
                                    patternDef.saveStack.popMatching(patternSelector);
                            if (patternClear != null) {
                                try {
                                    patternDef.restore(patternClear);
                                } finally {
                                    patternClear.dispose();
                                }
                            }
                            break;
                        case 16432: {
                            //Unit type from the record flags
                            int attributeType = cursor.context.hintSource.fields.value & 0xFFFF;

                            //Unknown unit types fall back to 0
                            switch (attributeType) {
                                // Flags of 3 keep unit type 3, while flags of 9 fall through to
                                // the default and become 0.
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    break;
                                default:
                                    attributeType = 0;
                                    break;
                            }

                            //Page scale
                            float transformAngle =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            //Rebuild the page matrix from the scale in the given unit
                            TransformState state = cursor.context.stateHandler.transform;
                            // The base matrix is replaced, not combined, so each record of this
                            // type discards the previous scale. Clearing cachedTransform makes the
                            // next read rebuild from the new base.
                            state.baseTransform = new Matrix2();
                            // The scale in the given unit is converted once and then used for both
                            // axes and stored as state.scale.
                            float scaleValue = (float) state.owner.units
                                    .convertLength(transformAngle, attributeType);
                            state.baseTransform.scale(scaleValue, scaleValue);
                            state.scale = scaleValue;
                            state.cachedTransform = null;
                            state.notifyChanged();
                            break;
                        }
                        // Clips with a stored path: bits 8 to 15 pick the path and bits 4 to 7
                        // give the mode passed to setClip. The path is recorded through a
                        // RendererState, which try-with-resources closes, and is wrapped in a
                        // temporary region that is released even if setClip throws. An unknown id
                        // leaves the clip unchanged.
                        case 16435: {
                            {
                                int canvasIndex =
                                        cursor.context.hintSource.fields.bits(8, 15);
                                int patternContext =
                                        cursor.context.hintSource.fields.bits(4, 7);
                                PaintContext canvasState =
                                        cursor.context.stateHandler;
                                Flag canvasPain = canvasState.context.pathHandler.paths
                                        .get(canvasIndex);
                                if (canvasPain != null) {
                                    try (RendererState convertTarget =
                                                 new RendererState()) {
                                        canvasPain.writeTo(convertTarget);
                                        { RecordingPath converted =
                                                     convertTarget.path;
                                            ShapeRegion newCanvas =
                                                    new ShapeRegion(converted);
                                            try {
                                                canvasState.setClip(
                                                        newCanvas, patternContext);
                                            } finally {
                                                newCanvas.release();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // Clips with a region from the same regions table; it is passed directly
                        // and not released, since it stays in the table.
                        case 16436: {
                            {
                                int canvasCode =
                                        cursor.context.hintSource.fields.bits(8, 15);
                                int canvasEff =
                                        cursor.context.hintSource.fields.bits(4, 7);
                                PaintContext materialState =
                                        cursor.context.stateHandler;
                                ShapeRegion pen = materialState.context.pathHandler.regions
                                        .get(canvasCode);
                                if (pen != null) {
                                    materialState.setClip(pen, canvasEff);
                                }
                            }
                            break;
                        }
                        // Resets the clip builder and drops its cached path, so the refresh
                        // rebuilds it.
                        case 16433: {
                            PathBuilder pathState = cursor.context.stateHandler.clipState;
                            pathState.reset();
                            pathState.cachedPath = null;
                            pathState.refresh();
                            break;
                        }
                        // Clips with one rectangle read from the data, using bits 4 to 7 as the
                        // mode, through a temporary region that is released afterwards.
                        case 16434:
                            Rectangle pathBounds = cursor.context.cache.readRect();
                            int fillChoice =
                                    cursor.context.hintSource.fields.bits(4, 7);
                            PaintContext fillState = cursor.context.stateHandler;
                            {
                                ShapeRegion fillResult =
                                        new ShapeRegion(pathBounds);
                                try {
                                    fillState.setClip(fillResult, fillChoice);
                                } finally {
                                    fillResult.release();
                                }
                            }
                            break;
                        // Passes a null matrix with mode 1 to the transform.
                        case 16427:
                            cursor.context.stateHandler.transform.apply(null, 1);
                            break;
                        // Reads a full matrix and combines it in the order that matrixOrder gives.
                        case 16428: {
                            Matrix2 affineData = cursor.context.cache
                                    .readMatrix();
                            int appendMode =
                                    cursor.matrixOrder();
                            cursor.context.stateHandler.transform.apply(affineData, appendMode);
                            break;
                        }
                        // Reads a full matrix and applies it with mode 4.
                        case 16426: {
                            Matrix2 resetMatrix =
                                    cursor.context.cache.readMatrix();
                            cursor.context.stateHandler.transform
                                    .apply(resetMatrix, 4);
                            break;
                        }
                        // The order is taken before the two floats are read, and the floats become
                        // a scale matrix.
                        case 16430: {
                            int topMode =
                                    cursor.matrixOrder();
                            float xSkew =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            float ySkew =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            Matrix2 skewMatrix = new Matrix2();
                            skewMatrix.scale(xSkew, ySkew);
                            cursor.context.stateHandler.transform.apply(skewMatrix, topMode);
                            break;
                        }
                        // The order is taken first, then one float that becomes a rotation.
                        case 16431: {
                            int flipMode =
                                    cursor.matrixOrder();
                            float flipDeg =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            Matrix2 rotationOffset = new Matrix2();
                            rotationOffset.rotate(flipDeg);
                            cursor.context.stateHandler.transform.apply(rotationOffset, flipMode);
                            break;
                        }
                        // The order is taken first, then two floats that become a translation.
                        case 16429: {
                            int scaleMode =
                                    cursor.matrixOrder();
                            float resetAngle =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            float resetDepth =
                                    Float.intBitsToFloat(cursor.context.cache.readInt());
                            Matrix2 resetScale = new Matrix2();
                            resetScale.translate(resetAngle, resetDepth);
                            cursor.context.stateHandler.transform.apply(resetScale, scaleMode);
                            break;
                        }
                        // Moves the current clip region by a vector read as two floats and mapped
                        // through the current transform. A zero vector or a missing region leaves
                        // the clip unchanged; otherwise the cached path is dropped and the builder
                        // refreshed.
                        case 16437: {
                            long offset = GeometryUtil.pack(
                                    Float.intBitsToFloat(cursor.context.cache.readInt()),
                                    Float.intBitsToFloat(cursor.context.cache.readInt()));
                            PaintContext offsetState = cursor.context.stateHandler;
                            // Map the offset through the current transform
                            long mapped = offsetState.transform.getTransform().mapVector(
                                    GeometryUtil.pack(Float.intBitsToFloat((int) offset), GeometryUtil.unpackY(offset)));
                            PathBuilder clipBuilder = offsetState.clipState;
                            long delta = GeometryUtil.pack(
                                    Float.intBitsToFloat((int) mapped), GeometryUtil.unpackY(mapped));
                            if (GeometryUtil.isZero(delta)) {
                                break;
                            }
                            ShapeRegion clipRegion = clipBuilder.region;
                            if (clipRegion == null) {
                                break;
                            }
                            clipRegion.translate(Float.intBitsToFloat((int) delta), GeometryUtil.unpackY(delta));
                            clipBuilder.cachedPath = null;
                            clipBuilder.refresh();
                            break;
                        }
                        // Draws text with a stored font; a record whose font id is unknown is
                        // skipped.
                        case 16438: {
                            int fontId = cursor.context.hintSource.fields.objectId();
                            FontEntry fontEntry = cursor.context.pathHandler.fonts.get(fontId);
                            if (fontEntry == null) {
                                break;
                            }
                            GlyphFont glyphFont = fontEntry.resolve(cursor.context);
                            cursor.brush.reset();
                            int options = cursor.context.cache.readInt();
                            boolean hasMatrix = cursor.context.cache.readInt() > 0;
                            int glyphCount = cursor.context.cache.readInt();
                            long remaining = cursor.context.hintSource.end
                                    - cursor.context.hintSource.source.stream.position();
                            // The glyph count is checked against the bytes left in the record
                            // before arrays are sized by it. A negative count, or one above the
                            // remaining bytes, skips the record; 40 bytes left allows at most 40
                            // glyphs.
                            if (glyphCount < 0 || glyphCount > remaining) {
                                break;
                            }
                            String text;
                            if ((options & 1) != 0) {
                                // Bit 1: the glyphs are stored as characters
                                text = cursor.context.cache.readString(glyphCount);
                            } else {
                                // Otherwise they are glyph indices into the font
                                int[] glyphIds = new int[glyphCount];
                                for (int i = 0; i < glyphCount; i++) {
                                    glyphIds[i] = cursor.context.cache.readUnsignedShort();
                                }
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < glyphCount; i++) {
                                    int glyphId = glyphIds[i];
                                    // Each glyph id is turned into the code point that its glyph
                                    // in the font face records.
                                    builder.append(CharUtil.codePointToString(glyphFont.face.glyphs.get(glyphId).codePoint));
                                }
                                text = builder.toString();
                            }
                            // One packed point per glyph, read after the glyph data.
                            long[] positions = new long[glyphCount];
                            for (int i = 0; i < glyphCount; i++) {
                                positions[i] = cursor.context.cache.readPoint();
                            }
                            Matrix2 textMatrix;
                            // A matrix flag of zero or less means the identity matrix is used.
                            if (hasMatrix) {
                                textMatrix = cursor.context.cache.readMatrix();
                            } else {
                                textMatrix = new Matrix2();
                            }
                            GroupNode textNode = null;
                            // A singular matrix cannot be inverted below, and empty text gives no
                            // runs. In either case textNode stays null.
                            if (!MathUtil.approxEquals(textMatrix.determinant(), 0.0) && StringUtil.isNotEmpty(text)) {
                                Drawable textFill = cursor.brush.build();
                                if ((options & 2) != 0) {
                                    // Bit 2: the text is rotated by 90 degrees
                                    textMatrix.rotate(90.0F);
                                    // Each position is shifted by minus the font ascent on x
                                    // before the inverse matrix is applied.
                                    new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, -glyphFont.ascent(), 0.0F)
                                            .transformPoints(positions, glyphCount);
                                }
                                // The positions are moved into the text's own space, because the
                                // group built below applies textMatrix to its children again.
                                textMatrix.inverted().transformPoints(positions, glyphCount);
                                LongList origins = new LongList();
                                if ((options & 4) != 0) {
                                    // Bit 4: only the first position is used, the rest follow the advances
                                    long point = positions[0];
                                    CodePointIterator iterator = new CodePointIterator(text);
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.nextCodePoint();
                                        // For a first point with x 10 and advances of 6 and then
                                        // 7, the origins are at x 10, 16 and 23, with y unchanged.
                                        origins.add(point);
                                        float advance = glyphFont.advance(codePoint);
                                        point = GeometryUtil.pack(Float.intBitsToFloat((int) point) + advance,
                                                GeometryUtil.unpackY(point));
                                    }
                                } else {
                                    // Positions are indexed by UTF-16 unit, so a supplementary
                                    // code point skips two. For a, an emoji and b, the origins are
                                    // positions 0, 1 and 3.
                                    CodePointIterator iterator = new CodePointIterator(text);
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.nextCodePoint();
                                        origins.add(positions[index]);
                                        index += Character.isSupplementaryCodePoint(codePoint) ? 2 : 1;
                                    }
                                }
                                // One GlyphRun per code point, each at its own origin, all under
                                // textMatrix.
                                textNode = new GroupNode();
                                textNode.transform = textMatrix;
                                CodePointIterator iterator = new CodePointIterator(text);
                                int index = 0;
                                while (iterator.hasNext()) {
                                    int codePoint = iterator.nextCodePoint();
                                    long origin = origins.get(index);
                                    textNode.addChild(new GlyphRun(glyphFont, textFill, origin, CharUtil.codePointToString(codePoint)));
                                    index++;
                                }
                            }
                            cursor.context.stateHandler.queue.append(textNode);
                            break;
                        }
                        // An unknown type is logged with its number, and the seek below skips its
                        // data.
                        default:
                            cursor.context.session.logger.logWith(
                                    2, 3, "Record with '{0}' type is not supported.",
                                    cursor.context.hintSource.type);
                            break;
                    }
                    // Only case 16386 reaches this return, which also skips the seek.
                    if (!proceed) {
                        return;
                    }
                    // Moves to the record end whatever the case read, so unread fields and unknown
                    // records never shift later records.
                    cursor.context.hintSource
                            .source.stream.seek(
                                    cursor.context.hintSource.end);
                }
                // A comment record is handled entirely here and is never forwarded.
                return;
            }

            // Other records are forwarded only while the pending flag is set
            if (context.metricsHandler.pending) {
                dispatcher.dispatch(type);
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrow(thrown);
        }
    }

    /**
     * Pulls the nodes drawn through the dispatcher into the main queue. The dispatcher's drawer
     * must be a RasterDrawer, or the cast throws ClassCastException.
     */
    public final void flushSurface() {
        CommandQueue queue = context.stateHandler.queue;
        GroupNode buffered = ((RasterDrawer) dispatcher.drawer).canvas.state.target;

        // Move the buffered node into the output
        if (buffered != null) {
            queue.current = null;
            queue.target.addChild(buffered);
        }

        // Flush every layer
        for (CanvasLayer cached : ((RasterDrawer) dispatcher.drawer).canvas.layers) {
            cached.flush();
        }
    }

    /**
     * Flushes first, so dispatcher output produced since the pending flag was set is part of the
     * returned tree.
     */
    @Override
    public final GroupNode getRenderTarget() {
        if (context.metricsHandler.pending) {
            flushSurface();
        }
        return context.stateHandler.queue.target;
    }

    /**
     * Each object is disposed once and its field set to null, so a repeated call does nothing.
     * After this, initialize must run again before any further playback.
     */
    @Override
    public final void releaseState() {
        if (context != null) {
            context.dispose();
            context = null;
        }
        if (dispatcher != null) {
            dispatcher.dispose();
            dispatcher = null;
        }
    }

    /**
     * Frees the same objects as releaseState.
     */
    @Override
    public final void dispose() {
        releaseState();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, checked
        // exceptions included, and the declared return value is never produced.
        throw (T) thrown;
    }
}
