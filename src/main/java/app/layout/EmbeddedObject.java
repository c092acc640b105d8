/*
 * Reads an embedded-object element from the owner's XML reader and finds the part it points to.
 * The href attribute becomes a relative path, and other known attributes are reported as
 * unsupported. Child elements are skipped, apart from math and document ones, which are reported.
 * Then "/path/content.xml" is looked up in the document tree and wrapped in an XmlReader2 when
 * found.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.XmlPullReader;

public final class EmbeddedObject {
	public static final ContentTypeTable ATTRIBUTES = new ContentTypeTable("href",
			"notify-on-update-of-ranges",
			"actuate",
			"show",
			"type",
			"id");
	public OdfDocumentReader owner;
	public String path;
	public XmlReader2 contentPart;

	public EmbeddedObject(OdfDocumentReader owner) {
		this.owner = owner;
		XmlPullReader xmlReader = owner.xmlReader;

		while (xmlReader.moveToNextAttribute()) {
			switch (ATTRIBUTES.indexOf(xmlReader.getLocalName())) {
			case 0:
				// For an href of "./Object 1/", removing "./" leaves "Object 1/", and trimming '/'
				// gives "Object 1", so the lookup key becomes "/Object 1/content.xml".
				String dir = xmlReader.getValue().replace("ObjectReplacements/", "").replace("./", "");
				this.path = MessageFormatter.trimChar(dir, '/');
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				this.owner.reportUnsupportedElement(256, false, "draw:object");
				break;
			// Attributes missing from ATTRIBUTES give -1 and are reported as unexpected tags.
			default:
				this.owner.reportUnexpectedTag("draw:object", xmlReader.getLocalName());
			}
		}
		xmlReader = this.owner.xmlReader;

		while (xmlReader.moveToChild("object", 0)) {
			if (!"math".equals(xmlReader.getLocalName()) && !"document".equals(xmlReader.getLocalName())) {
				xmlReader.skip();
			} else {
				this.owner.reportUnsupportedElement(1, true, "draw:object");
			}
		}

		var contentPath = MessageFormatter.format("/{0}/{1}", this.path, "content.xml");
		var entry = this.owner.documentTree.getEntry(contentPath);
		// When the content part is absent, the reader skips ahead and contentPart stays null.
		if (entry == null) {
			this.owner.xmlReader.skip();
		} else {
			this.contentPart = new XmlReader2(entry.data);
		}

	}
}
