/*
 * Carries a doctype token's name, public and system identifiers and quirks flag, and passes kind 2
 * to the HtmlToken base.
 */
package app.layout;

public final class DocType extends HtmlToken {

	public String name;
	public String publicId;
	public String systemId;
	public boolean forceQuirks;

	public DocType(final String name, final String publicId, final String systemId, final boolean forceQuirks) {
		super(2);
		this.name = name;
		this.publicId = publicId;
		this.systemId = systemId;
		this.forceQuirks = forceQuirks;
	}
}
