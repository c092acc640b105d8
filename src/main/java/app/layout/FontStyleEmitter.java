/*
 * Emits Markdown-style font markup as the run formatting changes. applyFormat compares the
 * previous and the new format for bold, italic, strike and inline code, and records each attribute
 * in attributeTracker as unchanged (0), opening (1) or closing (2). It then closes markers from
 * the stack of open attributes and inserts them into the current line, and pushes new openings.
 * Openings wait in pendingText; an inline-code opening flushes them into the line at once.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitArrays;
import app.codec.IntStack;
import app.codec.MessageFormatter;
import app.codec.PageStyle;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;

/// <summary>
/// Inserts font style markup in the output.
/// </summary>
public final class FontStyleEmitter
{
	/**
	 * The order sets the order in which markers open: "**" before "*" before "~~" before
	 * backticks. Because they close in stack order, nesting is mirrored, for example "**" then "*"
	 * closes as "*" then "**".
	 */
	public static int[] attributeCodes = new int[] { 60, 70, 80, 1000 };

	/**
	 * Codes of open markers, with the most recently opened on top.
	 */
	public IntStack stack = new IntStack();
	public PageStyle attributeTracker = new PageStyle();
	public ArrayList<String> pendingText = new ArrayList();
	/**
	 * Backticks of the current inline-code span; the closing marker reuses it.
	 */
	public String inlineMarker;
	public FormatState currentFormat;
	public LineBuilderStack output;

	public FontStyleEmitter(LineBuilderStack output)
	{
		this.output = output;
	}
	
	public static boolean startsWithBacktick(String str)
	{
		return str.length() > 0 && str.charAt(0) == '`';
	}

	/// <summary>
	/// Writes markup for the given formatting.
	/// </summary>
	public final void applyFormat(final FormatState formatState)
	{
		for (int attr : attributeCodes)
		{
			int newSt = 0;

			if (currentFormat != null || formatState != null)
			{
				boolean isSet0 = currentFormat != null && (attr == 1000 ?
					  LayoutUtil.getEffectiveStyle(currentFormat, true).styleNames.contains("InlineCode")
					: LayoutUtil.hasAttribute(currentFormat, attr));

				boolean isSet = formatState != null && (attr == 1000 ?
					  LayoutUtil.getEffectiveStyle(formatState, true).styleNames.contains("InlineCode")
					: LayoutUtil.hasAttribute(formatState, attr));

				if (isSet != isSet0)
				{
					// Work out how many backticks the inline code marker uses.
					if (attr == 1000 && isSet)
					{
						// The backtick count comes from a digit suffix after "InlineCode", with an
						// optional dot: "InlineCode.3" gives 3 backticks, while "InlineCode" and
						// "InlineCode0" give 1.
						int startPos = -1;

						String inlineStyles = LayoutUtil.getEffectiveStyle(formatState, true).styleNames;

						String styleName = "InlineCode";
						int flags = 4;

						int pos = MessageFormatter.indexOf(inlineStyles, styleName, flags);

						if (pos != -1)
						{
							int endpos = pos + styleName.length();
							int num = -1;

							if (endpos < inlineStyles.length() && inlineStyles.charAt (endpos) == '.')
							{
								++endpos;
							}

							int numStart = endpos;
							
							while (endpos < inlineStyles.length() && StringUtil.isDigit(inlineStyles.charAt(endpos)))
							{
								++endpos;
							}

							String num2 = endpos == numStart
										? ""
										: inlineStyles.substring(numStart, endpos);
							
							num = num2.length() == 0 ? 0 : AlignmentUtil.parseInt(num2);
							
							if (num != -1)
							{
								startPos = num > 1 ? num : 1;
							}
						}

						inlineMarker = MessageFormatter.repeat('`', startPos);
					}

					newSt = isSet ? 1 : 2;
				}
			}

			// Written on every pass, so a state left from an earlier call is reset to 0 when
			// nothing changed.
			attributeTracker.set(attr, newSt, false);
		}

		currentFormat = formatState;

		ArrayList pre = new ArrayList(stack.count);
		{
			int n = stack.count;

			if (n != 0)
			{
				BitArrays.checkNonNegative(n, "capacity");
				int[] array = new int[n];
				int i = 0;

				// Pops the whole stack. Closing attributes become markers innermost first, and the
				// rest are kept in pop order to be pushed back.
				while (stack.count > 0)
				{
					int attr = stack.pop();
					int state = attributeStateOf(attr);

					if (state == 2)
					{
						pre.add(fontAttributeMarker(attr));
						pre.size();
					}
					else
					{
						if (i == array.length)
						{
							int newCapacity = array.length == 0 ? 4 : array.length * 2;
							int[] array2 = new int[newCapacity];

							BitArrays.copyArrayGeneric(array, 0, array2, 0, i);
							array = array2;
						}

						array[i++] = attr;
					}
				}

				// Pushing back from the last popped to the first restores the original stack
				// order, with the closed attributes removed.
				while (i > 0)
				{
					if (i == 0)
					{
						throw new IllegalStateException("The stack is empty.");
					}

					int index = --i;
					int attr = array[index];
					array[i] = 0;
					stack.push(attr);
				}
			}
		}

		if (pre.size() != 0)
		{
			int insertPos;
			int first;

			// A closing backtick is appended at the very end of the line, after a space if the
			// line already ends in a backtick, so the two backtick runs stay apart. The other
			// closers follow it.
			if (startsWithBacktick((String)pre.get(0)))
			{
				if (output.currentLine().length() > 0)
				{
					char lastChar = output.currentLine().charAt(output.currentLine().length() - 1);

					if (lastChar == '`')
					{
						output.currentLine().append(" ");
					}
				}

				final StringBuilder sb = output.currentLine();
				String head = (String)pre.get(0);

				if (head != null)
				{
					sb.append(head);
				}

				insertPos = output.currentLine().length();
				first = 1;
			}
			else
			{
				final StringBuilder sb = output.currentLine();
				int lastIndex = -1;

				if (sb != null)
				{
					for (int k = sb.length() - 1; k >= 0; k--)
					{
						if (!BitArrays.isWhitespace(sb.charAt(k)))
						{
							lastIndex = k;
							break;
						}
					}
				}

				// Other closers go right after the last non-whitespace character, so trailing
				// spaces stay outside the markup: "abc  " becomes "abc**  ".
				insertPos = lastIndex + 1;
				first = 0;
			}

			for (int i2 = first; i2 < pre.size(); ++i2)
			{
				output.currentLine().insert(insertPos, (String)pre.get(i2));
				insertPos += ((String)pre.get(i2)).length();
			}
		}

		ArrayList post = new ArrayList();
		
		// Openings are pushed in attributeCodes order, which places inline code on top of the
		// stack when several attributes open together.
		for (final int attr : attributeCodes)
		{
			if (attributeStateOf(attr) == 1)
			{
				post.add(fontAttributeMarker(attr));
				post.size();
				stack.push(attr);
			}
		}
		
		for (final String markup : (ArrayList<String>)post)
		{
			BitmapUtils.add(pendingText, markup);

			// A backtick opening is flushed to the end of the line together with every opening
			// still pending, so they come out in queued order. Other openings wait in pendingText
			// for a later flush.
			if (startsWithBacktick(markup))
			{
				int insertPos;
				
				if (StringUtil.isNullOrEmpty(output.currentLine()))
				{
					insertPos = 0;
				}
				else
				{
					insertPos = output.currentLine().length();
				}

				flushPending(pendingText, insertPos);
			}
		}

	}

	/**
	 * Inserts the strings one after another from insertOffset, moving the offset by each length so
	 * their order is kept, then empties the list.
	 */
	public final void flushPending(ArrayList<String> foTexts, int insertOffset)
	{
		if (foTexts.size() == 0)
		{
			return;
		}
		
		if (insertOffset >= 0)
		{
			output.currentLine();
		}

		for (final String foText : foTexts)
		{
			output.currentLine().insert(insertOffset, foText);
			insertOffset += foText.length();
		}

		foTexts.clear();
	}

	public final String fontAttributeMarker(int mi)
	{
		switch (mi)
		{
			case 70: return "*";
			case 60: return "**";
			case 80: return "~~";

			case 1000:
				if (StringUtil.hasText(inlineMarker))
				{
					return inlineMarker;
				}
				else
				{
					return Character.toString('`');
				}
			default:
				throw new IllegalStateException(
					MessageFormatter.format("Unexpected font attribute: {0}.", mi));
		}
	}

	/**
	 * A tracker entry that was never set reads as 0, the unchanged state.
	 */
	public final int attributeStateOf(int mi)
	{
		final int state = attributeTracker.get(mi);
		return PageStyle.isUnset(state) ? 0 : state;
	}
}
