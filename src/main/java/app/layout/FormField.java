package app.layout;

import app.codec.ContentTypeTable;
import app.codec.GeometryUtil;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import java.util.Objects;

/** A form field character in a paragraph. */
public class FormField extends Child {
	/**
	 * Five en spaces (U+2002).
	 */
	public static String spacer = MessageFormatter.repeat('\u2002', 5);
	public StyleProperties fieldData;
	public AlignmentHandlerBase annotation;

	static {
		new ContentTypeTable("uppercase", "lowercase", "first capital", "title case");
	}

	/**
	 * Walks backward from this node to the first type-22 node that no nested pair closes. Each
	 * type-24 node raises the depth, and each type-22 node at nonzero depth lowers it. Only a
	 * found handler is cached, so a miss walks again on the next call.
	 */
	public final AlignmentHandlerBase findAnnotation() {
		if (this.annotation == null) {
			Scanner nve = Scanner.create(this);
			int depth = 0;
			BlockFinder node;
			// Walk to the matching node of type 22, skipping nested 22/24 pairs
			while (true) {
				DocumentNode current = nve.node;
				int type = current.getNodeType();
				if (type == 22) {
					if (depth == 0) {
						node = (BlockFinder) current;
						break;
					}
					depth--;
				} else if (type == 24) {
					depth++;
				}
				if (!nve.moveNext(null, false, true, true, false, false)) {
					node = null;
					break;
				}
			}

			if (node != null)
				this.annotation = node.getHandler();
		}
		return this.annotation;
	}

	/** Gets the list of options displayed for a drop-down field.
	 * @return Collection of the field options. */
	public StringCollection getFieldOptions() {
		return this.fieldData.getOrCreateBorders();
	}

	/** Gets the zero-based index of the selected value for a drop-down field.
	 * @return the selected index. */
	public int getSelectedIndexValue() {
		// Uses the stored index when key 21070 is present, otherwise the default index.
		return (this.fieldData.hasValue(21070)) ? this.fieldData.getDropDownIndex()
				: this.fieldData.getDefaultDropDownIndex();
	}
	
	public int getMaxLength() {
		return this.fieldData.getMaxLength();
	}

	public int getFieldType() {
		// Yields 0 when no annotation is found, and getValueText and getFieldKind both throw for
		// 0.
		return this.findAnnotation() != null ? this.findAnnotation().getFieldType() : 0;
	}

	public String getValueText() {
		switch (this.getFieldType()) {
		case 70:
			if (this.findAnnotation() == null)
				return "";
			String text = this.findAnnotation().getResult(true);
			// A result that is exactly the spacer counts as an empty value.
			return MessageFormatter.areEqual(text, spacer) ? "" : text;
		case 71:
			return this.isChecked() ? "1" : "0";
		case 83:
			return this.getSelectedValue();
		default:
			throw new IllegalStateException("Unknown form field type.");
		}
	}

	/** Gets the bookmark name associated with the field. */
	public String getName() {
		return this.fieldData.getName();
	}

	/** Gets whether the field is checked (applies only to check box fields). */
	public boolean isChecked() {
		return (this.fieldData.hasValue(21010)) ? this.fieldData.getChecked() : this.fieldData.getDefaultChecked();
	}

	/** Sets whether the field is locked. */
	public void setLocked(boolean value) {
		// Locking is stored inverted, as the enabled flag.
		this.fieldData.setEnabled(!value);
	}

	/** Sets whether the field is checked (applies only to check box fields). */
	public void setChecked(boolean value) {
		this.fieldData.setFlag(21010, value);
	}

	/** Sets the zero-based index of the selected value for a drop-down field. */
	public void setSelectedIndex(int value) {
		this.fieldData.setValue(21070, value);
	}

	/** Sets whether the field is hidden. */
	public void setHidden(boolean value) {
		this.fieldData.setFlag(21080, value);
	}

	public void setNumericValue(double value) {
		this.fieldData.setSize(GeometryUtil.roundToHalfPoints(value));
	}

	/** Gets the height of the field. */
	public double getHeightPoints() {
		// The stored size is in half points, so a stored 25 gives 12.5.
		return this.fieldData.getSize() / 2.0;
	}

