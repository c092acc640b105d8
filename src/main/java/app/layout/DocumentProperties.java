/*
 * Resolves an XPath binding against XML chosen by part name. getNodes builds core properties or a
 * small extended-properties document from the built-in document properties when the part name
 * equals one of two fixed identifiers; otherwise it uses the stored part of that name, or the
 * first stored part that yields nodes. selectNodes parses the bytes and evaluates xPath with the
 * prefixes parsed from mapXml, retrying as an absolute path and rewriting paths for the
 * partner-controls namespace. withOwner gives a shallow copy bound to another owner.
 */
package app.layout;

import app.codec.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DocumentProperties implements Cloneable {

	public static app.codec.PropertyNameMap PROPERTY_NAMES;
	static {
		PROPERTY_NAMES = new app.codec.PropertyNameMap('\0');
		PROPERTY_NAMES.add("title", "Title", true);
		PROPERTY_NAMES.add("subject", "Subject", true);
		PROPERTY_NAMES.add("creator", "Author", true);
		PROPERTY_NAMES.add("keywords", "Keywords", true);
		PROPERTY_NAMES.add("description", "Comments", true);
		PROPERTY_NAMES.add("category", "Category", true);
		PROPERTY_NAMES.add("contentStatus", "ContentStatus", true);

	}

	/**
	 * When set, its id takes precedence over partName in resolvePartName.
	 */
	public XmlPart part;

	public String partName;

	public String xPath = "";

	/**
	 * Namespace declarations written as attribute text; parseNamespaces turns them into a
	 * prefix-to-URI map.
	 */
	public String mapXml = "";

	public DocumentProperties(EditPosition owner) {
		super();
		this.owner = owner;
	}

	public EditPosition owner;

	/**
	 * Prefers the part's id, then partName if it has text, else returns an empty string.
	 */
	public String resolvePartName() {
		return part != null ? part.id
				: (app.codec.StringUtil.hasText(partName)) ? partName
						: "";
	}

	/**
	 * The identifier checks come first, so a matching name never reaches the stored parts.
	 */
	public final ArrayList<Node> getNodes(EditRange document) {

		ArrayList<Node> result = new ArrayList<Node>();
		if (isCustomProps()) {
			BuiltInDocumentProperties info = document.docProps;
			app.codec.ByteAccumulator baos = new app.codec.ByteAccumulator(0);
			app.codec.MarkupWriter xw = new app.codec.MarkupWriter(baos, true);
			// Serializes the built-in properties with the revision as decimal text, and xPath is
			// then evaluated over those bytes.
			app.codec.CharUtil.writeCoreProperties(xw, info.getTitle(), info.getSubject(),
			        info.getAuthor(), info.getKeywords(),
			        info.getComments(), info.getLastSavedBy(), Integer.toString(info.getRevision()),
			        info.getCreatedTime(), info.getLastSavedTime(), info.getLastPrintedTime(),
			        info.getCategory(),
			        info.getProperty("ContentStatus")
			                .toString(),
			        "", "");
			result = selectNodes(baos.toByteArray());
		} else if (isExtendedProps()) {
			BuiltInDocumentProperties info = document.docProps;
			app.codec.ByteAccumulator baos = new app.codec.ByteAccumulator(0);
			app.codec.MarkupWriter xmlWriter = new app.codec.MarkupWriter(baos, true);
			xmlWriter.writer.emitRaw("\"yes\"");
			// The generated document holds only Manager and Company, so other extended elements
			// find nothing.
			xmlWriter.startElement("Properties");
			xmlWriter.writeAttribute("xmlns",
			        "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties");
			xmlWriter.writeAttribute("xmlns:vt",
			        "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes");
			xmlWriter.writeElement("Manager", info.getManager());
			String value = info.getCompany();
			xmlWriter.startElement("Company");
			xmlWriter.writeText(value);
			xmlWriter.endElement(false);
			xmlWriter.close();
			result = selectNodes(baos.toByteArray());
		} else {
			String partName = resolvePartName();
			// When no stored part has the name, which includes an empty name, the parts are tried
			// in order and the first non-empty result is returned, or an empty list if none
			// matches.
			if (document.bookmarks.find(partName) == null) {
				for (XmlPart candidate : document.bookmarks) {
					result = selectNodes(candidate.data);
					if (result.size() > 0)
						break;
				}
				return result;
			}
			XmlPart bookmark = document.bookmarks
					.find(partName);
			result = selectNodes(bookmark.data);
		}
		return result;

	}

	/**
	 * True only when xPath, mapXml and partName all lack text and part is null, so no binding is
	 * configured.
	 */
	public final boolean hasAllFields() {

		return !app.codec.StringUtil.hasText(xPath) && !app.codec.StringUtil.hasText(mapXml)
				&& !app.codec.StringUtil.hasText(partName) && part == null;
	}

	/**
	 * Always false without a binding; otherwise true for the listed owner types or for bound or
	 * list controls.
	 */
	public final boolean needsCustomPrefix() {

		return !hasAllFields()
				&& (owner.getType() == 11 || owner.getType() == 7
						|| owner.getType() == 8
						|| owner.getType() == 2
						|| owner.getType() == 13
						|| owner.isBoundControl() || owner.isListControl());

	}

	/**
	 * Only the namespace of the first node is checked.
	 */
	public static boolean hasPartnerControls(ArrayList<Node> ns) {
		return ns.size() > 0
				&& "http://schemas.microsoft.com/office/infopath/2007/PartnerControls"
						.equals(ns.get(0).getNamespaceURI());
	}

	/**
	 * Any exception from parsing or selection is swallowed, so the caller gets whatever list was
	 * last assigned, possibly empty.
	 */
	public final ArrayList<Node> selectNodes(byte[] documentContent) {

		ArrayList<Node> result = new ArrayList<Node>();
		try {

			Document dx = app.codec.NodeTypeUtil
					.parse(new app.codec.ByteAccumulator(documentContent, true), true);
			result = app.codec.NodeTypeUtil.selectNodes(dx.getDocumentElement(), xPath,
					parseNamespaces());
			// A relative path that finds nothing is retried from the root: "root/item" becomes
			// "/root/item".
			if (result.size() == 0 && !xPath.startsWith("/"))
				result = app.codec.NodeTypeUtil.selectNodes(dx.getDocumentElement(),
						app.codec.MessageFormatter.format("/{0}", xPath),
						parseNamespaces());
			// For the partner-controls namespace, the prefix mapped to it in mapXml is used to
			// drill into the term name. With prefix p, path x becomes x/p:TermInfo/p:TermName.
			if (hasPartnerControls(result)) {
				String prefix = "";
				for (Map.Entry<String, String> entry : parseNamespaces()
						.entrySet())
					if ("http://schemas.microsoft.com/office/infopath/2007/PartnerControls"
							.equals(entry.getValue())) {
						prefix = entry.getKey();
						break;
					}
				String path = app.codec.MessageFormatter.format(
						"{0}/{1}:TermInfo/{1}:TermName", xPath, prefix);
				return app.codec.NodeTypeUtil
						.selectNodes(dx.getDocumentElement(), path, parseNamespaces());
			}
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Matching this identifier makes getNodes build extended-properties XML instead of reading a
	 * stored part.
	 */
	public final boolean isExtendedProps() {
		return "{6668398D-A668-4E3E-A5EB-62B293D839F1}"
				.equals(resolvePartName());
	}

	/**
	 * Matching this identifier makes getNodes write core properties from the built-in properties
	 * instead of reading a stored part.
	 */
	public final boolean isCustomProps() {
		return "{6C3C8BC8-F283-45AE-878A-BAB7291924A1}"
				.equals(resolvePartName());
	}

	/**
	 * Returns null when mapXml has no text; otherwise the map is keyed by each attribute's local
	 * name, so xmlns:ns0="urn:x" gives ns0 mapped to urn:x.
	 */
	public final Map<String, String> parseNamespaces() {

		if (!app.codec.StringUtil.hasText(mapXml))
			return null;
		// Wraps the declarations as attributes of a synthetic map element so the reader can walk
		// them.
		String item = "<?xml version='1.0' encoding='utf-8' standalone='yes'?><map "
				+ mapXml + "/>";
		app.codec.XmlPullReader reader = new app.codec.XmlPullReader(item, null);
		reader.moveToContent();
		Map<String, String> buffer = new HashMap<String, String>();
		reader.resetAttributes();
		while (true) {
			boolean condition = reader.moveToNextAttribute();
			if (condition)
				"xmlns".equals(reader.getPrefix());
			if (!condition)
				break;

			buffer.put(reader.getLocalName(), reader.getValue());
		}
		return buffer;
	}

	/**
	 * Null when the owner's document is not a EditRange or has no part of that name.
	 */
	public final XmlPart getPart(String name) {
		DocumentNode node = owner.getDocument();
		EditRange document = node instanceof EditRange
				? (EditRange) node
				: null;
		return document != null ? document.bookmarks.find(name) : null;
	}

	/**
	 * Object.clone copies fields shallowly, so the copy shares part and the strings and differs
	 * only in owner.
	 */
	public final DocumentProperties withOwner(EditPosition owner) {
		DocumentProperties result;
		try {
			result = (DocumentProperties) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}

		result.owner = owner;
		return result;
	}

}
