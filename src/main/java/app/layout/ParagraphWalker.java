package app.layout;
import app.util.BitmapUtils;

import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Walks paragraph content: iterates over the runs of a {@link FrameSlot}
 * and emits nodes to a {@link LayoutVisitor}.
 *
 * <p>Uses a deferred-flush buffer ({@code pending}) to batch runs
 * until the next flush point.</p>
 */
public final class ParagraphWalker extends LayoutWalker {

    /** Packed cursor offset: X in the low 32 bits, Y in the high 32 bits. */
    public long cursorOffset;

    /** Buffer for runs pending flush to the visitor. */
    public ArrayList<Span2> pending;

    /** Whether pending runs should be flushed at the next opportunity. */
    public boolean pendingFlush;

    /** The frame of the line being walked (TextLineRenderer.begin). */
    public ParagraphLineFrame shape = ParagraphLineFrame.NONE;

    // ========== Constructor ==========

    public ParagraphWalker(Part startNode, long offset) {
        super(startNode);
        this.cursorOffset = 0;
        this.pending = new ArrayList<>(5);
        this.cursorOffset = offset;
    }

    // ========== Core Traversal ==========

    /**
     * Traverses all runs within the paragraph, dispatching them to the visitor.
     *
     * @param visitor the layout visitor to receive nodes
     */
    @Override
    public final void accept(LayoutVisitor visitor) {
        // Paired with endWalker at the end of this method. A throw in between, such as from the
        // anchor scan, skips the end call.
        visitor.visitParagraphStart(this);
        FrameSlot slot = (FrameSlot) this.node;
        boolean logical = visitor.isLogicalOrder();
        Objects.requireNonNull(slot);
        ArrayList<Span2> runs = new ArrayList<>();
        Span2 fr;
        // Logical order follows the slot's child list and stops at the first child owned by
        // another slot. Visual order follows the getStartNode chain under the same stopping rule.
        if (logical) {
            for (Part child = slot.firstChild; child != null; child = child.next) {
                fr = (Span2) child;
                if (slot != (FrameSlot) fr.getParent()) {
                    break;
                }
                runs.add(fr);
            }
        } else {
            Span2 fs = slot.getFirstRun();
            while (fs != null && slot == (FrameSlot) fs.getParent()) {
                fr = fs;
                runs.add(fr);
                fs = fr.getStartNode();
            }
            // Right-to-left slots dispatch the collected chain in reverse.
            if (slot.isRightToLeft()) {
                Collections.reverse(runs);
            }
        }
        int index = 0;
        while (index < runs.size()) {
            fr = runs.get(index);
            // Only a type-11799 run that is last in the list gets its cached extent reset. The
            // same type earlier in the list is left alone.
            boolean isLastCandidate = fr.getNodeType() == 11799;
            if (isLastCandidate && index >= runs.size() - 1) {
                fr.cachedExtent = Integer.MIN_VALUE;
            }

            // A run flagged 32 is skipped once. The flag is cleared below, so the next walk
            // processes it.
            if (!fr.hasFlag((short) 32)) {
                boolean boolProcessed = false;
                boolean isField = fr instanceof FormFieldSpan;
                if (isField) {
                    Objects.requireNonNull(fr.getOwner());
                }

                CheckboxSdtRun checkbox = (CheckboxSdtRun) (CheckboxSdtRun.class.isInstance(fr) ? fr : null);
                if (checkbox != null) {
                    boolean advanceNext = false;
                    // The comparison depends on the state: state 3 advances the next run on ties,
                    // state 2 only when strictly ahead. Example: state 2, both counters 1: 1 > 1
                    // fails, so this run's counter becomes 2.
                    int state = checkbox.offset;
                    advanceNext = (state == 3 && checkbox.extraFlags >= checkbox.nextRun.extraFlags
                            || state == 2 && checkbox.extraFlags > checkbox.nextRun.extraFlags);
                    if (advanceNext) {
                        checkbox.nextRun.extraFlags++;
                    } else {
                        checkbox.extraFlags++;
                    }

                    // The node is built from whichever run had its counter incremented. Processing
                    // then continues into the switch below.
                    CheckboxSdtRun target = advanceNext ? checkbox.nextRun : checkbox;

                    boolean boolNot255 = target.getSdtKind() != 255;
                    if (boolNot255) {
                        Objects.requireNonNull(target.getOwner());
                    }

                    TextBoxNode checkboxNode = target.offset == 2 ? new TextBoxNode(target) : new TextBoxNode(target);
                    visitor.visitCheckbox(checkboxNode);
                }

                // The first switch decides whether the pending buffer consumes the run.
                // boolProcessed true means nothing is emitted for it.
                int nodeType = fr.getNodeType();
                boolProcessed = true;
                switch (nodeType) {
                    case 9217:
                    case 10754:
                        boolProcessed = false;
                        // Types 9217 and 10754 flush the buffer first, then fall through to normal
                        // emission.
                        if (this.pendingFlush) {
                            this.flushPending(visitor);
                        }
                        break;
                    case 12803:
                    case 25604:
                        boolProcessed = false;
                        break;
                    default:
                        // While a flush is pending, text runs starting with U+2002 are buffered.
                        // Any other text run forces the flush and is itself consumed without
                        // emission. The text must be non-empty, because charAt(0) throws on an
                        // empty string.
                        if (this.pendingFlush && StyleUtil.isTextType(fr.getNodeType())) {
                            boolean boolThreshold = false;
                            fr.getText();
                            if (fr.getText().charAt(0) == '\u2002') {
                                BitmapUtils.addTo(this.pending, fr);
                            } else {
                                boolThreshold = true;
                            }
                            if (boolThreshold) {
                                this.flushPending(visitor);
                            }
                        } else {
                            boolProcessed = false;
                        }
                        break;
                    case 0:
                        // A field run with node type 0 only opens the buffer and is not emitted
                        // itself.
                        if (isField) {
                            this.pendingFlush = true;
                        } else if (!this.pendingFlush || !(fr instanceof Box)
                                || 3 != fr.getPaddingLeft()) {
                            boolProcessed = false;
                            break;
                        } else {
                            this.flushPending(visitor);
                        }
                        break;
                }

                if (boolProcessed) {
                    index++;
                    continue;
                }

                boolean emitted = false;
                // Fields of kind 1 are emitted as flow roots instead of by node type.
                if (isField) {
                    Objects.requireNonNull(fr.getOwner());
                    if (((FormFieldSpan) fr).fieldInfo.getFieldKind() == 1) {
                        emitted = true;
                        visitor.visitFlowRoot(new FlowRootNode(fr));
                    }
                }
                if (!emitted) {
                    int kind = fr.getNodeType();
                    switch (kind) {
                        case 0:
                            if (fr instanceof ImageRun) {
                                ImageRunNode imageNode = new ImageRunNode(fr);
                                if (imageNode.node != null) {
                                    visitor.visitImage(imageNode);
                                    break;
                                }
                            }
                            break;
                        case 9217:
                        case 10754:
                            // Runs with zero extent or zero block height produce no text node.
                            if (fr.getExtent() != 0 && fr.getBlockHeight() != 0) {
                                visitor.visitTextNode(new TextLayoutNode(fr));
                            }
                            break;
                        case 9244:
                        case 9245:
                            visitor.visitSpecial(new NodeVisitor3(fr));
                            break;
                        case 12803:
                            visitor.visitBreak(new BulletNode(fr));
                            break;
                        case 25604:
                            // Only when the layout mode is non-zero may the run be suppressed.
                            // That happens when its kind-1024 marker is gone and the marker's
                            // anchor comes before the limit node among the marker's children.
                            if (((LayoutNode5) fr).layoutBox.getLayoutMode() != 0) {
                                LayoutNode5 zp = (LayoutNode5) (LayoutNode5.class.isInstance(fr) ? fr : null);
                                zp.applyStyle(null);
                                MarkerRun box = (MarkerRun) zp.findAncestor(1024);
                                if (box != null) {
                                    boolean reached = false;
                                    zp.findAncestor(1024);
                                    {
                                        boolean isGone = box.isGone();

                                        if (isGone) {
                                            box.anchor.getParent();
                                            Part limit = zp.getParent();
                                            if (zp.getListLevel() > 0) {
                                                // Climb to the child of the nearest kind-1024 ancestor.
                                                while (limit.getParent().getKind() != 1024) {
                                                    limit = limit.getParent();
                                                }
                                            }
                                            // The anchor or the limit must be a direct child of
                                            // the marker box. Running off the end of the children
                                            // throws.
                                            Part cursor = box.firstChild;
                                            while (true) {
                                                if (cursor == null) {
                                                    throw new IllegalStateException();
                                                }

                                                if (cursor == box.anchor) {
                                                    reached = true;
                                                    break;
                                                } else if (cursor == limit) {
                                                    break;
                                                }

                                                cursor = cursor.getNextSibling();
                                            }
                                        }
                                    }

                                    // Anchor reached first: the run is hidden and no shape is
                                    // emitted.
                                    if (reached) {
                                        index++;
                                        continue;
                                    }
                                }
                            }
                            ShapeRunNode shapeNode = new ShapeRunNode(fr);
                            visitor.visitShape(shapeNode);
                            break;
                        default:
                            // Nested runs are walked by a fresh walker with the same visitor.
                            // Non-text runs of other types emit nothing.
                            if (fr instanceof NestedRun) {
                                new NestedWalker(fr).accept(visitor);
                            } else if (StyleUtil.isTextType(fr.getNodeType())) {
                                visitor.visitNode(new VisitorNode(fr));
                            }
                            break;
                    }
                }
            } else {
                fr.setFlag((short) 32, false);
            }
            index++;
        }
        visitor.visitParagraphEnd(this);
    }

