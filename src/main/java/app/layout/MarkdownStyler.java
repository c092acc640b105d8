/*
 * Turns a walk over markdown nodes into document edits through a NodeCursor. enterNode and
 * exitNode bracket each node: they move the quote, list and item depth counters, insert paragraphs
 * and table cells, and on block exit apply a style from styleFor and list marks from applyMarks.
 * styleFor caches one style per ancestor chain, while getFont, headingFonts and listStates share
 * list definitions between paragraphs.
 */
package app.layout;

import android.graphics.Color;

import app.codec.Color2;
import app.codec.LruCache;
import app.codec.MessageFormatter;

import java.util.Iterator;

public final class MarkdownStyler {

	public LruCache<ShapeState> fontCache;
	public NodeCursor writer;
	/**
	 * Name suffixes: the first list style is "List", later ones "List1", "List2"; quotes are named
	 * the same way.
	 */
	public int listCount, quoteCount;
	/**
	 * Set at the end of exitNode; enterNode uses it to separate consecutive quotes or tables.
	 */
	public MarkdownNode lastNode;
	/**
	 * Lets the first block use the cursor's current paragraph; later blocks insert a new one.
	 */
	public boolean first = true;
	/**
	 * Raised in enterNode and lowered in exitNode; each matching cursor setting stays on while its
	 * counter is above zero.
	 */
	public int quoteDepth, listDepth, itemDepth;
	public LruCache<RtfElement> styleCache = new LruCache<RtfElement>(0);
	/**
	 * Last list definition per level, indexed by countSiblings; applyMarks falls back to index c -
	 * 1 when an entry is empty.
	 */
	public ShapeState[] headingFonts = new ShapeState[9];
	/**
	 * Maps a list definition's index to the root of the item that created it.
	 */
	public LruCache<BaseNode> listStates = new LruCache<BaseNode>(0);

	/**
	 * Starts with the keep settings and flag 80 off; enterNode turns them on as nesting grows.
	 */
	public MarkdownStyler(EditRange node) {
		this.writer = new NodeCursor(node);
		this.writer.setKeepNext(false);
		this.writer.setKeepLines(false);
		this.writer.getSettings().setFlag(80, false);
		node.styles.defaultParagraphFormat.removeProperty(160);
		TextFormat tf = node.styles.defaultRunFormat;
		tf.setPrimaryFont("Calibri");
		tf.setSecondaryFont("Calibri");
		tf.setEastAsiaFont("Calibri");
		tf.setComplexFont("Calibri");
		tf.setIndent(22);
		tf.setPaddingLeft(22);
		RtfElement normal = writer.stru.styles.findStyle("Normal", true);
		normal.format.removeProp(190);
		normal.format.removeProp(350);
	}

	public static void applyCodeStyle(RtfElement cs) {
		TextFormat fmt = cs.format;
		fmt.setPrimaryFont("Consolas");
		fmt.setSecondaryFont("Consolas");
		fmt.setEastAsiaFont("Consolas");
		fmt.setComplexFont("Consolas");
		cs.format.setProp(160, Color2.of(199, 37, 78));
		cs.format.setProp(20, Color2.of(249, 242, 244));
		cs.format.setIndent(20);
		cs.format.setPaddingLeft(20);
	}

