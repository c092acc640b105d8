/*
 * Parser state that accepts only at the end of the text, never treats a character as blank, and
 * reacts to each child node by its type byte. Types 15, 14, 18 and 10 get their own handling, and
 * any other type inverts the flags and converts the last marker container to type 11. Most
 * branches return false. True comes back only when a type-15 child's marker cannot be completed,
 * or when a type-10 child's content is merged into a preceding SimpleSegmentNode. Several branches
 * rewrite the tree around the parent ParagraphNode.
 */
package app.layout;

import app.util.BitmapUtils;
import app.util.calc.TextMathUtils;

public final class FieldCodeState extends MarkdownNode {

	@Override
	public final byte getType() {
		return (byte)10;
	}

	@Override
	public final boolean parseAt(String text, int index) {
		return index == text.length();
	}

	@Override
	public final boolean isBlank(char ch) {
		return false;
	}

	@Override
	public final boolean addChild(MarkdownNode other) {
		switch(other.getType()) {
			case 15: {
				// The marker is completed when its parent is a flagged type-15 node, or a type
				// 21/22 node whose start is not 3. Otherwise it stays open, and the method returns
				// true.
				QuoteNode field = (QuoteNode)this.findLastMarker(true);
				if(field != null) {
					field.flag = false;
					MarkdownNode fieldStart = field.parent;
					if(fieldStart.getType() == 15 && fieldStart.flag)
						field.complete();
					else if((fieldStart.getType() == 21 || fieldStart.getType() == 22) && fieldStart.start != 3)
						field.complete();
					else
						return true;
				}
				else {
					// With no open marker, the flags are reset and the child is not absorbed.
					this.resetFlags();
					return false;
				}
				return false;
			}
			case 14:
				if(this.parent.getType() == 11) {
					ParagraphNode para = (ParagraphNode)this.parent;
					boolean reset = true;
					// The child's start becomes 0 unless the paragraph has both a preceding marker
					// and a first marker, or a following type 21/22 table has a start other than
					// 3.
					if(!para.hasPrecedingMarker() || para.findFirstMarker(true) == null) {
						MarkdownTableNode table = (MarkdownTableNode)para.findNextMatch((byte)21, (byte)22);
						if(table != null && table.start != 3)
							reset = false;
					}
					else
						reset = false;
					if(reset)
						other.start = 0;
				}
				return false;
			case 18: {
				if(this.parent.getType() != 11)
					return false;
				ParagraphNode para = (ParagraphNode)this.parent;
				MarkdownTableNode counted = (MarkdownTableNode)other;
				boolean matches;
				// Only an unterminated paragraph with parts qualifies, and when it has a preceding
				// marker it also needs at most one part and no first marker. For example, a count
				// of 3 matches a last part that TextSplitter splits into 3 pieces.
				if(para.parts.size() != 0 && !para.isTerminated() && (!para.hasPrecedingMarker() || para.parts.size() <= 1 && para.findFirstMarker(true) == null)) {
					String lastPart = (String)TextMathUtils.getElementAtBackwardOffset(para.parts, 1);
					matches = counted.getCount() == TextSplitter.split(lastPart).size();
				}
				else
					matches = false;
				if(matches) {
					other.start = 0;
					return false;
				}
				if(para.hasPrecedingMarker()) {
					BaseNode field = (QuoteNode)para.findNextOfKind((byte)15);
					int endIndex = para.parts.size() - 1;
					// Needs at least two parts. The last part is moved into a new ParagraphNode
					// under the last marker's parent, and the marker is completed first.
					if(!field.flag && endIndex > 0) {
						field.complete();
						BaseNode beforeEndRun = para.findLastMarker(false).parent;
						ParagraphNode para2 = new ParagraphNode();
						if(para2.tryParse(para.parts.get(endIndex), 0))
							BitmapUtils.addItem(para2.parts, para2.content);
						
						BitmapUtils.addItem(beforeEndRun.children, para2);
						para2.parent = beforeEndRun;
						para2.flag = false;
						para.parts.remove(endIndex);
						// Builds one nested QuoteNode for each marker in the chain reached through
						// findFirstMarker(false), with each new node becoming the parent of the
						// next.
						while(field != null) {
							QuoteNode field2 = new QuoteNode();
							BitmapUtils.addItem(beforeEndRun.children, field2);
							field2.parent = beforeEndRun;
							field = field.findFirstMarker(false);
							beforeEndRun = field2;
						}
					}
				}
				return false;
			}
			case 10: {
				BaseNode precedingRun = this.findFirstMarker(false);
				if(precedingRun != null) {
					int count = precedingRun.children.size();
					MarkdownNode last = count > 0 ? TextMathUtils.getElementAtForwardOffset(precedingRun.children, -1) : null;
					InlineParagraph footEndSplit = last instanceof SimpleSegmentNode ? (SimpleSegmentNode)last : null;
					// When the preceding run ends in a SimpleSegmentNode, the child's content is
					// appended to its lines instead of being added as a node.
					if(footEndSplit != null) {
						BitmapUtils.addItem(footEndSplit.lines, other.content);
						this.resetFlags();
						return true;
					}
					else {
						MarkdownNode para = (ParagraphNode)precedingRun.findChild((byte)11);
						if(para != null) 
							para.flag = false;
						
						this.invertFlags();
					}
				}
				return false;
			}
			default: {
				this.invertFlags();
				BaseNode container = this.findLastMarker(false);
				if(container != null)
					container.convertTo((byte)11);
				
				return false;
			}
		}
	}
}
