package app.layout;

import app.codec.DocumentStream2;
import app.codec.GeometryUtil;
import java.util.Objects;

/**
 * Base of the layout tree. Offsets hold Integer.MIN_VALUE until a position is assigned, and
 * measureOffset tests for that value.
 */
public abstract class Part extends TreeNode implements Cloneable {
    public Part parent;
    public Object parentLink;
    public int leftOffset = Integer.MIN_VALUE;
    public int topOffset = Integer.MIN_VALUE;
    public Part next;

    // Walks up the parents until a part of the target kind is reached and sums up their offsets.
    public static long measureOffset(Part part, int targetKind, boolean addTopIndent, boolean resolveFrames) {
        int offsetX = 0;
        int offsetY = 0;

        Part current;
        // Kinds are bit masks. The walk stops at the first part that shares a bit with targetKind.
        // If no such part is reached, current ends null and the method throws.
        for (current = part; current != null && (current.getKind() & targetKind) == 0; current = current.getParent()) {
            // For an unpositioned part, the enclosing kind-2048 frame is measured first. The
            // result is discarded. Passing false for resolveFrames keeps that nested walk from
            // repeating this step.
            if (resolveFrames && (current.getLeftOffset() == Integer.MIN_VALUE || current.getTopOffset() == Integer.MIN_VALUE)) {
                Part ancestor = current.findAncestor(2048);
                TransformedAxis frame = (TransformedAxis) (TransformedAxis.class.isInstance(ancestor) ? ancestor : null);
                if (frame != null) {
                    measureOffset(frame, 1, addTopIndent, false);
                }
            }

            Metrics props = null;
            if (current instanceof ParagraphPart) {
                ParagraphPart paragraphPart = (ParagraphPart) current;
                props = paragraphPart.getParagraphProps();
            }
            long packed;
            if (props != null && props.hasShift()) {
                // Packed points keep X in the low 32 bits and Y in the high 32 bits.
                packed = props.getShift().toPacked();
                offsetX += (int) packed;
                offsetY += (int) (packed >> 32);
                // A non-relative shift cancels the parent's offset, which the next pass of the
                // loop adds back in.
                if (!props.isRelative()) {
                    packed = current.getParent().getOffsetPacked();
                    offsetX -= (int) packed;
                    offsetY -= (int) (packed >> 32);
                }
            }

            if (addTopIndent) {
                Part candidate = null;
                if (current instanceof ParagraphPart) {
                    candidate = current;
                }

                ParagraphPart paragraph = (ParagraphPart) candidate;
                if (paragraph != null && paragraph.getTopIndent() != 0) {
                    offsetY += paragraph.getTopIndent();
                }
            }

            // A parentless frame measured against the page follows fallback roots while their
            // display type is 5. It then adds that frame's page offset and stops, so nothing is
            // thrown.
            if (current.getParent() == null && current.getKind() == 2048 && targetKind == 1) {
                TransformedAxis frame;
                for (frame = (TransformedAxis) current; frame.fallback.getRoot().getDisplayType() == 5; frame = (TransformedAxis) frame.fallback.getRoot().getOwnerPart()) {
                }
                packed = frame.fallback.getPageOffset();
                offsetX += (int) packed;
                offsetY += (int) (packed >> 32);
                break;
            }

            if (current.getLeftOffset() != Integer.MIN_VALUE) {
                current.getTopOffset();
            }

            offsetX += current.getLeftOffset();
            offsetY += current.getTopOffset();
        }

        // Reached only when no part of targetKind lies above the start part.
        if (current == null) {
            throw new IllegalStateException("Cannot translate from '" + part.getKind() + "' in '" + part.getRoot().getDisplayType() + "' to '" + targetKind + "'.");
        } else {
            return GeometryUtil.packPoint(0 + offsetX, 0 + offsetY);
        }
    }