	/**
	 * Climbs from node to the type-0 root, folding each ancestor into key as key * 397 ^ hash; a
	 * type-11 node under a type-15 parent gives 11, then 4367 ^ 15 = 4352. Each level uses a
	 * cached style or finds or creates one based on the previous level's; the last one chosen is
	 * returned, and null if node is the root.
	 */
	public final RtfElement styleFor(MarkdownNode node) {
		RtfElement result = null;
		int key = 0;
		MarkdownNode n2 = node;
		MarkdownNode prev = null;
		boolean indented = false;
		// Walks up the ancestors, folding each one into the style cache key
		while (n2 != null && n2.getType() != 0) {
			int hash;
			switch (n2.getType()) {
				// Same hash as the default for type 11, so both share cache entries.
				case 12:
					hash = 11;
					break;
				case 13:
				case 14:
					hash = n2.getType() * 397 ^ ((TypedFilter) n2).valueCount;
					break;
				case 20:
					hash = n2.getType() * 397 ^ ((ListMarkerToken) n2).prefixText.hashCode();
					break;
				case 21:
				case 22: {
					MarkdownListItem li = (MarkdownListItem) n2;
					hash = ((n2.getType() * 397 ^ li.kind) * 397 ^ li.depth) * 397 ^ li.countSiblings();
					break;
				}
				default:
					hash = n2.getType();
			}
			key = key * 397 ^ hash;
			RtfElement cached = styleCache.get(key);
			if (cached == null) {
				byte type = n2.getType();
				// Type 14 first resolves a TypedFilterCopy holding only valueCount; its style
				// becomes this level's base.
				if (type == 14) {
					TypedFilter oh = new TypedFilterCopy();
					oh.valueCount = ((TypedFilter) n2).valueCount;
					result = styleFor(oh);
				} else if ((type == 21 || type == 22) && prev != null) {
					byte prevType = prev.getType();
					if (prevType == 11 || prevType == 12 || prevType == 19 || prevType == 20 || prevType == 13 || prevType == 14
							|| !prev.isFirstChild()) {
						indented = true;
					}
				}
				if (indented) {
					indented = false;
				} else {
					String baseStyleName = "";
					int c = -1;
					switch (n2.getType()) {
						case 21:
						case 22:
							baseStyleName = "List";
							c = ((MarkdownListItem) n2).countSiblings();
							break;
						case 15:
							baseStyleName = "Quote";
							break;
					}
					RtfElement look = null;
					// Reuses a cached style with this name prefix and the same parent: quotes need
					// one with no shape, lists one with a shape that isSameFont accepts and, for
					// type 22, the same level under 1110.
					if (baseStyleName.length() != 0) {
						Iterator<RtfElement> iterator = styleCache.entries().iterator();
						while (iterator.hasNext()) {
							RtfElement oh = iterator.next();
							if (!oh.name.startsWith(baseStyleName) || oh.getParent() != result) {
								continue;
							}
							ShapeState nl = oh.getShape();
							if (c == -1 && nl == null || c != -1 && nl != null && (((Integer) oh.props.getProperty(1110)).intValue() == c || n2.getType() == 21) &&
							isSameFont(nl, (MarkdownListItem) n2)) {
								look = oh;
								break;
							}
						}
					}

					RtfElement style;
					if (look == null) {
						String n;
						switch (n2.getType()) {
							case 13:
								n = MessageFormatter.format("{0} {1}", "Heading", ((TypedFilter) n2).valueCount);
								break;
							case 14:
								n = MessageFormatter.format("{0}{1}", "SetextHeading", ((TypedFilter) n2).valueCount);
								break;
							case 15:
								n = MessageFormatter.format("{0}{1}", new Object[] { "Quote", this.quoteCount == 0 ? "" : Integer.toString(this.quoteCount) });
								++this.quoteCount;
								break;
							case 19:
								n = "IndentedCode";
								break;
							case 20:
								String pre = ((ListMarkerToken) n2).prefixText;
								// Prefix "java" gives "FencedCode.java"; an empty prefix gives
								// "FencedCode".
								n = MessageFormatter.format("{0}{1}{2}", new Object[] { "FencedCode", pre.length() > 0 ? "." : "", pre });
								break;
							case 21:
							case 22:
								n = MessageFormatter.format("{0}{1}", new Object[] { "List", this.listCount == 0 ? "" : Integer.toString(this.listCount) });
								++this.listCount;
								break;
							default:
								n = "Normal";
						}

						style = this.getStyle(n, 1);
						if (result != null) {
							style.baseState = result.id;
							style.resetFlags();
						}

						switch (n2.getType()) {
							case 4:
								applyCodeStyle(style);
								break;
							case 15: {
								BorderLine b = new BorderLine(1, 18, Color2.of(159, 159, 159));
								style.props.setProperty(1360, b);
								break;
							}
							case 19:
							case 20: {
								ShadingInfo shading = new ShadingInfo();
								Color2 back = Color2.fromArgb(Color.rgb(226, 226, 226));
								shading.checkWritable();
								shading.color = back;
								shading.backColor = null;
								shading.patternColor = null;
								shading.themeColor = null;
								shading.checkWritable();
								shading.pattern = 1;
								style.props.setProperty(1460, shading);
								TextFormat fmt = style.format;
								fmt.setPrimaryFont("Consolas");
								fmt.setSecondaryFont("Consolas");
								fmt.setEastAsiaFont("Consolas");
								fmt.setComplexFont("Consolas");
								style.format.setIndent(20);
								style.format.setPaddingLeft(20);
								break;
							}
							case 21: {
								MarkdownListItem li = (OperatorToken) n2;
								// Single-level definition from getFont by depth; its index goes
								// under 1120, the sibling count under 1110.
								ShapeState nl = this.getFont(li.depth);
								style.props.setIntProp(1120, nl.index);
								style.props.setIntProp(1110, li.countSiblings());
								break;
							}
							case 22: {
								MarkdownListItem li = (MarkdownListItem) n2;
								this.applyMarks(style.props, li);
								break;
							}
						}

						// Only new styles are cached; a reused one keeps its earlier key.
						styleCache.put(key, style, true);
					} else {
						style = look;
					}

					result = style;
				}
			} else {
				result = cached;
			}
			prev = n2;
			n2 = n2.parent;
		}

		return result;
	}

