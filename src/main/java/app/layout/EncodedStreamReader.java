/*
 * Stores a decoded binary part and returns the URI that reaches it. The file name comes from an
 * extension chosen by count, and an optional callback may rename it through SavingArgs, after
 * which the path is recomputed. With a store, the bytes are added to its items as a
 * BinaryEpubItem; otherwise the folder is created and the first index bytes of data are written to
 * the path.
 */
package app.layout;

import java.util.Objects;

import app.codec.BitArrays;
import app.codec.BitUtil;
import app.codec.ByteArrayUtil;
import app.codec.MessageFormatter;
import app.codec.WordSource;
import app.util.BitmapUtils;

public final class EncodedStreamReader extends TextDecoder
{
	@Override
	public final String decode(byte[] data, int index, int count, boolean isFiltered)
	{
		ResourceWriter encInfo = this.charset;

		Shape stream = this.target;

		Objects.requireNonNull(encInfo);

		String remainder = encInfo.makeFileName(BitUtil.getExtension(count));
		String result = encInfo.getPath(remainder);

		if (encInfo.callback != null)
		{
			SavingArgs sfd = new SavingArgs(stream, isFiltered, remainder);

			encInfo.callback.onSaving(sfd);

			remainder = sfd.fileName;

			result = encInfo.getPath(remainder);
		}

		if (encInfo.store != null)
		{
			MessageFormatter.equal(ByteArrayUtil.getFileName(remainder), remainder);

			BitmapUtils.addItem(encInfo.store.items, new BinaryEpubItem(null, BitUtil.getContentType(count), remainder, data, 0, index));
		}
		else
		{
			encInfo.ensureFolder();

			WordSource s = new WordSource(result, 2, 3);

			try
			{
				s.write(data, 0, index);
			}
			finally
			{
				s.close();
			}
		}

		return encInfo.getUri(result);
	}

	public EncodedStreamReader(Shape drawing, ResourceWriter encInfo)
	{
		super(drawing, encInfo);
	}
}
