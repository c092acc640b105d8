package app.layout;

import app.codec.PageStyle;

import java.util.Comparator;

public final class CollationComparator implements Comparator<String>
{
	public static Comparator<String> instance = new CollationComparator();

	public static PageStyle charTable;

	// Collect characters
	static
	{
		// special chars are defined in the order we want to sort them
		int[] specialChars = new int[] {
			(int)('!'), // 0x21
			(int)('\"'), // 0x22
			(int)('#'), // 0x23
			(int)('$'), // 0x24
			(int)('%'), // 0x25
			(int)('&'), // 0x26
			(int)('('), // 0x28
			(int)(')'), // 0x29
			(int)('*'), // 0x2a
			(int)(','), // 0x2c
			(int)('.'), // 0x2e
			(int)('/'), // 0x2f
			(int)(':'), // 0x3a
			(int)(';'), // 0x3b
			(int)('?'), // 0x3f
			(int)('@'), // 0x40
			(int)('['), // 0x5B
			(int)('\\'), // 0x5c
			(int)('\''), // 0x27
			(int)('-'), // 0x2d
			(int)(']'), // 0x5d
			(int)('^'), // 0x5e
			(int)('_'), // 0x5f
			(int)('`'), // 0x60
			(int)('{'), // 0x7b
			(int)('|'), // 0x7c
			(int)('}'), // 0x7d
			(int)('~'), // 0x7e
			(int)('+'), // 0x2b
			(int)('<'), // 0x3c
			(int)('='), // 0x3d
			(int)('>') // 0x3e
		};

		// Each special character's weight is its array index, 0 to 31, so array order is sort
		// order.
		charTable = new PageStyle();
		for (int i = 0; i < specialChars.length; i++)
			charTable.put(specialChars[i], charTable.size(), true);
	}

	/**
	 * Compares two strings based on alphabetical order.
	 * @return   negative integer, zero, or a positive integer if this object is less than, equal to,
	 * or greater than the specified object.
	 */
	@Override
	public final int compare(String s1, String s2)
	{
		// Strings equal by areEqual give 0; otherwise null sorts before any string.
		if (app.codec.BitArrays.areEqual(s1, s2))
		{
	        return 0;
	    }

	    if (s1 == null)
	    {
	        return -1;
	    }

	    if (s2 == null)
	    {
	        return 1;
	    }

	    int i = s1.length();
	    int i2 = 0;
	    int j2 = s2.length();

		//compare string by common symbols
	    while ((i2 < i) && (i2 < j2))
	    {
	        int num = charWeight(s1.charAt(i2));
	        int num2 = charWeight(s2.charAt(i2));
	        if (num != num2)
	            return num - num2;
	        i2++;
	    }
	    return i - j2;
	}

	public static int charWeight(char c)
	{
		if(!Character.isLetterOrDigit(c))
		{
			// Punctuation missing from the table weighs 0, the same as '!'.
			int nWeight = charTable.get((int)c);
			return PageStyle.isMissing(nWeight) ? 0 : nWeight;
		}
		// Letters and digits rank after all punctuation, case-insensitively. '0' weighs 32, and
		// both 'a' and 'A' weigh 97 - 48 + 32 = 81.
		return Character.toLowerCase(c) - '0' + charTable.size();
	}
}
