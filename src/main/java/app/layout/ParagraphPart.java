package app.layout;

import java.util.Objects;

public abstract class ParagraphPart extends ParentPart
{
	public Metrics paragraphProps;

	/**
	 * Returns the first node of the frame when inline is true and its last node otherwise. Type 4
	 * takes them from the chain's head and tail boxes. A null widget or any other type gives null.
	 */
	public static ParagraphPart partOf(FrameNode widget, boolean inline)
	{
		Part node = null;
		if (widget == null)
			return null;
		switch (widget.getType())
		{
		case 4:
			node = inline ? ((TableRowNode) ((ChainWidget)widget).firstChild).startNode : ((TableRowNode) ((ChainWidget)widget).lastChild).endNode;
			break;
		case 8:
		case 32:
			node = inline ? widget.getFirstNode() : widget.getLastNode();
			break;
		}
		return (ParagraphPart)node;
	}

	/**
	 Returns the level from the paragraph properties, or 0 when there are none.
	 */
	public final int getLevel()
	{
		if (getParagraphProps() != null)
		{
			getParagraphProps();
		}
		if (getParagraphProps() != null)
		{
			return getParagraphProps().resolve(false).outline.level;
		}
		return 0;
	}

	/** The options the part is laid out with: its document's layout options, as Part.refresh reads them. */
	public ShapeStyle2 getOptions()
	{
		return getRoot().getContext().getOptions();
	}

	public FrameNode getPreviousFrame()
	{
		return frame.previousSibling;
	}

	public FrameNode getNextFrame()
	{
		return frame.nextSibling;
	}

	/**
	 * Prefers the direct previous link. Without one it asks the previous frame, and in a table
	 * cell it steps back over hidden cells to the last frame of the nearest visible one.
	 */
	public final ParagraphPart findPreviousPart()
	{
		if(parent != null)
		{
			return (ParagraphPart)parent;
		}

		FrameNode sibling = getPreviousFrame();
		if (sibling == null)
		{
			Child c = (Child) SeriesCollection.getAncestor(2);
			boolean downward = getContainer() instanceof TableContainer && (Object) c instanceof CellNode;
			if (downward)
			{
				do
					c = (Child) c.previous;
				while (c != null && c.isHidden());

				sibling = c != null ? c.lastFrame : null;
			}
		}
		// False selects the frame's last node, the one adjacent to this part.
		return partOf(sibling, false);
	}

	public final ParagraphPart findNextPart()
	{
		if(next != null)
		{
			return (ParagraphPart)next;
		}

		FrameNode sibling = getNextFrame();
		if (sibling == null)
		{
			Child c = (Child) SeriesCollection.getAncestor(2);
			boolean downward = getContainer() instanceof TableContainer && (Object) c instanceof CellNode;
			if (downward)
			{
				do
					c = (Child) c.next;
				while (c != null && c.isHidden());

				sibling = c != null ? c.firstFrame : null;
			}
		}
		// True selects the frame's first node, the one adjacent to this part.
		return partOf(sibling, true);
	}

	/** The part that follows this one in the text flow (MatchState pulls it in): findNextPart. */
	@Override
	public ParagraphPart nextInFlow()
	{
		return findNextPart();
	}

	public boolean canMergeWith(ParentPart next)
	{
		if(!isActive())
		{
			return false;
		}

		// A part that anchors the next one and is the first content in the next part's row never
		// merges with it.
		if (next != null && this == next.anchorPart)
		{
			Section sec = next.getSection();
			if (this == ((LayoutNode4) sec.content).firstContentInRow())
				return false;
		}

		// Throws NullPointerException when there is no container.
		boolean bForbidden = !((Object) Objects.requireNonNull(getContainer()) instanceof ContainerNode);

		// With options disabled, merging into the parent is refused only after a column break.
		if(!bForbidden && !getOptions().isEnabled())
		{
			if(next != null && next == getParent())
			{
				boolean bAfterColumnBreak = false;
				Section sec = getSection();
				if(((LayoutNode4) sec.content) == (LayoutBox3) getParent())
				{
					ParagraphPart paraContainingPreviousFragment = (ParagraphPart) ((LayoutBox3) getParent()).anchorPart;
					bAfterColumnBreak = LayoutUtil.isContinued(paraContainingPreviousFragment)
						&& (getKind() != 8 || LayoutUtil.countBreaks(this) != 0)
						&& this == paraContainingPreviousFragment.getParagraphProps().host.getNextSibling()
						&& sec.getColumns(true).getFirst() != null;
				}

				bForbidden = bAfterColumnBreak;
			}
		}

		return !bForbidden;
	}

