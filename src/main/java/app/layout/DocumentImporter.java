/*
 * Fills a field's result by including another document or part of one. importDocument takes the
 * file name from the field's result text when that contains a type-22 node, otherwise from the
 * request key, opens it with loadDocument, and then either extracts XPath-selected text through
 * importXmlText or copies nodes through importFragment. importFragment copies a bookmarked span or
 * the whole body to the field end while rendering is suspended, then adjusts the surrounding
 * paragraph and container attributes and can lock type-22 nodes. BookmarkCollector pairs imported
 * bookmarks by name and removes the unpaired ones.
 */
package app.layout;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import app.codec.BitArrays;
import app.codec.IntMap;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.NodeTypeUtil;
import app.codec.OutputSink;
import app.codec.UriValue;
import app.codec.Renderable;
import app.codec.StringUtil;
import app.codec.WordSource;
import app.codec.XmlLoadException;
import app.codec.XmlStringParser;
import app.util.BitmapUtils;

public final class DocumentImporter
{
	public AlignmentHandlerBase context;
	public ChartItem           request;

	public static UpdateResult importDocument(AlignmentHandlerBase m)
	{
		// The handler serves as both context and request, so it must also be a ChartItem or the
		// cast throws a ClassCastException.
		DocumentImporter doci = new DocumentImporter(m, (ChartItem) m);

		String filename = null;

		FieldResult field = m.getFieldResults().find(doci.request.getId());

		if (field != null)
		{
			boolean semantic = false;

			NodeIterator it = new NodeIterator(field.range);

			while (it.hasNext())
			{
				// A type-22 node anywhere in the field's result switches the name source from the
				// request key to the result text.
				if (it.current().getNodeType() == 22)
				{
					semantic = true;
					break;
				}
			}

			if (semantic)
			{
				field.loadText();

				// Quotes are trimmed from both ends and doubled backslashes collapsed, so a quoted
				// C:\\docs\\a.docx becomes C:\docs\a.docx.
				filename = MessageFormatter.trim(field.text, '"').replace("\\\\", "\\");
			}
			else filename = doci.request.getKey();
		}
		else filename = doci.request.getKey();

		UpdateResult result;

		// Any exception from loading or importing becomes the same error result as a missing file,
		// and the stream is closed either way.
		try
		{
			OutputSink content = loadDocument(filename, doci.context.nodes.start.getRootDocument().wordMarkup);

			try
			{
				if (content == null)
				{
					result = doci.errorResult(filename);
				}
				else
					if (!MessageFormatter.isNullOrEmpty(doci.request.getXPath()))
				{
					result = doci.importXmlText(content);
				}
				else result = doci.importFragment(content, filename);
			}
			finally
			{
				if (content != null) content.close();
			}
		}
		catch (Exception ex) { result = doci.errorResult(filename); }

		return result;
	}

	/**
	 * Opens http and https addresses as remote streams, anything else as an existing local file.*/

	public static OutputSink loadDocument(String filename, MobiDocument mode) throws IOException, InterruptedException, URISyntaxException, ExecutionException, TimeoutException
	{
		UriValue uri = null;

		if (StringUtil.hasText(filename))
		{
			try
			{
				uri = new UriValue(filename, (byte) 0);
			}
			catch (URISyntaxException ex) { uri = null; }
		}

		// Only an absolute URI whose scheme is http or https, in any letter case, is fetched
		// remotely; an unparsable name leaves uri null and goes to the local branch, which returns
		// null unless the file exists.
		boolean online = uri != null && uri.isAbsolute() &&

			(uri.uri.getScheme().toLowerCase().equals("http") || uri.uri.getScheme().toLowerCase().equals("https"));

		if (online)
		{
			return EditRange.createStream(uri.toString(), mode);
		}
		else
		{
			String path = null;

			if (uri != null)
			{
				try
				{
					path = uri.getLocalPath();
				}
				catch (Exception ex) { path = null; }
			}

			if (path != null)
			{
				try
				{
					filename = uri.getLocalPath();
				}
				catch (Exception ex) { filename = null; }
			}

			if (BitArrays.isExistingFile(filename)) return new WordSource(filename, 3, 1);
		}

		return null;
	}

