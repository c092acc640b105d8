/*
 * Stores a frame's bytes under a save name derived from the frame's name and returns that name.
 * The frame is loaded first, and its name must be non-null. When the inherited loader package
 * exists, the bytes are added to its items as an octet-stream binary part. Otherwise the base URI
 * is resolved and the bytes are written to a file named relative to it.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.ByteArrayUtil;
import app.codec.BitArrays;
import app.codec.WordSource;
import app.codec.StringUtil;
import app.util.BitmapUtils;

// Writes frame data into the target package when one is set, otherwise to disk.
public final class FrameFileWriter extends ResourceLocator
{
    public FrameFileWriter(String pic, EpubItemList packageChooser)
    {
	super(pic, packageChooser,
	      "", "",
	      "Frame file cannot be written to disk when saving the document to a stream.",
	      false, false);
    }

    public final String writeFrame(FrameData fileWriter)
    {
	fileWriter.ensureLoaded();
	StringUtil.checkNotNull(fileWriter.getName());
	String saveName = ByteArrayUtil.toSaveName(fileWriter.getName());
	EpubItemList target = this.loader;
	if (target != null)
	{
	    byte[] bytes = fileWriter.getBytes();
	    BinaryEpubItem localPkgPart = new BinaryEpubItem(null, "application/octet-stream", saveName,
				       bytes, 0, bytes.length);
	    BitmapUtils.addItem(target.items, localPkgPart);
	}
	else
	{
	    ensureBaseUri();
	    WordSource outputStream = new WordSource(combineWithBase(saveName), 2, 3);
	    try
	    {
		byte[] data = fileWriter.getBytes();
		// Writes the full byte length; the finally block closes the stream even when the write
		// throws.
		outputStream.write(data, 0, fileWriter.getBytes().length);
	    }
	    finally
	    {
		outputStream.close();
	    }
	}
	return saveName;
    }
}
