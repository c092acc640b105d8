/*
 * Handles string-table entries by reading one count byte after each string and appending that
 * string count times to output. Counting and writing are not supported.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;
import app.util.BitmapUtils;
import java.util.ArrayList;

/// <summary>
/// Collects strings, each added as many times as its stored count.
/// </summary>
public final class RepeatingTextSink extends StringTableBase
{
	public RepeatingTextSink()
	{
		output = new ArrayList<>();
	}
	
	@Override
	public final void onString(String str, BinaryInput input)
	{
		// The mask reads the byte as unsigned, 0 to 255: 0xFF gives 255 copies, not -1, and 0 adds
		// nothing.
		int count = input.readByte() & 255;

		for (int i = 0; i < count; ++i)
		{
			BitmapUtils.add(output, str);
		}
	}

	@Override
	public final int getCount()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void writeContent(DataWriter output)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final int getSize() { return 1; }

	public ArrayList<String> output;
}