	public final UpdateResult importXmlText(OutputSink input) throws XmlLoadException, ParserConfigurationException
	{
		String result = "";

		Document doc = NodeTypeUtil.parse(input, true);

		String xpath = request.getXPath(), rawPaths = request.getNamespaces();

		HashMap paths = !MessageFormatter.isNullOrEmpty(rawPaths) ? parseNamespaces(rawPaths) : null;

		ArrayList<Node> nodeList;

		// A failing XPath selection yields a result with empty text instead of an error.
		try
		{
			nodeList = NodeTypeUtil.selectNodes(doc.getDocumentElement(), xpath, paths);
		}
		catch (Exception ex) { return new SdtPropertyField(context, result, true); }

		StringBuilder sb = new StringBuilder();

		for (Node n : nodeList)
		{
			String text = MessageFormatter.normalize(DrawingWriter2.extractText(n));

			// Each selected node adds its normalized text, skipped when null, and the pieces are
			// joined with no separator.
			if (text != null) sb.append(text);
		}

		result = sb.toString();

		return new SdtPropertyField(context, result, true);
	}

	/**
	 * Reads the namespace declarations into a map by parsing them as attributes of a dummy root element.*/

	private static HashMap parseNamespaces(String pathsAttrs)
	{
		HashMap result = null;

		try
		{
			String prefixDefRoot = "<root {0} />";

			// For example the declarations xmlns:a="urn:x" give the markup <root xmlns:a="urn:x"
			// />, whose attributes are then read as local name and value pairs.
			String xml = MessageFormatter.format(prefixDefRoot, pathsAttrs);

			XmlStringParser reader = new XmlStringParser();

			DocumentBuilder db = NodeTypeUtil.documentBuilderFactory.get().newDocumentBuilder();

			Document doc = reader.parse(xml, db);

			doc.getDocumentElement();

			NamedNodeMap attributes = doc.getDocumentElement().getAttributes();

			if (attributes.getLength() != 0)
			{
				result = new HashMap(attributes.getLength());

				for (int i = 0; i < attributes.getLength(); i++)
				{
					BitmapUtils.putEntry(result, attributes.item(i).getLocalName(), attributes.item(i).getNodeValue());
				}
			}
		}
		catch (Exception ex) { result = null; }

		// Null when there are no declarations or any step fails, in which case importXmlText
		// passes null to selectNodes.
		return result;
	}