    /**
     * Only parts with a host are marked dirty. A null or unattached part is ignored.
     */
    public static void requestUpdateA(Part part) {
        if (part != null && part.isAttached()) {
            TreeNode.markDirty(part, 9);
        }

    }

    public static void requestUpdateB(Part part) {
        if (part != null && part.isAttached()) {
            TreeNode.markDirty(part, 8);
        }
    }

    /**
     * Clears the style on the part and on every part reached through its children. A null part is
     * ignored.
     */
    public static void detachAll(Part part) {
        if (part == null) return;
        part.applyStyle((DocumentStream2) null);
        ParentPart container = (ParentPart) (ParentPart.class.isInstance(part) ? part : null);
        if (container != null) {
            for (Part child = container.firstChild; child != null; child = child.getNextSibling()) {
                detachAll(child);
            }
        }
    }

    public final int getBottom() {
        return this.getTopOffset() + this.getHeight();
    }

    public abstract int getHeight();

    public final int getRightEdge() {
        return this.getLeftOffset() + this.getWidth();
    }

    public final long getPackedSize() {
        return GeometryUtil.packSize(this.getWidth(), this.getHeight());
    }


    public abstract int getWidth();

    public int getLeftOffset() {
        return this.leftOffset;
    }

    public int getTopOffset() {
        return this.topOffset;
    }

    public final boolean isAttached() {
        return this.getHost() != null;
    }

    // The overridable members Span2 overrides (it is always attached, drops its frame on clearOwner, and gives
    // its text box as its box); a plain part keeps them as below.
    public boolean isAttached2() {
        return this.isAttached();
    }

    public void clearOwner(TextNode node) {
    }

    public void setHoverState2(boolean hovered) {
    }

    public FrameNode getBox() {
        return null;
    }

    /**
     * Removes the part from its parent first and then from its host. Each step is skipped when
     * that link is absent.
     */
    public void detach() {
        if (this.getParent() != null) {
            this.getParent().removeChild(this, true);
        }

        if (this.getHost() != null) {
            this.getHost().removePart(this);
        }

    }

    public void onReset() {
    }

    public abstract void setHeight(int height);

    public abstract void setWidth(int width);

    public void applyStyle(DocumentStream2 style) {
    }

    public abstract boolean invalidateStage(int stage);

    public void onInsert(ParentPart newParent) {
        this.invalidateStage(1);
    }

    public void setParentLink(ParentPart parent) {
        // When the parent has a container, the container is stored instead of the parent.
        // getParent unwraps it again.
        this.parentLink = parent != null && parent.getContainer() != null ? parent.getContainer() : parent;
    }

    /**
     * parentLink holds either a LinkHolder or a ParentPart.
     */
    public ParentPart getParent() {
        if (this.parentLink != null) {
            LinkHolder holder = (LinkHolder) (LinkHolder.class.isInstance(this.parentLink) ? this.parentLink : null);
            if (holder != null) {
                return holder.privateField;
            }
        }

        return (ParentPart) this.parentLink;
    }

    /** The box the part is laid out in: its parent (a paragraph part's cell, kind 16; a cell's row). */
    public ParentPart getLayoutBox() {
        return getParent();
    }

    public LinkHolder getContainer() {
        return null;
    }

    public void onParentChanged(LinkHolder holder) {
    }

    public Part getPrevSibling() {
        return null;
    }

    public Part getPrevious() {
        return this.parent;
    }

    public Part getNextPart() {
        return this.next;
    }

    /** The part before this one: its previous sibling, else its parent. */
    public Part getPrevSiblingOrParent() {
        return this.parent != null ? this.parent : this.getParent();
    }

    /** The part after this one: its next sibling, else its parent. */
    public Part getNextSiblingOrParent() {
        return this.next != null ? this.next : this.getParent();
    }

    public Part getNextSibling() {
        return null;
    }

    /**
     * Requires a current parent, since the move goes through it.
     */
    public final void insertAfter(ParentPart parent) {
        ParentPart currentParent = this.getParent();
        currentParent.moveChild(this, parent);
    }

