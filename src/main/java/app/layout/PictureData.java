package app.layout;

import app.codec.NameTree;
import java.util.ArrayList;

/**
 * The image of a picture fill (DrawingML a:blip): the embedded image bytes or the linked image's
 * target, its compression state (cstate), the image effects applied in order, and its
 * extension list.
 */
public class PictureData implements Cloneable {
    public byte[] bytes;
    public String linkTarget;
    public int chartState;
    public ArrayList<PictureEffect> nodes = new ArrayList<>();
    public NameTree<ExtensionEntry> extensionList;
    /** The picture's title (ShapeDataAccessor). */
    public String title;
    /** The digest of the image bytes, kept while the codec recognizes them (ShapeDataAccessor). */
    public byte[] digest;
    /** The document the image's parts are resolved in. */
    public BaseDocument document;

    public final byte[] getBytes() {
        return this.bytes;
    }

    // Stand-in: the nodes that refer to the picture (PictureRenderer turns the placeholders among them into links); none are collected yet.
    public ArrayList<NodeBase> getReferences() { return new ArrayList<>(); }

    public final ArrayList<PictureEffect> getNodes() {
        return this.nodes;
    }

    /** A copy with its own list of image effects (the effects themselves are shared). */
    public final PictureData copy() {
        try {
            PictureData copy = (PictureData) clone();
            copy.nodes = new ArrayList<>(this.nodes);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
