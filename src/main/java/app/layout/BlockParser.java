/*
 * Reads every line of the stream, splits each line into block nodes through the parser's factory,
 * and attaches them under one DocumentBlock, which is then finished and rendered into the styler.
 * Within a line, nodes are found one after another from a running offset. An open list item of
 * kind 21 or 22 first strips its indentation from the line. The constructor wires the decoded
 * input reader and the output styler, and read drains the reader in a single call.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.IndexSet;
import app.codec.CodePageEncoding;
import app.codec.MessageFormatter;
import app.codec.OutputSink;
import app.codec.StreamBytes;
import app.codec.StringUtil;
import app.util.BitmapUtils;

public final class BlockParser implements LoadState {

	public MarkdownStyler sink;
	public StreamBytes reader;

	@Override
	public final void read() {
		int offset;
		String line;
		DocumentBlock parser;
		parser = new DocumentBlock();
		// Each pass reads one line. A node of type 9 or 10 ends the current line and jumps back
		// here, and a null line ends reading.
		readLines:
		while (true) {
			line = reader.readLine();
			offset = 0;
			while (line != null) {
				parser.current = parser.factory.find(line, offset);
				if (parser.current == null)
					throw new IllegalStateException("Cannot parse a line of text.");
				MarkdownListItem last = (MarkdownListItem) parser.findLast((byte) 21, (byte) 22);
				// Walks back through open list items until one claims this line. Start 3 marks an
				// item already entered in this attempt, and it is reset to 0 once a node is
				// accepted.
				while (last != null && last.start != 3) {
					// An item is passed over when it is tight with no content, or when the node's
					// prefix is shorter than the item's indent width given by nodeKind.
					if ((last.isTight() && last.findContent(false) == null) || parser.current.getPrefixLength() < last.nodeKind()) {
						// Step back to the nearest preceding active list node.
						byte[] types = {21, 22};
						BaseNode container = last.parent;
						MarkdownNode previous;
						search:
						while (true) {
							if (container == null) {
								previous = null;
								break;
							}
							// In last's own parent the scan starts just before last, and in each
							// ancestor it starts from the last child. Only flagged list nodes
							// qualify.
							int i = (container == last.parent ? last.indexInParent() : container.getCount()) - 1;
							while (true) {
								if (i < 0) {
									container = container.parent;
									continue search;
								}
								previous = container.getChild(i);
								if (previous.matchesKind(types) && previous.flag) {
									break;
								}
								i--;
							}
							break;
						}
						last = (MarkdownListItem) previous;
					} else {
						int indentWidth = last.nodeKind();
						int consumed = 0;
						if (StringUtil.hasText(line)) {
							int i = offset;
							// Consumes characters until their measured widths cover the indent:
							// with width-1 characters and an indent of 2, offset 0 gives consumed
							// 2. Blank lines consume nothing.
							for (; indentWidth > 0 && i < line.length(); i++) {
								indentWidth -= TextMeasure.charWidth(line.charAt(i));
							}
							consumed = i - offset;
						}
						int position = consumed + offset;
						parser.current = parser.factory.find(line, position);
						if (parser.current == null)
							throw new IllegalStateException("Cannot parse a line of text inside a list item.");
						// Keeps the stripped indentation text in front of the node's own prefix.
						parser.current.prefix = MessageFormatter.format("{0}{1}", line.substring(offset, position), parser.current.prefix);
						last.start = 3;
						break;
					}
				}
				boolean flag = parser.tryMerge(parser.current);
				MarkdownNode current = parser.current;
				// Start 2 rejects the node: its type is dropped from the factory order and the
				// same offset is tried again, and initOrder restores the order after a node is
				// accepted.
				if (current.start == 2) {
					IndexSet openTypes = parser.factory.order;
					int found = openTypes.indexOf(current.getType());
					if (found >= 0) {
						openTypes.removeAt(found);
					}
					continue;
				}
				// Merged nodes and nodes of types 9 and 10 are not added as children.
				if (!flag && current.getType() != 9 && current.getType() != 10) {
					BitmapUtils.addItem(parser.children, current);
					current.parent = parser;
				}
				if (last != null) {
					last.start = 0;
				}
				parser.factory.initOrder();
				offset += parser.current.getLength();
				if (parser.current.getType() == 10 || parser.current.getType() == 9)
					continue readLines;
			}
			// A trailing type-10 child is detached before the tree is finished and rendered.
			MarkdownNode tail = parser.getLastChild((byte) 0);
			if (tail != null && tail.getType() == 10)
				tail.detach();
			DocumentBlock.finish(parser);
			parser.render(sink);
			return;
		}
	}

	@Override
	public final boolean hasInnerStream() {
		// read consumes the whole stream in one call.
		return false;
	}

	@Override
	public final OutputSink getInnerStream() {
		return null;
	}

	public BlockParser(OutputSink reader, StyleSettings node, DetectionResult ord, EditRange output) {
		CodePageEncoding enc = EncodingDetector.detect(node, ord);
		this.reader = new StreamBytes(reader, enc, true);
		this.sink = new MarkdownStyler(output);
	}
}
