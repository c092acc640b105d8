/*
 * Holds an external object's id, uri, tag and download uri, given directly or read in order from a
 * binary stream.
 */
package app.layout;

import app.codec.BinaryInput;

/**
 * Id, uri, tag and download uri of an external object.
 * */
public final class DownloadInfo
{
	public int identifier;
	public String downloadUri;
	public String uri;
	public String tag;

	public DownloadInfo(int nId, String uri, String strTag)
	{
		this.downloadUri = "";
		this.identifier = nId;
		this.uri = uri;
		this.tag = strTag;
	}

	public DownloadInfo(BinaryInput mem)
	{
		downloadUri = "";
		// A leading int is read and dropped; of the next int only the low 16 bits become the id,
		// so 0x00120005 gives 5.
		mem.readInt();
		this.identifier = mem.readInt() & 0x0000FFFF;
		this.uri = LayoutUtil.readString(mem);
		this.tag = LayoutUtil.readString(mem);
		this.downloadUri = LayoutUtil.readString(mem);
	}

	@Override
	public final String toString()
	{
		return app.codec.MessageFormatter.format("Id:{0}, Uri:{1}, Tag:{2}, DownloadUri:{3}", identifier, uri, tag, downloadUri);
	}
}
