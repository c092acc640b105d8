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
     * Ends the object once its bytes are all in; the next part starts a new object. A region (object type 4,
     * MS-EMFPLUS EmfPlusRegion: version, node count, root node) goes into the context's region table under its id.
     * Stand-in: the other objects are not decoded here (brushes and pens have no table; images and fonts are decoders no
     * caller shows; paths are left with the rest).
     */
    public void complete() {
        this.continuing = false;
        if (this.objectType == 4) {
            Cursor3 in = new Cursor3(new ByteAccumulator(this.buffer.toByteArray(), false));
            in.readInt();
            in.readInt();
            ShapeRegion region = readRegionNode(in);
            if (region != null) {
                this.context.pathHandler.regions.put(this.objectId, region);
            }
        }
    }

    /**
     * An EmfPlusRegionNode: types 1-5 combine the left and the right node that follow (intersect, union, xor,
     * exclude, complement: the right less the left), 0x10000000 is a float rectangle, 0x10000002 empty,
     * 0x10000003 infinite. Stand-in: a path node (0x10000001, its data's length first) is skipped and makes the
     * region null, since path objects are not decoded here.
     */
    private static ShapeRegion readRegionNode(Cursor3 in) {
        int type = in.readInt();
        switch (type) {
            case 0x10000000:
                return new ShapeRegion(in.readRect());
            case 0x10000001:
                in.readBytes(in.readInt());
                return null;
            case 0x10000002:
                ShapeRegion empty = new ShapeRegion();
                empty.region.setEmpty();
                return empty;
            case 0x10000003:
                return new ShapeRegion();
        }
        ShapeRegion left = readRegionNode(in);
        ShapeRegion right = readRegionNode(in);
        if (left == null || right == null) {
            return null;
        }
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
}