    // ========== Helpers ==========

    /**
     * Flushes all pending runs to the visitor.
     *
     * @param visitor the layout visitor to receive nodes
     */
    public final void flushPending(LayoutVisitor visitor) {
        int count = this.pending.size();
        if (count > 0) {
            // Exactly five pending runs are emitted as text nodes carrying " ". Any other count is
            // emitted as plain runs.
            if (5 == count) {
                for (int i = 0; i < count; ++i) {
                    visitor.visitTextNode(new TextLayoutNode(this.pending.get(i), " "));
                }
            } else {
                for (int i = 0; i < count; ++i) {
                    visitor.visitNode(new VisitorNode(this.pending.get(i)));
                }
            }
            this.pending.clear();
        }
        // Cleared even when nothing was pending, so a flush always ends the pending state.
        this.pendingFlush = false;
    }

    // ========== Accessors ==========

    /**
     * Returns the cursor X position relative to the stored offset.
     *
     * @return the X cursor position
     */
    @Override
    public final float getCursorX() {
        // The int cast keeps the low 32 bits, i.e. X. Units are thousandths: left 15000 with
        // offset X 5000 gives 10.0.
        int c4 = node.getLeftOffset() - (int) this.cursorOffset;
        return c4 / 1000.0F;
    }

    /**
     * Returns the cursor Y position relative to the stored offset.
     *
     * @return the Y cursor position
     */
    @Override
    public final float getCursorY() {
        // The shift selects the high 32 bits (Y). Example: top 8000, offset Y 3000, top offset
        // 1000 gives 6.0.
        int c5 = node.getTop() - (int) (this.cursorOffset >> 32);
        return (((FrameSlot) node).getTopOffset() + c5) / 1000.0F;
    }
}
