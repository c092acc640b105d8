package app.layout;

/**
 * Layout node that owns a primary node and a secondary node built on first use. Both take this
 * node's container and x position.
 */
public abstract class BaseLayoutNode extends LayoutBox3 {

    public ShapeLayoutNode primaryNode;
    public Part secondaryNode;
    public int leadingOffset = Integer.MIN_VALUE;

    // true when first lies before second in document order
    public static boolean isBefore(Part first, Part second) {
        // Same container: walk its children from the first. Whichever of the two is met first
        // decides the order. Meeting neither means they are not children there, so it throws.
        if (first.getContainer() == second.getContainer()) {
            for (Part child = first.getContainer().getFirstChild(); child != null; child = child.next) {
                if (child == first) {
                    return true;
                } else if (child == second) {
                    return false;
                }
            }
            throw new IllegalStateException();
        } else {
            // Different containers: compare the frames in slot 2, or the frames in slot 40 when
            // slot 2 is shared. The answer is false unless the second is reached by walking
            // forward from the first.
            boolean result = false;
            ContainerLayoutNode firstSection = (ContainerLayoutNode) first.getContainer().getSlot(2);
            ContainerLayoutNode secondSection = (ContainerLayoutNode) second.getContainer().getSlot(2);
            if (firstSection == secondSection) {
                FrameNode firstParent = first.getContainer().getSlot(40);
                FrameNode secondParent = second.getContainer().getSlot(40);
                // When exactly one parent frame is of kind 8, that one is replaced by its
                // parent before the walk.
                if (firstParent.getKind() != secondParent.getKind()) {
                    if (firstParent.getKind() == 8) {
                        firstParent = firstParent.parent;
                    } else {
                        secondParent = secondParent.parent;
                    }
                }
                // The walk starts at firstParent itself, so two equal parents give true.
                for (FrameNode c = firstParent; c != null; c = c.nextSibling) {
                    if (c == secondParent) {
                        result = true;
                        break;
                    }
                }
            } else {
                // The walk starts after firstSection, so a section never counts as before itself.
                for (ContainerLayoutNode c = (ContainerLayoutNode) firstSection.nextFrame; c != null; c = (ContainerLayoutNode) c.nextFrame) {
                    if (c == secondSection) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }
    }

    public abstract int getExplicitType();

    // Stand-in: the node's style, whose switch decides between the explicit and default type and whether the secondary size counts (LayoutNodeStyle); no file shows it, so a fresh one that reads as disabled.
    public LayoutNodeStyle getStyle() {
        return new LayoutNodeStyle();
    }

    @Override
    public final int getExtent() {
        // Integer.MIN_VALUE marks "not computed". The sum is cached on first call and is not
        // recomputed here.
        if (cachedExtent == Integer.MIN_VALUE) {
            cachedExtent = computeBaseOffset() + computeTotalOffset();
        }
        return cachedExtent;
    }

    @Override
    public final void detach() {
        if (getParent() != null) {
            ((FrameContainer) parentFrame).removeChild((LayoutNode4) getParent());
            setParentLink(null);
        }
        if (parentFrame != null) {
            ((FrameContainer) parentFrame).detachChild(this);
        }
    }

    public final ShapeLayoutNode getSecondaryNode() {
        // Built once: a copy of the index node for getNodeType(), or a FrameSlot when the index
        // has none. Either way it joins this node's parent.
        if (secondaryNode == null) {
            NodeIndex schema = getDocument().getIndex();
            int type = getNodeType();
            LayoutNode base = schema.getNode(type);
            NodeCopy temp = null;
            if (base != null) {
                temp = new NodeCopy(base.context, type);
                LabelUtil.copyNodeTree(base, temp);
            }
            if (temp != null) {
                secondaryNode = (ShapeLayoutNode) temp.target;
                secondaryNode.setWidth(getWidth());
            } else {
                secondaryNode = new FrameSlot();
            }
            secondaryNode.setParentLink(getParent());
        }
        ShapeLayoutNode result = null;
        // Gives null when the cached node is not a ShapeLayoutNode, so callers must check for
        // null.
        if (ShapeLayoutNode.class.isInstance(secondaryNode)) {
            result = (ShapeLayoutNode) secondaryNode;
        }
        return result;
    }

    public final ShapeLayoutNode getPrimaryNode() {
        if (primaryNode == null) {
            int type = getDefaultType();
            // The explicit type replaces the default only when the style is disabled or the
            // explicit type is 16.
            if (hasExplicitType()) {
                if (!getStyle().isEnabled() || getExplicitType() == 16) {
                    type = getExplicitType();
                }
            }

            primaryNode = (ShapeLayoutNode) getDocument().getIndex().createNode(type).target;
            primaryNode.width = getWidth();
            primaryNode.setParentLink(getParent());
        }
        return primaryNode;
    }

    @Override
    public final int getX() {
        return xPos;
    }

    @Override
    public final void setX(int value) {
        xPos = value;
        // getPrimaryNode and getSecondaryNode create their nodes if needed, so setting x may build
        // them.
        int oldValue = getPrimaryNode().xPos;
        getPrimaryNode().xPos = value;
        if (getSecondaryNode() != null) {
            oldValue = getSecondaryNode().xPos;
            getSecondaryNode().xPos = value;
        }
    }

    @Override
    public final void insertChild(Part node) {
        node.getContainer();
        node.invalidateStage(1);
        invalidateStage(3);
        node.setParentLink(this);
        if (firstChild == null || isBefore(node, firstChild)) {
            firstChild = node;
        }
        if (lastChild == null || isBefore(lastChild, node)) {
            lastChild = node;
        }
    }

    @Override
    public final void setParentLink(ParentPart value) {
        // Nodes already built follow this node into the new container, including a null one.
        super.setParentLink(value);
        if (primaryNode != null) {
            primaryNode.setParentLink(value);
        }
        if (secondaryNode != null) {
            secondaryNode.setParentLink(value);
        }
    }

    public final int computeTotalOffset() {
        int adjusted = getPrimaryNode().getCachedSize();
        if (getSecondaryNode() != null) {
            // The secondary size is added only when the style is disabled or the secondary has a
            // matching parent.
            if (!getStyle().isEnabled()
                    || getSecondaryNode().hasMatchingParent()) {
                adjusted += getSecondaryNode().getCachedSize();
            }
        }
        return adjusted;
    }

    /**
     * The length of this node's own segment, between the primary and the secondary node. getExtent adds
     * it to computeTotalOffset (the primary and secondary sizes) and getLeadingOffset caches it, which
     * TimedRenderNode.renderChildren puts between the primary's extent and the secondary's start. The
     * node keeps nothing it could be computed from, so the concrete node gives it, like its types.
     */
    public abstract int computeBaseOffset();

    public abstract int getDefaultType();

    public abstract int getNodeType();

    public abstract boolean hasExplicitType();

    @Override
    public final int getLeadingOffset() {
        // Same MIN_VALUE sentinel as the extent cache. It is computed once.
        if (leadingOffset == Integer.MIN_VALUE) {
            leadingOffset = computeBaseOffset();
        }
        return leadingOffset;
    }
    // Stand-in: the frame's header box (LayoutSlot measures it) is not written.
    public LayoutBox3 getHeader() { return null; }
    // Stand-in: the frame's footer box (LayoutSlot measures it when present) is not written.
    public LayoutBox3 getFooter() { return null; }
    // Stand-in: the height the header and footer take (LayoutSlot subtracts it) is not written.
    public int getBaseHeight() { return 0; }
    // Stand-in: whether the last measure fitted all content (LayoutSlot) is not kept.
    public boolean isComplete() { return false; }
    // Stand-in: committing the measured frame (LayoutSlot) is not written.
    public void commit() { }
    // Stand-in: dropping the frame's measured state (LayoutSlot) is not written.
    public void invalidate() { }
    // Stand-in: the offset the node's segments start at (TimedRenderNode) is not written.
    public int getStartOffset() { return 0; }
    // Stand-in: whether a decoration frame is skipped (TableLayout) is not kept.
    public boolean isSkipped() { return false; }

    // The style source of this frame (LayoutSlot reads current and getDefault() when it makes the next frame).
    public FrameStyleSource styleSource = new FrameStyleSource();
    public FrameStyleSource getStyleSource() { return this.styleSource; }
}
