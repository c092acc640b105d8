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
    public ArrayList<Measure2> nodes = new ArrayList<>();
    public NameTree<ExtensionEntry> extensionList;

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final ArrayList<Measure2> getNodes() {
        return this.nodes;
    }
}