	/**
	 * Block paragraphs are styled on exit, once their text is in the current paragraph.
	 */
	public final void exitNode(MarkdownNode node) {
		switch (node.getType()) {
			case 2:
				--this.quoteDepth;
				this.writer.setKeepNext(this.quoteDepth > 0);
				break;
			case 3:
				--this.listDepth;
				this.writer.setKeepLines(this.listDepth > 0);
				break;
			case 4:
			case 6:
			case 7:
				this.writer.getSettings().setStyle(writer.stru.styles.createDefault(65, true));
				break;
			case 5:
				--this.itemDepth;
				this.writer.getSettings().setFlag(80, this.itemDepth > 0);
				break;
			case 11:
			case 12:
			case 13:
			case 14:
			case 19:
			case 20: {
				RtfElement style2 = this.styleFor(node);
				Layout ps = this.writer.getCurrentBlock().paragraphFormat;
				ps.setIntProp(1000, style2.id);
				this.applyMarks(ps, node);
				break;
			}
			case 17: {
				TextTableNode tr = (TextTableNode) node;
				// A row of 2 cells against a reference of 4 gets cells 2 and 3 filled from the
				// reference.
				MarkdownTableNode ref = (MarkdownTableNode) tr.findNextOfKind((byte) 18);

				// Pads the row with the remaining header cells
				for (int i = tr.getCount(); i < ref.getCount(); ++i) {
					this.writer.startCell();
					this.writer.insertText(((TextContentNode) ref.table.itemAt(i)).getText());
				}

				this.writer.endRow();
				break;
			}
			case 18:
				this.writer.endTable();
				// Clears list marks so the paragraph after the table is not in a list.
				clearMarks(this.writer.getCurrentBlock().paragraphFormat);
				break;
			default:
				break;
		}
		lastNode = node;
	}

	public final void enterNode(MarkdownNode node) {
		switch (node.getType()) {
			case 2:
				this.writer.setKeepNext(true);
				++this.quoteDepth;
				break;
			case 3:
				this.writer.setKeepLines(true);
				++this.listDepth;
				return;
			case 4: {
				Object list1 = (CodeSpanNode) node;
				// A three-character span uses "InlineCode.3"; one character or less uses
				// "InlineCode".
				String name = MessageFormatter.format("{0}{1}", new Object[] { "InlineCode", ((CodeSpanNode) list1).text.length() > 1 ? MessageFormatter.format(".{0}", new Object[] { Integer.valueOf(((CodeSpanNode) list1).text.length()) }) : "" });
				RtfElement style1 = this.getStyle(name, 2);
				this.writer.getSettings().setStyle(style1);
				applyCodeStyle(style1);
				return;
			}
			case 5:
				this.writer.getSettings().setFlag(80, true);
				++this.itemDepth;
				break;
			case 6:
			case 7:
				this.writer.getSettings().setStyle(this.writer.stru.styles.createDefault(85, true));
				return;
			case 11:
			case 12:
			case 13:
			case 14:
			case 19:
			case 20:
				if (this.first) {
					this.first = false;
				} else {
					this.writer.insertParagraph();
				}
				return;
			case 15:
				// A top-level quote right after another quote gets a separating Normal paragraph
				// and skips the usual handling.
				if (node.parent.getType() == 0) {
					MarkdownNode last = this.lastNode;
					if (last != null && last.getType() == 15) {
						if (this.first) {
							this.first = false;
						} else {
							this.writer.insertParagraph();
						}
						this.writer.getCurrentParaProps().setStyle(this.getStyle("Normal", 1));
						return;
					}
				}
				break;
			case 16: {
				this.writer.startCell();
				Layout format = this.writer.getCurrentBlock().paragraphFormat;
				this.writer.insertText(((TextContentNode) node).getText());
				// Clears the list index and level on the cell's paragraph.
				clearMarks(format);
				return;
			}
			case 18: {
				MarkdownNode last = this.lastNode;
				// Consecutive tables are separated by a Normal paragraph.
				if (last != null && last.getType() == 18) {
					this.writer.insertParagraph();
					this.writer.getCurrentParaProps().setStyle(this.getStyle("Normal", 1));
					return;
				}
				break;
			}
			default:
				break;
		}

	}

