/*
 * Holds a comment node: text content plus author, initials, id, parent id and revision. It routes
 * a visitor to the visitor's annotation start and end callbacks. Changing the id or the revision
 * through the setters also raises the root document's revision counter, when the node has a root
 * document. Writing the public fields directly does not raise it.
 */
package app.layout;

import app.codec.JsonFormattable;
import java.util.Objects;

public final class Annotation extends TextContainer implements AnnotationInfo, RevisionTracked {
	public boolean marked;
	public JsonFormattable style;
	public int id = -1;
	/** The id of the comment this one replies to; -1 when it replies to none. */
	public int parentId = -1;
	public int revision;
	public String initials = "";
	public String author = "";

	@Deprecated
	@Override
	public final ScaledValue getPrimaryValue() {
		return runProps.getSinkValue();
	}

	public final void setAuthor(String author) {
		// Null is rejected, so an absent author is held as the empty string, the same as the
		// field's initial value.
		Objects.requireNonNull(author, "Author");
		this.author = author;
	}

	public final void setInitials(String initials) {
		Objects.requireNonNull(initials, "Initial");
		this.initials = initials;
	}

	public Annotation(BaseDocument document) {
		this(document, new TextFormat());
		setAuthor("");
		setInitials("");
		style = JsonFormattable.defaultValue;
		// This runs after the two-argument constructor, so the type code 39 set here is applied
		// last.
		getLayoutHelper().setTypeCode(39);
	}

	public Annotation(BaseDocument cont, TextFormat par) {
		super(cont, par);
		style = JsonFormattable.defaultValue;
		// A new annotation takes the document's current revision when it is built.
		revision = cont.getCurrentRevision();
	}

	@Override
	public final int getNodeType() {
		return 19;
	}

	@Override
	public final boolean acceptVisitor(NodeVisitor visitor) {
		return accept(visitor);
	}

	@Override
	public final int beforeVisit(NodeVisitor visitor) {
		return visitor.visitAnnotationStart(this);
	}

	@Override
	public final int afterVisit(NodeVisitor visitor) {
		return visitor.visitAnnotationEnd(this);
	}

	@Deprecated
	@Override
	public final int getId() {
		return id;
	}

	@Deprecated
	@Override
	public final int getRevision() {
		return revision;
	}

	@Deprecated
	@Override
	public final void setRevision(int revision) {
		this.revision = revision;
		// A node with no root document just stores the value; otherwise the root's revision
		// counter goes up by one.
		if (getRootDocument() != null) {
			++getRootDocument().revision;
		}
	}

	@Deprecated
	@Override
	public final void assignId(int id) {
		setId(id);
	}

	@Deprecated
	@Override
	public final ScaledValue getSecondaryValue() {
		return runProps.getSourceValue();
	}

	public final void setId(int id) {
		this.id = id;
		if (getRootDocument() != null) {
			++getRootDocument().revision;
		}
	}

	public final int getParentId() {
		return parentId;
	}

	public final void setParentId(int parentId) {
		this.parentId = parentId;
	}
}
