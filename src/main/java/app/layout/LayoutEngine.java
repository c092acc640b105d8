/*
 * Lays out the text frame bound to a zone and packs the result so it can be reapplied at another
 * page size. The constructor invalidates the root's container, passes zoneMap to
 * LayoutNode5.isClipped and records whether the root is linked to other frames. layoutFrame looks
 * up the zone's root in zoneMap, sets page sizes, measures width and height, and returns
 * packState's five-element array. restoreLayout checks that array and applies a new width, height
 * and scale. enabled, cachedWidth and zeroWidth carry results between computeTextBoxWidth,
 * computeWidth and layoutFrame.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.DocumentSource;
import app.codec.GeometryUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.HashMap;

public final class LayoutEngine implements FrameLayouter {
    public ShapeStyle2 savedState = new ShapeStyle2();
    public boolean hasFlow;
    public HashMap<ValueSource, LayoutNode5> zoneMap = new HashMap<>();
    public float cachedWidth;
    public float textWidth;
    public boolean zeroWidth;
    /**
     * While false, computeTextBoxWidth does nothing and computeWidth returns cachedWidth;
     * layoutFrame clears it for linked frames.
     */
    public boolean enabled;

    public final void computeTextBoxWidth(TransformedAxis axis) {
        if (!this.enabled) {
            return;
        }
        int boxWidth = axis.width;
        int maxWidth = Integer.MIN_VALUE;
        Part node = axis.firstChild;
        // stops once a part already reaches the box width
        while (node != null && maxWidth < boxWidth) {
            int partWidth;
            // Only kind 8 (LayoutBox) and kind 32 (Frameable) children are expected; any other
            // kind throws.
            switch (node.getKind()) {
                case 8:
                    LayoutBox box = (LayoutBox) node;
                    int start = box.getWidth();
                    // A floating box counts its chain widget's measured width plus its own width
                    // less the row's leftOffset; other boxes subtract the owning cell's offsetX
                    // from their width.
                    if (node.getFlags().isFloating()) {
                        ShapeContext content = (ShapeContext) box.node;
                        int start2 = start - ((RowSettings) ((TableRow) ((TableRow) content.row).parent).props).leftOffset;
                        partWidth = ((ChainWidget) content.node).getMeasuredWidth() + start2;
                    } else {
                        partWidth = start - ((TableCell) (Object) box.owner).offsetX;
                    }
                    break;
                case 32:
                    Frameable textFrame = (Frameable) node;
                    // A frame that is not auto-fit counts as the full box width, which also ends
                    // the loop. An auto-fit frame counts its left extent, plus offsetX and its
                    // margin where each is positive.
                    if (!CharClass.isAutoFit(textFrame.getFrame().getWrapMode())) {
                        partWidth = boxWidth;
                    } else {
                        int start3 = textFrame.offsetX;
                        int end = Frameable.getLeftExtent(textFrame) + start3 - Math.min(0, textFrame.offsetX);
                        partWidth = Math.max(0, ((FrameContent) textFrame.node).getMargin()) + end;
                    }
                    break;
                default:
                    throw new IllegalStateException("Unexpected content part type in a text box.");
            }
            maxWidth = Math.max(maxWidth, partWidth);
            node = node.getNextSibling();
        }
        // The widest part is capped at the box width and divided by 1000; e.g. parts of 20000 and
        // 30000 in a 50000 box give 30.0.
        this.cachedWidth = ((float) Math.min(maxWidth, boxWidth)) / 1000.0f;
    }

    public LayoutEngine(LayoutNode5 root) {
        if (root.getSourceNode().getContainer() != null) {
            root.getSourceNode().getContainer().invalidate();
        }
        LayoutNode5.isClipped(root, this.zoneMap);
        this.hasFlow = (root.nextLink == null && root.prevLink == null) ? false : true;
    }

    public static Object packState(ValueSource zone, LayoutNode5 root, FlowState state, TransformedAxis frame, ParentPart block) {
        root.getHitCache(false);
        LayoutNode5 first = root;
        while (first.prevLink != null) {
            first = first.prevLink;
        }
        first.getFlowState(false);
        return new Object[]{zone, root, state, frame, block};
    }

    public static int getIndent(ParentPart block) {
        // Type-2 blocks use the fontSize of their node's props; every other block uses its own
        // width.
        int indent = block.getType() == 2 ? ((ModelNode) ((LayoutNode4) block).node).props.fontSize : block.getWidth();
        return indent;
    }

    public final float computeWidth(ParentPart block, ValueSource zone) {
        int width;
        if (!this.enabled) {
            return this.cachedWidth;
        }
        boolean active = zone.isActive();
        boolean z = false;
        if (active) {
            // For an active zone the width is plotX minus axisMin minus axisMax. It is taken from
            // the story element in child slot 2 when its owner's display type is 1, and otherwise
            // from the node of the nearest section ancestor.
            StoryElement storyElem = (StoryElement) block.node.getChild(2);
            ChartProperties numberingStyle = ((ModelNode) (((LayoutNode) storyElem.owner).getDisplayType() != 1 ? (ModelNode) ((Section) block.findAncestor(1)).node : storyElem)).props;
            width = (numberingStyle.plotX - numberingStyle.axisMin) - numberingStyle.axisMax;
        } else {
            // Otherwise a type-16 cell whose chain widget settings are bold is measured from its
            // kind-3 ancestor instead of itself.
            width = getIndent(block.getType() == 16 && ((RenderSettings) ((ChainWidget) ((ShapeContext) ((TableRow) ((TableCell) block).node).node).node).settings).bold ? (ParentPart) block.findAncestor(3) : block);
        }
        // The width is divided by 1000 and reduced by the zone scale; e.g. 5000 with scale 2 gives
        // 3.0. 1000 with scale 2 gives -1.0, which sets zeroWidth and returns 0.001, so this
        // branch never returns a non-positive width.
        float width2 = (((float) width) / 1000.0f) - zone.getScale();
        if (width2 <= 0.0f) {
            z = true;
        }
        this.zeroWidth = z;
        return z ? 0.001f : width2;
    }

    public final DocumentSource restoreLayout(Object opaque, long pageSize, float scale, BorderSet2 pages) {
        if (!(opaque instanceof Object[])) {
            throw new IllegalArgumentException("Invalid object\r\nParameter name: opaque");
        }
        Object[] opaqueArray = (Object[]) opaque;
        if (opaqueArray.length != 5 || !(opaqueArray[0] instanceof ValueSource) || !(opaqueArray[1] instanceof LayoutNode5) || !(opaqueArray[2] instanceof FlowState) || !(opaqueArray[3] instanceof TransformedAxis) || !(opaqueArray[4] instanceof ParentPart)) {
            throw new IllegalArgumentException("Invalid object\r\nParameter name: opaque");
        }
        TransformedAxis root = (TransformedAxis) opaqueArray[3];
        root.borderSet = pages;
        ValueSource zone = (ValueSource) opaqueArray[0];
        int oldWidth = root.width;
        // The low 32 bits of pageSize hold the width as float bits, and BitmapUtils.unpackSecond
        // yields the height; both, and the scale, go through GeometryUtil.toUnits.
        int packedWidth = (int) pageSize;
        // nested parts are laid out again only when the width changed
        boolean needReformatNested = oldWidth != GeometryUtil.toUnits(Float.intBitsToFloat(packedWidth)) && zone.getIndex() == 2;
        root.width = GeometryUtil.toUnits(Float.intBitsToFloat(packedWidth));
        root.height = GeometryUtil.toUnits(BitmapUtils.unpackSecond(pageSize));
        root.scale = GeometryUtil.toUnits(scale);
        if (needReformatNested) {
            for (Part child = root.firstChild; child != null; child = child.getNextSibling()) {
                if (child.getKind() == 32) {
                    Frameable nested = (Frameable) child;
                    // A frame is repositioned only when its mode (2 if mirrored, else 0) differs
                    // from ChildNode.getMode. Its offsetX and width are then recomputed against
                    // the new root width and it is refreshed.
                    int mode = nested.isMirrored() ? 2 : 0;
                    if (ChildNode.getMode(nested) != mode) {
                        int offset = nested.offsetX = FrameMetrics.getOffset(nested);
                        nested.width = FrameMetrics.getWidth(nested, root.width, offset);
                        ChildNode.refresh(nested);
                    }
                } else if (child.getKind() == 8) {
                    LayoutBox table = (LayoutBox) child;
                    // The first table of a chain gets its offsets recomputed over 0 to the new
                    // root width. Any table whose settings mode disagrees with its mirroring gets
                    // a new offsetX.
                    if (table.isFirstInChain()) {
                        int right = root.width - 0;
                        ((ChainWidget) ((ShapeContext) table.node).node).computeOffsets(0, right);
                    }
                    int mode = table.isMirrored() ? 2 : 0;
                    if (((TableSettings) ((ShapeContext) table.node).props).mode != mode) {
                        table.offsetX = ChildNode.computeOffset(table);
                    }
                }
            }
        }
        return (DocumentSource) root.getStream();
    }

    public final Object layoutFrame(ValueSource zone) {
        try {
            LayoutNode5 root = BitArrays.getIfPresent(this.zoneMap, zone);
            if (root == null) {
                return null;
            }
            ParentPart block = (ParentPart) root.findAncestor(19);
            FlowState state = root.getFlowState(false);
            LayoutNode5 realRoot = root;
            while (realRoot.prevLink != null) {
                realRoot = realRoot.prevLink;
            }
            // A root without its own flow state uses the chain head's state; if that flow is
            // already done, the packed state is returned without laying out again.
            if (state == null) {
                state = realRoot.getFlowState(false);
                if (state.done) {
                    return packState(zone, root, state, root.getHitCacheOrCreate(), block);
                }
            }
            ShapeStyle2 heldState = state.getStyle();
            state.context.style = this.savedState;
            long[] pageSizes;
            boolean zStillFlows = realRoot.nextLink != null;
            // For linked frames, the source node of every link from head to tail becomes a
            // ValueSource, and LabelUtil.computeIds gives the page sizes. Clearing enabled makes
            // computeTextBoxWidth below do nothing and later computeWidth calls return
            // cachedWidth.
            if (zStillFlows) {
                ArrayList<Object> leaves = new ArrayList<>();
                while (realRoot != null) {
                    leaves.add(realRoot.getSourceNode());
                    leaves.size();
                    realRoot = realRoot.nextLink;
                }
                ValueSource[] flowZones = new ValueSource[leaves.size()];
                for (int i2 = 0; i2 < leaves.size(); i2++) {
                    flowZones[i2] = (ValueSource) leaves.get(i2);
                }
                pageSizes = LabelUtil.computeIds(flowZones);
                this.enabled = false;
            } else {
                pageSizes = new long[]{BitmapUtils.pack(computeWidth(block, zone), 1.0737419E06F)};
            }
            state.setPageSizes(pageSizes);
            computeTextBoxWidth(root.getHitCacheOrCreate());
            Part child = root.getHitCacheOrCreate().firstChild;
            int minTop = Integer.MAX_VALUE;
            int maxBottom = Integer.MIN_VALUE;
            // Height runs from the highest child top to the lowest child bottom, divided by 1000;
            // e.g. tops 0 and 2000 with heights 1000 and 3000 give 5.0.
            while (child != null) {
                minTop = Math.min(minTop, child.getTopOffset());
                maxBottom = Math.max(maxBottom, child.getTopOffset() + child.getHeight());
                child = child.getNextSibling();
            }
            float textHeight = ((float) (maxBottom - minTop)) / 1000.0f;
            if (this.zeroWidth) {
                textHeight = 0.0f;
                this.zeroWidth = false;
            }
            // textWidth receives the absolute height, which is zero when computeWidth found no
            // room.
            this.textWidth = Math.abs(textHeight);
            state.context.style = heldState;
            return packState(zone, root, state, root.getHitCacheOrCreate(), block);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