    public abstract int getKind();

    public final TableCell findTable() {
        return (TableCell) this.findAncestor(16);
    }

    /** The section (kind 1) the part lies in, found as findTable finds its cell; null when it is in none. */
    public final Section getSection() {
        return (Section) this.findAncestor(1);
    }

    public long getPageOffset() {
        return measureOffset(this, 1, false, false);
    }

    @Override
    public final LayoutNode getRoot() {
        return this.owner == null ? null : this.owner.getRoot();
    }

    /** The document the part is laid out for: the one its layout context holds (as Frameable and LayoutBox3 give it). */
    public PartDocument getDocument() {
        return this.getLayoutContext().document;
    }

    /** The layout context of the tree the part lies in: its root's (Span2, FrameSlot and Frameable ask for it). */
    public final DocumentLayouter getLayoutContext() {
        return this.getRoot().getContext();
    }

    /**
     * True when the parent field is null or lives on a different host.
     */
    public final boolean differsFromPrevious() {
        return this.parent == null || this.parent.getHost() != this.getHost();
    }

    /**
     * True when there is no next part or the next part lives on a different host.
     */
    public final boolean differsFromNext() {
        return this.next == null || this.next.getHost() != this.getHost();
    }

    public DocumentStream2 getProperties() {
        throw new IllegalStateException("Derived class must implement Aps property.");
    }

    @Override
    public void onChange(FormulaError change) {
        if (this.getHost() != null) {
            this.invalidateStage(3);
        }

    }

    /**
     * Without a root, the stage is invalidated at once. Otherwise the flag groups decide. With
     * bits 0b1010 both groups are 2, the loop reaches 0, and the stage runs now. With bits 0b0110
     * the loop stops at 1, so the change is deferred. Zero flags also defer.
     */
    public final void refresh() {
        if (this.isActive()) {
            boolean deferred = false;
            if (this.getRoot() != null) {
                ShapeStyle2 options = this.getRoot().getContext().getOptions();
                int bits = options.layoutFlags;
                // runs at once only when the flags are set and every two-bit group equals 2
                while (bits != 0 && (bits & 3) == 2) {
                    bits >>= 2;
                }
                deferred = bits != 0 || options.layoutFlags == 0;
            }
            if (deferred) {
                // A deferred change reaches only the host. Without a host it is dropped.
                FormulaError change = new FormulaError(this, 3, -1);
                if (this.getHost() != null) {
                    this.getHost().notifyChange(this, change);
                }
            } else {
                this.invalidateStage(3);
            }

        }
    }

    public final boolean isFirstChild() {
        if (this.getParent() == null) {
            return false;
        } else {
            return this == this.getParent().firstChild;
        }
    }

    /**
     * Unlike isFirstChild, this requires a parent.
     */
    public final boolean isLastChild() {
        return this == this.getParent().lastChild;
    }

    public boolean isLeadingChain() {
        return this == this.getParent().firstChild && this.getParent().isLeadingChain();
    }

    /**
     * Requires a current parent. Moving to the same parent does nothing.
     */
    public final void moveTo(ParentPart newParent) {
        ParentPart oldParent = this.getParent();
        Objects.requireNonNull(oldParent);
        if (this.getParent() != newParent) {
            boolean handleNodeMerge = true;
            // When moving between rows that share a rowHead, node merge is skipped on removal.
            // This branch requires newParent to be a row part (kind 2) too.
            if (oldParent.getKind() == 2) {
                LayoutNode4 oldRow = (LayoutNode4) oldParent;
                LayoutNode4 newRow = (LayoutNode4) newParent;
                if (oldRow.rowHead == newRow.rowHead) {
                    handleNodeMerge = false;
                }
            }

            oldParent.removeChild(this, handleNodeMerge);
            newParent.appendChild(this);

        }
    }