	/** Changes bookmark name associated with the field - also renames the bookmark itself if it is
	 * associated with the field. */
	public void setName(String value) {
		// Must run first, because the bookmark rename below reads the new name back from
		// fieldData.
		fieldData.setName(value);
		AlignmentHandlerBase handler = this.findAnnotation();
		BookmarkStart startFieldBookmark = null;
		// Look for a bookmark start beside the field start, or beside its parent
		if (handler != null) {
			DocumentNode sibling = findAnnotation().nodes.start.previousSibling;
			BookmarkStart candidate = sibling instanceof BookmarkStart ? (BookmarkStart) sibling : null;
			if (candidate == null) {
				sibling = findAnnotation().nodes.start.nextSibling;
				candidate = sibling instanceof BookmarkStart ? (BookmarkStart) sibling : null;
				if (candidate == null) {
					DocumentNode start = findAnnotation().nodes.start;
					if (start.getParentNode() != null && start.isLastChild()) {
						DocumentNode outer = start.getParentNode().nextSibling;
						if (outer instanceof BookmarkStart)
							startFieldBookmark = (BookmarkStart) outer;
					}
				} else {
					startFieldBookmark = candidate;
				}
			} else {
				startFieldBookmark = candidate;
			}
		}

		if (startFieldBookmark != null) {
			final String newName = this.fieldData.getName();
			// A null name throws here, after fieldData already holds it.
			Objects.requireNonNull(newName, "value");
			DocumentNode root = startFieldBookmark;
			// A detached bookmark start is searched from its document; otherwise the search starts
			// at the topmost ancestor.
			if (root.getParentNode() == null) {
				root = root.getDocument();
			} else {
				while (root.getParentNode() != null)
					root = root.getParentNode();
			}
			String oldName = startFieldBookmark.name;
			Objects.requireNonNull(root, "node");
			BookmarkEndFinder finder = new BookmarkEndFinder(oldName, false);
			finder.start = startFieldBookmark;
			root.acceptVisitor(finder);
			BookmarkEnd bookmark = finder.end;
			// The visitor was seeded with this exact start, so not finding its bookmark is an
			// error.
			if (bookmark == null)
				throw new IllegalStateException(
						MessageFormatter.format("Cannot find bookmark '{0}' in the document.", oldName));
			bookmark.setName(newName);
			startFieldBookmark.setName(newName);
		}

	}

	public final void selectOption(String value) {
		// Matching ignores case; the first match wins, and no match leaves the selection
		// unchanged.
		for (int i = 0; i < this.getFieldOptions().getCount(); i++) {
			if (StringUtil.equalsIgnoreCase(this.getFieldOptions().get(i), value)) {
				this.setSelectedIndex(i);
				break;
			}
		}
	}

	/** Gets the selected value in a drop-down field. */
	public final String getSelectedValue() {
		int index = this.getSelectedIndexValue();
		// Any index outside the option list, including a negative one, yields an empty string.
		return (index >= 0 && index < this.getFieldOptions().getCount()) ? this.getFieldOptions().get(index) : "";
	}

	public final int getFieldKind() {
		switch (this.getFieldType()) {
		case 70:
			return 0;
		case 71:
			return 1;
		case 83:
			return 2;
		default:
			throw new IllegalStateException("Unknown form field type.");
		}
	}

	public FormField(BaseDocument context, StyleProperties fieldData, ByteBuffer2 buffer) {
		// Character 1 marks the form field in the text.
		super(context, (char) 1, buffer);
		this.fieldData = fieldData;
	}

	@Override
	public int getNodeType() {
		return 25;
	}

	@Override
	public final DocumentNode cloneNodeWith(boolean deep, MergeListener dt) {
		FormField res = (FormField) super.cloneNodeWith(deep, dt);
		// The clone gets its own field data and must resolve its own annotation, so the cache is
		// cleared.
		res.fieldData = (StyleProperties) this.fieldData.deepCopy();
		res.annotation = null;
		return res;
	}

	@Override
	public boolean acceptVisitor(NodeVisitor nodeVisitor) {
		return shouldContinue(nodeVisitor.visitFormField(this));
	}
}