	public final UpdateResult importFragment(OutputSink stream, String targetPart)
	{
		int expectedKind = FormatDetector.detect(stream).format;

		// A detected format of 255 is refused before any nodes are read.
		if (expectedKind == 255) return new ErrorResult(context, "Cannot include document of this type at the moment.");

		EditRange node = new EditRange(stream, null, false);

		FieldNodes generator = context.nodes;

		int popB = 0;

		// Saved before the import so that attribute 2030 of the end container can be set back to
		// it when the field does not fill the whole container.
		int alignment = ((ShapeContainer) generator.end.getAncestorOfType(2)).attributes.getAlignment();

		/*Alignment of the paragraph format of the end node's container.*/

		Renderable saved = context.renderer.suspend();

		ReaderContext range;

		// The finally block resumes rendering even on the early return for a missing bookmark.
		try
		{
			BookmarkCollector collector;

			if (StringUtil.hasText(request.getBookmarkName()))
			{
				/*-
				Import only the bookmarked range. If there is no such bookmark, return an error result.*/

				ChildList<DocumentNode> coll = new ChildList<DocumentNode>(node, 9, true);

				String bmFilt = request.getBookmarkName();

				Objects.requireNonNull(bmFilt, "bookmarkName");

				Objects.requireNonNull(coll);

				ElementIterator<DocumentNode> hior = new ElementIterator(coll);

				BookmarkRange rng = null;

				// Takes the first type-9 node whose name matches; the collector created below
				// later removes imported bookmarks that lack a partner.
				while (hior.hasNext())
				{
					BookmarkStart mark = (BookmarkStart) hior.next();

					if (StringUtil.equalNames(bmFilt, mark.name))
					{
						rng = new BookmarkRange(mark);
						break;
					}
				}

				if (rng == null) return new ErrorResult(context, "Error! Bookmark not defined.");

				range = rng.getTrimmedSpan();

				collector = new BookmarkCollector();
			}
			else
			{
				ShapeContainer lastSec = node.getLastSection();

				DocumentNode end = lastSec.getBody().lastChild;

				ShapeContainer firstSec = node.getFirstSection();

				DocumentNode start = firstSec.getBody().firstChild;

				// popB becomes 1 when the first section body's last block has node type 8, which
				// triggers the paragraph merge after the import.
				popB = node.getFirstSection().getBody().getLastBlock().getNodeType() == 8 ? 1 : 0;

				range = new ReaderContext(start, true, end, true);

				collector = null;
			}

			ImportCache intr = context.getDocumentInfo().importInfo.cache;

			// One list map per target file name is kept in the import cache, so repeated imports
			// of the same file share it.
			IntMap map = intr.listMaps.get(targetPart);

			if (map == null) intr.listMaps.put(targetPart, (map = new IntMap()), false);

			ContextWriter cp = new ContextWriter(node, context.nodes.start.requireMainDocument(), 0, map);

			NodeImporter.importNodes(range, generator.end, cp, collector, 13);

			if (collector != null) collector.finish();
		}
		finally
		{
			((RenderManager.SuspendToken) saved).manager.resume();
		}

		// Merge the anchor paragraph into the following one.

		if (popB == 1)
		{
			ElementContext pn = context.nodes.separator.getParagraph();

			DocumentNode next = pn.getNextNonBlank();

			ElementContext target = next instanceof ElementContext ? (ElementContext) next : null;

			if (target != null)
			{
				DocumentNode dropBefore = target.firstChild;

				DocumentNode nn;

				// The next sibling is read before the move because inserting the child into target
				// relinks it.
				for (DocumentNode child = pn.firstChild; child != null; child = nn)
				{
					nn = child.nextSibling;

					target.insertChildAt(child, dropBefore, false);
				}

				target.insertChildRangeBefore(pn.nextSibling, target, dropBefore);

				pn.remove();
			}
		}

		boolean insertBefore = false, appendAfter = false;

		DocumentNode nodeT = context.nodes.start;

		// Climbs from the field start while each node is a first child, or a composite with
		// nothing non-blank before it; reaching a type-2 node means the field begins its
		// container.
		while (true)
		{
			if (nodeT.getNodeType() == 2)
			{
				insertBefore = true;
				break;
			}
			else
				if (nodeT.isFirstChild() || nodeT.isComposite() && nodeT.getPrevNonBlank() == null)
			{
				nodeT = nodeT.getParentNode();
			}
			else
			{
				break;
			}
		}

		nodeT = context.nodes.end;

		// The same climb for the field end, using last children and nothing non-blank after.
		while (true)
		{
			if (nodeT.getNodeType() == 2)
			{
				appendAfter = true;
				break;
			}
			else
				if (nodeT.isLastChild() || nodeT.isComposite() && nodeT.getNextNonBlank() == null)
			{
				nodeT = nodeT.getParentNode();
			}
			else
			{
				break;
			}
		}

		// When the field fills its type-2 container, the end container gets a deep clone of the
		// attributes of the container after the imported range start; otherwise only attribute
		// 2030 is restored.
		boolean adjustColumns = insertBefore && appendAfter;
		if (adjustColumns) ((ShapeContainer) context.nodes.end.getAncestorOfType(2)).attributes = (ColumnList) ((ShapeContainer) range.start

			.node.nextSibling.getAncestorOfType(2)).attributes.deepClone();
		else ((ShapeContainer) context.nodes.end.getAncestorOfType(2)).attributes.setInt(2030, alignment);

		if (request.isLocked())
		{
			// A locked request marks every type-22 node in range 1 of the field as locked.
			NodeIterator it = new NodeIterator(context.getRange(1));

			while (it.hasNext())
			{
				DocumentNode child = it.current();

				if (child.getNodeType() == 22) ((BlockFinder) child).locked = true;
			}
		}

		return new SuccessResult(context);
	}

	public final UpdateResult errorResult(String filename)
	{
		return new ErrorResult(context,

			!MessageFormatter.isNullOrEmpty(request.getXPath()) ? MessageFormatter.format("Error! Word encountered an error while loading the XML file {0}.", filename)

				: "Error! Not a valid filename.");
	}

	public DocumentImporter(AlignmentHandlerBase con, ChartItem req)
	{
		context = con;

		request = req;
	}

	/**
	 * Collects bookmarks when merging contents into a larger document and removes the unmatched ones.*/

	public static final class BookmarkCollector implements MergeListener
	{
		public NameTree<DocumentNode> startBookmarks = new NameTree<DocumentNode>();

		public NameTree<DocumentNode> endBookmarks = new NameTree<DocumentNode>();

		@Override
		public final void merge(DocumentNode parent, DocumentNode child)
		{
			if (child.getNodeType() == 9) startBookmarks.put
				(((BookmarkStart) child).name, child, false); else

				if (child.getNodeType() == 10) endBookmarks.put(((BookmarkEnd) child).name, child, false);
		}

		public final void finish()
		{
			// A start with a matching end keeps both and drops the end from the map; a start
			// without one is removed from the document, and every end still mapped afterwards is
			// removed too. For example starts a, b and ends a, c keep a and remove start b and end
			// c.
			for (Object bookmark : startBookmarks.keys())
			{
				String name = (String) bookmark;

				if (endBookmarks.containsKey(name)) endBookmarks.remove(name); else
					startBookmarks.get(name).remove();
			}

			for (Object bookmark : endBookmarks.values())
			{
				((DocumentNode) bookmark).remove();
			}
		}
	}
}
