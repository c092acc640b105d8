/*
 * Selector that matches markup elements by their "id" attribute, reports version 1.0.0, and
 * renders as "#" followed by the escaped id.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;

public final class BookmarkTarget extends Selector {
	public String id;
	public static Version typeInfo = new Version(1, 0, 0);

	public BookmarkTarget(String id) {
		StringUtil.checkNotNull(id);
		this.id = id;
	}

	@Override
	public final Version getVersion() {
		return typeInfo;
	}

	@Override
	public final String getId() {
		return this.id;
	}

	@Override
	public final String getSuffix(boolean flag) {
		return "#" + LabelUtil.escapeName(this.id);
	}

	@Override
	public final boolean matches(MarkupElement element, int mode) {
		String value = element.getAttributeOrNull("id");
		// An element without an "id" attribute never matches, whatever the mode.
		if (value == null) {
			return false;
		} else if (mode == 2) {
			return StringUtil.equalsIgnoreCase(this.id, value);
		} else {
			return MessageFormatter.areEqual(this.id, value);
		}
	}
}
