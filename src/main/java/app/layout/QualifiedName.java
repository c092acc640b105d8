/*
 * Holds an XML name's prefix, local part, namespace URI and full qualified form, and orders these
 * names.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.XmlPullReader;

public final class QualifiedName {

	public String uri;
	public String prefix;
	public String localName;
	public String qualifiedName;

	public QualifiedName(String prefix, String localName) {
		this.prefix = prefix;
		this.localName = localName;
	}

	/**
	 * Copies all four parts from the reader's current node; the two-argument constructor leaves
	 * uri and qualifiedName null.
	 */
	public QualifiedName(XmlPullReader reader) {
		this.prefix = reader.getPrefix();
		this.localName = reader.getLocalName();
		this.uri = reader.getNamespaceUri();
		this.qualifiedName = reader.getQualifiedName();
	}

	public final boolean isXmlns() {
		return "xmlns".equals(this.qualifiedName)
				|| "xmlns".equals(this.prefix);
	}

	public final int compareTo(QualifiedName other) {
		QualifiedName self = this;
		QualifiedName that = other;
		int result;
		// Only this name's xmlns status is checked; declarations order by prefix, then by local
		// name.
		if (this.isXmlns()) {
			result = MessageFormatter.compare(self.prefix, that.prefix);
			if (result == 0) {
				result = MessageFormatter.compare(self.localName, that.localName);
			}

			return result;
		} else if (MessageFormatter.areEqual(self.uri, that.uri)) {
			return MessageFormatter.compare(self.prefix, that.prefix);
		} else if (StringUtil.hasText(self.uri)) {
			// A name with a namespace sorts after one without, and two names without a namespace
			// compare equal.
			return !StringUtil.hasText(that.uri)
					? 1 : MessageFormatter.compare(self.uri, that.uri);
		} else {
			return StringUtil.hasText(that.uri) ? -1 : 0;
		}
	}
}