	/**
	 * Uses node itself or the item findNextMatch finds for types 21 or 22; without one, clearMarks
	 * runs instead.
	 */
	public final void applyMarks(Layout ps, MarkdownNode node) {
		MarkdownListItem li = node instanceof MarkdownListItem ? (MarkdownListItem) node : null;
		li = li != null ? li : (MarkdownListItem) node.findNextMatch((byte) 21, (byte) 22);
		ShapeState nl = null;
		if (li != null) {
			// Depth counts only for the item or its first child; other paragraphs use 0 and leave
			// headingFonts alone.
			int listStyle = node.parent == li && node.isFirstChild() || node == li ? li.depth : 0;
			// Depths 4 and 5 reuse the definition remembered for this level when isSameFont
			// accepts it, else append a new list and record its root.
			if (listStyle != 4 && listStyle != 5) {
				nl = this.getFont(listStyle);
			} else {
				int c = li.countSiblings();
				ShapeState level = this.headingFonts[c];
				if (level == null) {
					if (c > 0) {
						level = this.headingFonts[c - 1];
					}
				}
				if (isSameFont(level, li)) {
					nl = level;
				}
				if (nl == null) {
					nl = this.writer.stru.getLists().appendList(2);
					this.listStates.put(nl.index, li.root(), true);
				}
				c = li.countSiblings();
				LevelProperties ll = nl.getStyle().levelAt(c);
				if (ll.getText().length() == 0) {
					// Level 1 gets (1 + 1) * 720 = 1440 as both indent arguments.
					int indent = (c + 1) * 720;
					LayoutUtil.configureLevel(nl, c, 0, MessageFormatter.format("{0}{1}", (char) c, MarkerCodes.markerChar(li.depth)), 0, indent, indent, -360);
					nl.getStyle().levels.get(c).setStyleCode(li.kind);
				}
			}
			int listStyle1 = li.countSiblings();
			if (listStyle != 0) {
				this.headingFonts[listStyle1] = nl;
			}
			ps.setIntProp(1120, nl.index);
			ps.setIntProp(1110, listStyle1);
		} else {
			this.clearMarks(ps);
		}
	}

	/**
	 * Null never matches; a type-22 item needs the root recorded in listStates; an empty level
	 * text matches anything; otherwise the text's last character must map to the item's depth.
	 */
	public final boolean isSameFont(ShapeState nl, MarkdownListItem li) {
		if (nl == null){
			return false;
		}

		if (li.getType() == 22 && li.root() != this.listStates.get(nl.index)) {
			return false;
		}
		int c = li.getType() == 22 ? li.countSiblings() : 0;
		LevelProperties ll = nl.getStyle().levelAt(c);
		if (ll.getText().length() == 0) {
			return true;
		}
		int listStyle2 = MarkerCodes.markerCode(ll.getText().charAt(ll.getText().length() - 1));
		if (li.depth != listStyle2) {
			return false;
		}
		if (li.getType() != 22) {
			return true;
		}
		// True when no other list precedes this one among its siblings
		boolean firstList = true;
        for (Iterator<MarkdownNode> iterator = li.parent.iterator(); iterator.hasNext(); ) {
            MarkdownNode n = iterator.next();
            if (n == li) break;
            if (n.getType() == 22 || n.getType() == 21) {
                firstList = false;
                break;
            }
        }

		// A type-22 item that is the first list among its siblings must also match the stored
		// style code to its kind.
		return !firstList || ll.getStyleCode() == li.kind;
	}

	/**
	 * Find-or-create; callers pass 1 for block styles and 2 for inline code.
	 */
	public final RtfElement getStyle(String s, int styleType) {
		RtfElement style = this.writer.stru.styles.findStyle(s, true);
		if (style == null) {
			style = this.writer.stru.styles.createStyle(styleType, s);
		}

		return style;
	}

	/**
	 * Cached by type with capacity 4: level 0 gets Courier New and the marker character, and type
	 * 0 copies the marker to levels 1 to 8.
	 */
	public final ShapeState getFont(int type) {
		if (fontCache == null){
			fontCache = new LruCache<>(4);
		}
		ShapeState nl = fontCache.get(type);
		if (nl == null) {
			nl = MathUtil.createGroup(writer.stru.getLists(), 0);
			nl.getStyle().levelAt(0).getFontProps().setFontIfNotEmpty("Courier New");

			String ch = Character.toString(MarkerCodes.markerChar(type));
			nl.getStyle().levelAt(0).setText(ch);
			if (type == 0) {
				for (int i = 1; i < 9; ++i){
					nl.getStyle().levelAt(i).setText(ch);
				}
			}
			if (fontCache == null) {
				fontCache = new LruCache<>(4);
			}
			fontCache.put(type, nl, true);
		}

		return nl;
	}

	/**
	 * Drops the listStates entry for the index stored under 1120, if any, then removes both list
	 * properties.
	 */
	public final void clearMarks(Layout ps) {
		int old = (int) ps.getValue(1120);
		if (old != 0) {
			this.listStates.remove(old);
		}

		ps.removeProp(1120);
		ps.removeProp(1110);
	}

}
