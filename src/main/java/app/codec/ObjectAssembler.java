package app.codec;

import java.io.ByteArrayOutputStream;

/**
 * Gathers an EMF+ object record that may come in several parts (MetafilePlayer, record 16392): the
 * id and type of the object, the bytes so far and the total size the first part gives.
 */
public final class ObjectAssembler {
    public final RenderContext context;
    public boolean continuing;
    public ByteArrayOutputStream buffer;
    public int totalSize;
    public int objectId;
    public int objectType;

    public ObjectAssembler(RenderContext context) {
        this.context = context;
    }

    /**
     * Ends the object once its bytes are all in; the next part starts a new object. A path (object type 3) goes into
     * the context's path table, a region (object type 4, MS-EMFPLUS EmfPlusRegion: version, node count, root node)
     * into its region table and an image (object type 5) into its image table, under the object's id. Stand-in: the
     * other objects are not decoded here (brushes and pens have no table; fonts are a font engine no caller shows).
     */
    public void complete() {
        this.continuing = false;
        byte[] bytes = this.buffer.toByteArray();
        EmfPlusInput in = new EmfPlusInput(new ByteAccumulator(bytes, false));
        if (this.objectType == 5) {
            this.context.pathHandler.images.put(this.objectId, readImage(in, bytes.length));
        }
        if (this.objectType == 3) {
            this.context.pathHandler.paths.put(this.objectId, readPath(in));
        }
        if (this.objectType == 4) {
            in.readInt();
            in.readInt();
            this.context.pathHandler.regions.put(this.objectId, readRegionNode(in));
        }
    }

    /**
     * An EmfPlusRegionNode: types 1-5 combine the left and the right node that follow (intersect, union, xor,
     * exclude, complement: the right less the left), 0x10000000 is a float rectangle, 0x10000001 a path (its data's
     * length first; its region made as SetClipPath makes one), 0x10000002 empty, 0x10000003 infinite.
     */
    private static ShapeRegion readRegionNode(EmfPlusInput in) {
        int type = in.readInt();
        switch (type) {
            case 0x10000000:
                return new ShapeRegion(in.readRect());
            case 0x10000001:
                Flag path = readPath(new EmfPlusInput(new ByteAccumulator(in.readBytes(in.readInt()), false)));
                try (RendererState state = new RendererState()) {
                    path.writeTo(state);
                    return new ShapeRegion(state.path);
                }
            case 0x10000002:
                ShapeRegion empty = new ShapeRegion();
                empty.region.setEmpty();
                return empty;
            case 0x10000003:
                return new ShapeRegion();
        }
        ShapeRegion left = readRegionNode(in);
        ShapeRegion right = readRegionNode(in);
        switch (type) {
            case 1:
                left.intersect(right);
                break;
            case 2:
                left.union(right);
                break;
            case 3:
                left.xor(right);
                break;
            case 4:
                left.subtract(right);
                break;
            case 5:
                right.subtract(left);
                return right;
        }
        return left;
    }

    /**
     * An EmfPlusPath (MS-EMFPLUS): version, point count, point flags (0x4000 16-bit points, 0x0800 relative ones, as
     * GlyphHandler reads a record's; 0x1000 run-length point types), the points, then their types: start 0, line 1,
     * Bezier 3 (with the two points after it), 0x80 closing the figure. A run-length type is 16 bits, the type in the low
     * byte and the run in the next byte's low 6 bits.
     */
    private static Flag readPath(EmfPlusInput in) {
        in.readInt();
        int count = in.readInt();
        int flags = in.readInt();
        long[] points = GlyphHandler.readPoints(in, count, (flags & 0x4000) != 0, (flags & 0x0800) != 0);
        int[] types = new int[count];
        for (int i = 0; i < count; ) {
            int entry = (flags & 0x1000) != 0 ? in.readUnsignedShort() : in.readUnsignedByte();
            for (int run = (flags & 0x1000) != 0 ? (entry >> 8) & 0x3F : 1; run > 0 && i < count; run--) {
                types[i++] = entry & 0xFF;
            }
        }
        Flag path = new Flag();
        Label figure = null;
        for (int i = 0; i < count; i++) {
            if ((types[i] & 0x0F) == 0) {
                figure = new Label();
                path.append(figure);
            } else if ((types[i] & 0x0F) == 3) {
                figure.addSegment(new BezierCurve(points[i - 1], points[i], points[i + 1], points[i + 2]));
                i += 2;
            } else {
                figure.addPolyline(new long[] {points[i - 1], points[i]}, false);
            }
            figure.closed |= (types[i] & 0x80) != 0;
        }
        return path;
    }

    /**
     * An EmfPlusImage (MS-EMFPLUS): version, type (1 bitmap), then an EmfPlusBitmap: width, height, stride, pixel
     * format, type (1 compressed: the rest is the image file). Only such a compressed bitmap keeps its bytes.
     */
    private static FontDescriptor readImage(EmfPlusInput in, int length) {
        FontDescriptor image = new FontDescriptor();
        in.readInt();
        if (in.readInt() == 1) {
            int width = in.readInt();
            int height = in.readInt();
            in.readInt();
            in.readInt();
            if (in.readInt() == 1) {
                image.size = GeometryUtil.pack(width, height);
                image.data = in.readBytes(length - 28);
            }
        }
        return image;
    }
}
