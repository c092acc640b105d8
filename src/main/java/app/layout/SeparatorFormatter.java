package app.layout;

import app.codec.AlignmentUtil;
import app.codec.AppEnvironment;
import app.layout.core.FormatCache;
import app.util.calc.TextMathUtils;

import java.util.ArrayList;

public final class SeparatorFormatter implements ItemFormatter
{

    /**
     * Checks whether a separator character may be accepted at the given position.
     */
    @Override
    public final boolean acceptsSeparator(char ch, String docText, int currentIdx, StringBuilder buf)
    {
        final char thousandSep = AlignmentUtil.getThousandSeparator();
        final char decimalSep = AlignmentUtil.getDecimalSeparator();
        // Only the current locale's decimal and thousand separators are considered.
        if ( ch != decimalSep && ch != thousandSep )
        return false;

        // Once the thousand separator is present anything goes; otherwise the decimal
        // separator is rejected when a complete digit group follows it.
        if (!buf.toString().contains(Character.toString(thousandSep)))
        {
            // Until a thousand separator is in the buffer, a thousand separator is rejected here.
            // A decimal separator also needs a nonzero grouping size.
            boolean valid = false;

            if (ch == decimalSep)
            {
                int groupingSize = FormatCache.defaultFormat(AppEnvironment.current().locale).getGroupingSize();
                if (groupingSize != 0)
                {
                    valid = true;
                    // With fewer than groupingSize characters after the separator, no lookahead is
                    // done and it is accepted. e.g. grouping 3: "1,23" accepted, "1,234" rejected.
                    if (currentIdx + groupingSize < docText.length())
                    {
                        boolean allDigits = true;
                        for (int i = 0; i < groupingSize; i++)
                        {
                            if (!Character.isDigit(docText.charAt(currentIdx + i + 1)))
                            {
                                allDigits = false;
                                break;
                            }

                        }
                        valid = !allDigits;
                    }
                }
            }


            if (!valid)
            {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Drops named fonts and the counters enclosed by them, and inserts width mergers
     * between adjacent numbers when all items belong to a math expression.
     */
    @Override
    public final ArrayList<Object> mergeItems(ArrayList<Object> items, MainPartAccessor table)
    {
	if (items.size() != 0)
	{
	    // skip counters enclosed by named fonts on both sides
	    ArrayList<Object> newArray = new ArrayList<Object>(items.size());
	    for (int i = 0; i < items.size(); i++)
	    {
		Object item = items.get(i);
		Counter counter = (item instanceof Counter) ? (Counter) item : null;
		boolean isEncapsulated = (counter != null) && (!counter.isStandalone());
		// Drops a non-standalone counter only when a NamedFont sits on both sides. The first and
		// last items never qualify.
		boolean isOrphan = isEncapsulated && ((i != 0) && (items.get(i - 1) instanceof NamedFont)) && ((i != items.size() - 1) && (items.get(i + 1) instanceof NamedFont));
		if (!isOrphan)
		{
		    newArray.add(item);
		    newArray.size();
		}
	    }

	    items = newArray;
	}

	// After this pass no NamedFont remains.
	if (items.size() != 0)
	{
	    // drop all named fonts
	    ArrayList<Object> newArray = new ArrayList<Object>(items.size());
	    for (Object item : items)
	    {
		if (!(item instanceof NamedFont))
		{
		    newArray.add(item);
		    newArray.size();

		}
	    }
	    items = newArray;
	}

	// With zero or one item nothing is merged.
	boolean mathHint = true;
	if (items.size() > 1)
	{
	    // merge numbers only when every item is part of a math expression
	    for (Object item : items)
	    {
		if ((item instanceof FormattedNumberValue) || (item instanceof MathToken) || (item instanceof MinMaxOperator))
		{
		    continue;
		}
		mathHint = false;
		break;
	    }
	    if (mathHint)
	    {
		// 2n-1 leaves room for one merger between each pair of items.
		ArrayList<Object> newArray = new ArrayList(items.size() * 2 - 1);
		newArray.add(items.get(0));
		newArray.size();
		for (int i = 1; i < items.size(); ++i)
		{
		    Object itemFormat = TextMathUtils.getElementAtBackwardOffset(newArray, 1);
		    Object item = items.get(i);
		    // && binds tighter than ||, so a merger is added only when item is a FormattedNumberValue and
		    // the earlier element is a FormattedNumberValue or MathTerm. e.g. [2, 3] becomes [2, merger,
		    // 3].
		    if ((!(item instanceof FormattedNumberValue)) || (!(itemFormat instanceof FormattedNumberValue)) && (!(itemFormat instanceof MathTerm)))
		    {
			newArray.add(item);
			newArray.size();
			continue;
		    }

		    newArray.add(new WidthSumMerger());
		    newArray.size();
		    newArray.add(item);
		    newArray.size();
		}

		items = newArray;
	    }
	}

	return items;
    }

    @Override
    public final ItemQueue format(ItemQueue q, MainPartAccessor table, String s)
    {
	// nothing to do for this formatter
	return q;
    }

}
