/*
 * Tracks how consecutive runs nest inside boxes, keeping a stack of boxes and a state set to
 * STATE_CHILDREN, STATE_SIBLINGS or unknown. push must see each run in order: it pushes and pops
 * boxes by their getPaddingLeft values and, when the state is unknown, derives it afresh.
 * isNestedIn and isNested then test the stack level by level from a given depth downward.
 */
package app.layout;

import app.util.BitmapUtils;
import app.util.calc.TextMathUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class RunNestingTracker
{
	private static final int STATE_UNKNOWN = Integer.MIN_VALUE;
	private static final int STATE_CHILDREN = 1;
	private static final int STATE_SIBLINGS = 2;

	public Span2 lastRun;
	public ArrayList<Span2> nestingStack;
	public int state = STATE_UNKNOWN;

	/**
	 Records the run and updates the nesting state.
	 */
	public final void push(Span2 runLayout)
	{
		// A box run with padding 2 is pushed, one with 3 pops the top, and the state drops to
		// unknown unless that closing box embeds the previous box run.
		if (state != STATE_UNKNOWN)
		{
			boolean lastIsBox = lastRun instanceof Box;
			boolean runIsBox = runLayout instanceof Box;

			if (lastIsBox && lastRun.getPaddingLeft() == 2)
			{
				if (lastRun instanceof Box)
					lastRun.getPaddingLeft();
				BitmapUtils.append(nestingStack, lastRun);
			}
			if (runIsBox && runLayout.getPaddingLeft() == 3)
			{
				nestingStack.size();
				nestingStack.remove(nestingStack.size() - 1);
				if (!lastIsBox || runLayout.getEmbeddedNode() != lastRun)
					state = STATE_UNKNOWN;
			}
			else if (runIsBox && runLayout.getPaddingLeft() == 1)
			{
				state = STATE_CHILDREN;
			}
			else if (lastIsBox && lastRun.getPaddingLeft() == 1)
			{
				state = STATE_SIBLINGS;
			}
			else if (lastIsBox && lastRun.getPaddingLeft() == 2)
			{
				state = STATE_CHILDREN;
			}
		}

		if (state == STATE_UNKNOWN)
		{
			// The stack is built only once, from the chain findTypedAncestor returns, reversed so
			// the last one found comes first.
			if (nestingStack == null)
			{
				nestingStack = new ArrayList<>();
				Span2 run = runLayout;
				while (run != null)
				{
					run = run.findTypedAncestor(true);
					if (run != null)
						BitmapUtils.append(nestingStack, run);
				}
				Collections.reverse(nestingStack);
			}
			state = relation(nestingStack.size() > 0 ? (Box) TextMathUtils.getElementAtForwardOffset(nestingStack, -1) : null, runLayout);
		}
		lastRun = runLayout;
	}

	/**
	 Returns true if the run is nested below one of the first levels of the stack.
	 @param lvlSelfFirst Result for the first level when the run is not related to it.
	 */
	public final boolean isNestedIn(Span2 runLayout, int levelsToSelf, boolean lvlSelfFirst)
	{
		if (levelsToSelf != nestingStack.size())
			nestingStack.size();

		// Each level tests the node against that level's box and then moves up to the box;
		// lvlSelfFirst affects only the first level tested.
		for (int i = levelsToSelf - 1; i >= 0; i--)
		{
			Box box = (Box) nestingStack.get(i);

			int rel = relation(box, runLayout);
			boolean foundNested = false;
			if (rel == 1)
				foundNested = !lvlSelfFirst;
			else if (rel == 2)
				foundNested = box.isAnchored() || WrapStyles.toMode(box.getWrapping()) == 0;

			if (foundNested)
				return true;
			lvlSelfFirst = false;
			runLayout = box;
		}

		return false;
	}

	/**
	 * Returns 0 with no box, 2 when the box's container box is related to the run, and 1
	 * otherwise, including when there is no container box.
	 */
	public static int relation(Box lastRun, Span2 run)
	{
		if (lastRun == null)
			return 0;
		Box runLayout = lastRun.getContainerBox();
		if (runLayout == null)
			return 1;
		return NodeRelations.isRelated(runLayout, run) ? 2 : 1;
	}

	public final boolean isNested()
	{
		return isNestedIn(lastRun, nestingStack.size(), false);
	}
}
