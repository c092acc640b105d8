/*
 * Static helpers over table rows, each row being the LayoutNode4 cells reached through next while
 * they share the row head: deciding whether a cell starts its row, measuring a row's largest
 * extent, laying out a row until it settles, and reading a part's height by kind.
 */
package app.layout;

public final class TableLayout
{
	public LayoutNode4 table;

	public static boolean isFirstInRow(LayoutNode4 rc)
	{
		if (rc.startDecoration == null || rc.startDecoration.isSkipped())
			return false;
		if (rc.isSkipped())
			return true;
		if (CellNode.from(rc.startDecoration.anchorPart).getCell(2) != rc)
			return true;
		return false;
	}

	public static int computeRowExtent(LayoutNode4 rowHead, boolean horizontal)
	{
		int maxDimension = 0;
		for (LayoutNode4 rc = rowHead.rowHead; rc != null && rc.rowHead == rowHead.rowHead; rc = (LayoutNode4)rc.next)
		{
			// A cell's extent sums its own start offset and those of its two decorations; the row
			// keeps the largest, so cells of 10+2+3 and 8+4+4 give 16.
			int end = LabelUtil.computeStartOffset(rc, horizontal);
			end += LabelUtil.computeStartOffset(rc.startDecoration, horizontal);
			end += LabelUtil.computeStartOffset(rc.endDecoration, horizontal);
			maxDimension = Math.max(maxDimension, end);
		}
		return maxDimension;
	}

	public static void layoutRow(LayoutNode4 rowHead, int width)
	{
		LayoutNode4 rc = rowHead;
		for (; rc != null && rc.rowHead == rowHead; rc = (LayoutNode4)rc.next)
		{
			rc.invalidateStage(5);
		}
		rowHead.setRowWeight(width);
		rowHead.firstInRow().widthLimit = 1073741823;
		CellLayouter layout = new CellLayouter();
		boolean again = true;
		// Restart from the first cell whenever a cell's layout changed.
		while (again)
		{
			again = false;
			rc = rowHead;
			for (; rc != null && rc.rowHead == rowHead; rc = (LayoutNode4)rc.next)
			{
				// Each unchanged cell is finished as it is reached; the loop stops only after a
				// pass in which no update reported a change.
				boolean changed = layout.update(rc, rc.widthLimit);
				if (!changed)
					rc.finishLayout();
				if (changed)
				{
					again = true;
					break;
				}
			}
		}
	}

	public static int getPartHeight(Part part)
	{
		int height = 0;
		int partType = part.getKind();
		switch (partType)
		{
		case 32:
			height = app.doc.layout.LabelUtil.getMaxExtent((ParagraphPart)part, false);
			break;
		case 8:
			height = ((TableGrid)part).getContentWidth();
			break;
		default:
			throw new IllegalStateException("Unexpected part type.");
		}
		return height;
	}
}