    /**
     * Requires a host. The detached copy is inserted between this part and next.
     */
    public ParentPart splitHere() {
        ParentPart split = (ParentPart) this.copyDetached();
        this.getHost().insertPart(this, this.next, split, true);
        return split;
    }

    public final Section findSection() {
        return (Section) this.findAncestor(1);
    }

    public int getBlockHeight() {
        return this.getHeight();
    }

    public int getWrapHeight() {
        throw new IllegalStateException("WrapHeight is not available for parts of " + this.getClass().getName() + " type.");
    }

    /**
     * Includes this part itself, then walks up through the parents.
     */
    public Part findAncestor(int kindMask) {
        if ((this.getKind() & kindMask) != 0) {
            return this;
        } else {
            return this.getParent() != null ? this.getParent().findAncestor(kindMask) : null;
        }
    }

    public final long getOffsetPacked() {
        return GeometryUtil.packPoint(this.getLeftOffset(), this.getTopOffset());
    }

    /**
     * Clears every tree, owner and user-data link on the clone so it belongs to no tree.
     * onParentChanged runs before parentLink is cleared.
     */
    public Part copyDetached() {
        try {
            Part clonedPart = (Part) this.clone();

            clonedPart.onParentChanged(null);
            clonedPart.setParentLink(null);
            clonedPart.setOwner(null);
            clonedPart.next = null;
            clonedPart.parent = null;
            clonedPart.setUserData(null);

            return clonedPart;
        } catch (CloneNotSupportedException ce) {
            throw new IllegalStateException(ce);
        }
    }


    /** Lays the part out again. */
    // Stand-in: the part holds no layout pass of its own.
    public void relayout() {
    }

    /** Whether the part still needs layout. */
    // Stand-in: the part holds no layout state.
    public boolean needsLayout() {
        return false;
    }

    /** The number of sub-parts the part spans. */
    // Stand-in: the part keeps no part count.
    public int getPartCount() {
        return 0;
    }

    /** The part's text offset. */
    // Stand-in: the part keeps no text offset.
    public int getOffset() {
        return 0;
    }

    /** The part's text length. */
    // Stand-in: the part keeps no text length.
    public int getLength() {
        return 0;
    }

    /** The part's start along its box. */
    // Stand-in: the part keeps no start position.
    public int getStart() {
        return 0;
    }

    /** The part's first frame. */
    // Stand-in: the part keeps no frames.
    public FrameNode getFirstFrame() {
        return null;
    }

    /** Whether layout of the part is complete. */
    // Stand-in: the part holds no completion state.
    public boolean isComplete() {
        return false;
    }

    // The layout flags of this part (FloatingBlockLayout, LayoutEngine read isInline/isFloating/noWrap/isCellContent).
    public PartFlags partFlags = new PartFlags();
    public PartFlags getFlags() { return this.partFlags; }

    // Stand-in: the style of the part (LabelUtil's box splitting asks whether it runs vertically, LayoutNode5 whether
    // it is a root style). SpanComment, a part, answers it with its StoryElement, a frame-tree node,
    // and boxes and rows with their own styles, so the type is their common PartStyle; no file shows which node a
    // plain part has, so an empty style, neither vertical nor root (a fresh frame would answer root: it has no parent).
    public PartStyle getStyle() {
        return new PartStyle() {
            public boolean isVertical() { return false; }
            public boolean isRoot() { return false; }
        };
    }

    // Stand-in: the part's top (ParagraphWalker.getCursorY takes the cursor's y from it and adds the slot's top
    // offset, so it is not getTopOffset); no file shows it, so 0.
    public int getTop() {
        return 0;
    }

    // Stand-in: the list item style that owns a section's marker (TextLineRenderer compares its list level with the
    // group's, ShapeGroupHelper.level; ListItemMarker.getLevel is the list level, attribute 1110); no part keeps one,
    // so none (as LayoutBox.getOwnerStyle).
    public ListItemMarker getOwnerStyle() {
        return null;
    }
}
