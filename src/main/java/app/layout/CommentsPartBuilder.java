/*
 * Creates the comments part of the document package, plus a commentsExtended part when the
 * writer's compliance value is nonzero, and opens each part's root element so later writing can
 * append entries.
 */
package app.layout;

import app.codec.PageStyle;

public final class CommentsPartBuilder
{
	public PageStyle commentsMap = new PageStyle();

	public XmlWriter commentsPart;
	public XmlWriter commentsExtendedPart;
	public WriteContext owner;

	public CommentsPartBuilder(WriteContext layoutWriter)
	{
		this.owner = layoutWriter;
		// With a compliance value of zero the extended part is skipped and commentsExtendedPart
		// stays null.
		if (layoutWriter.getCompliance() != 0)
		{
			commentsExtendedPart = owner.addPart("commentsExtended.xml",
				"application/vnd.openxmlformats-officedocument.wordprocessingml.commentsExtended+xml", layoutWriter.getIds().get(15));
			commentsExtendedPart.startElement("w15:commentsEx");
		}
		commentsPart = owner.addPart("comments.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.comments+xml",
			layoutWriter.getIds().get(14));
		commentsPart.startElement("w:comments");
	}
}