	@Override
	public final int getSize()
	{
		int cachedSize = this.cachedSize;
		// Zero means unset, so setSize(0) falls back to the explicit or parent size.
		if (cachedSize != 0)
			return cachedSize;

		// Integer.MIN_VALUE marks that no explicit size is set.
		if (getParagraphProps() != null && getParagraphProps().getExplicitSize() != Integer.MIN_VALUE)
			return getParagraphProps().getExplicitSize();
		return ((LayoutBox3) getParent()).getSize();
	}

	@Override
	public final void setSize(int size)
	{
		((LayoutBox3) getParent()).getSize();
		this.cachedSize = size;
	}

	/** The part's extent in the flow (the extent field; LayoutNode4 adds it to the top offset for the bottom edge). */
	public int getExtent()
	{
		return this.extent;
	}

	public Metrics getParagraphProps()
	{
		return this.paragraphProps;
	}

	@Override
	public final Part getPrevSibling()
	{
		ParagraphPart p = this;
		for (;;)
		{
			p = p.findPreviousPart();
			if (p == null)
				return null;

			// Parts of another parent are skipped only inside kinds 256 and 512.
			if (p.getParent() != null)
			{
				if (p.getParent() != this.getParent())
				{
					int parentKind = p.getParent().getKind();
					if (parentKind != 256 && parentKind != 512)
						return null;
				}
				else
					return p;
			}
		}
	}

	@Override
	public final Part getNextSibling()
	{
		ParagraphPart p = this;
		for (;;)
		{
			p = p.findNextPart();
			if (p == null)
				return null;

			// Parts of another parent are skipped only inside kinds 256 and 512.
			if (p.getParent() != null)
			{
				if (p.getParent() != this.getParent())
				{
					int parentKind = p.getParent().getKind();
					if (parentKind != 256 && parentKind != 512)
						return null;
				}
				else
					return p;
			}
		}
	}
    // Stand-in: the paragraph's space kept above its first line (Part adds it to the y offset).
    public int getTopIndent() { return 0; }
    // Stand-in: the paragraph's least height (LabelUtil takes the larger of it and the height).
    public int getMinHeight() { return 0; }
    // Stand-in: the part may move to another container (MatchState).
    public boolean isMovable() { return false; }
    // Stand-in: places the part in the container if it fits there (MatchState); nothing is placed here.
    public boolean tryPlaceIn(ParentPart container) { return false; }
    // Stand-in: the part's layout is done (MatchState).
    public boolean isFinished() { return false; }
    // Stand-in: splits the part at the terminator's container (MatchState); the split subsystem is not here.
    public void splitInto(ParentPart container) { }
    // Stand-in: the part's cursor of the given kind (SplitPartMerger casts it to LayoutNode4).
    public Object getCursor(int kind) { return null; }
    // Stand-in: the part continues one split off before it (SplitPartMerger).
    public boolean isContinuation() { return false; }
    // Stand-in: the part takes no more content (SplitPartMerger).
    public boolean isClosed() { return false; }
    // Stand-in: a barrier stands at the part against the given node (SplitPartMerger).
    public boolean hasBarrier(Object node) { return false; }
    // Stand-in: the part's layout mode (SplitPartMerger asks isEquation()); no file gives it.
    public PartLayoutMode getLayoutMode() { return new PartLayoutMode(); }
    // Stand-in: the part's keep check (LayoutBox overrides it); false here.
    public boolean checkKeep() { return false; }
    // Stand-in: the outline drawn for the part (LayoutBox overrides it); none here.
    public app.codec.Graphic getShape() { return null; }
}
