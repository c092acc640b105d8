/*
 * Lays out groups of shapes as cells: each group in a list is wrapped in its own DocumentSource
 * and turned into paths fitted to a rectangle and one or two labels taken from the WordArt layout.
 * The area comes either from the stored bounds or from the layout's packed size, and in mode 0 its
 * width is replaced by the next entry of offsets. The index field advances once per group and is
 * never reset here, so it carries across calls. readFlags packs three boolean properties into a
 * bit mask.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.DocumentSource;
import app.layout.core.EffectStyle;
import app.codec.Flag;
import app.codec.FontMetricsCache;
import app.codec.Label;
import app.layout.core.LineStyle;
import app.codec.Rectangle;
import app.codec.StrokeStyle;
import app.util.BitmapUtils;
import java.util.ArrayList;

public final class CellLayoutBuilder {
    public ArrayList<Flag[]> blocks;
    public PropertyBag props;
    public DocumentSource root;
    public StrokeStyle paint;
    public EffectStyle effect;
    public app.codec.Drawable brush;
    public LineStyle lineStyle;
    public ArrayList<Flag[]> pendingBlocks;
    public WordArtTextBuilder textLayout;
    public WordArtLayout layout;
    public int count;
    public float[] offsets;
    public int index;
    public boolean dirty;
    public long seed = 0L;
    public Rectangle bounds;
    public FontMetricsCache font;
    public DocumentLogger logger;
    /** The text alignment from props, handed to the WordArt layout (ShapeLayoutBuilder). */
    public int alignment;

    public CellLayoutBuilder() {
        this.bounds = Rectangle.EMPTY;
    }

    /**
     * Builds a mask from properties 250, 251 and 252, giving bits 1, 2 and 4; if all three are
     * true the result is 7. Each value must be a non-null Boolean, or the cast or unboxing throws.
     */
    public static int readFlags(PropertyBag bag) {
        int flags = 0;
        if (((Boolean) bag.peekValue(250)).booleanValue()) {
            flags = 0 | 1;
        }
        if (((Boolean) bag.peekValue(251)).booleanValue()) {
            flags |= 2;
        }
        if (((Boolean) bag.peekValue(252)).booleanValue()) {
            flags |= 4;
        }
        return flags;
    }

    /**
     * An empty list returns at once and leaves blocks as it was; otherwise blocks is replaced and
     * filled anew. An even column count takes two labels per group, an odd one takes one. When the
     * layout's label array has even length, group i uses labels labelIndices[i]*2 and *2+1, so
     * index 3 gives labels 6 and 7; with odd length both slots use labelIndices[i]. In mode 0,
     * offsets must hold an entry at index for every group processed, counting from earlier calls.
     */
    public final void layoutCells(ArrayList<Flag[]> list, boolean keepBounds, int columns) {
        if (list.size() == 0) {
            return;
        }
        this.blocks = new ArrayList<>();
        Label[] labels = columns % 2 == 0 ? new Label[2] : new Label[1];
        for (int i = 0; i < list.size(); i++) {
            Flag[] shapes = list.get(i);
            labels[0] = this.layout.labels[this.layout.labels.length % 2 == 0 ? this.layout.labelIndices[i] * 2 : this.layout.labelIndices[i]];
            if (labels.length == 2) {
                labels[1] = this.layout.labels[this.layout.labels.length % 2 == 0 ? (this.layout.labelIndices[i] * 2) + 1 : this.layout.labelIndices[i]];
            }
            Rectangle area;
            if (keepBounds) {
                area = this.bounds;
            } else {
                // the width is packed into the low 32 bits of the size
                float width = Float.intBitsToFloat((int) this.layout.packedSize);
                float left;
                // A packed width narrower than the bounds is widened to the bounds and placed at
                // their left edge; a wider one starts at 0.
                if (width < this.bounds.width) {
                    left = this.bounds.left;
                    width = this.bounds.width;
                } else {
                    left = 0.0f;
                }
                area = new Rectangle(left, 0.0f, width, BitmapUtils.highFloat(this.layout.packedSize));
            }
            if (this.props.getMode() == 0) {
                area = new Rectangle(area.left, area.top, this.offsets[this.index], area.height);
            }
            DocumentSource group = new DocumentSource();
            group.addRange(shapes);
            BitmapUtils.addTo(this.blocks, app.doc.layout.LabelUtil.buildPaths(group, area, labels, true));
            this.index++;
        }
    }
}
