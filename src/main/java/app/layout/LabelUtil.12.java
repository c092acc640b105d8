package app.layout;

import java.util.ArrayList;

import app.codec.BidiChars;
import app.codec.BidiResolver;
import app.codec.Color2;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.TokenMatch;
import app.util.calc.TextMathUtils;

/** Conversion and serialization helpers for shapes, runs and document nodes. */
public final class LabelUtil 
{	
	/**
	 * Null settings give a default style; otherwise foreground goes to color2 and background to
	 * color1, each set after beforeChange.
	 */
	public static CellStyle fromProperties(ShadingSettings settings)
	{
		CellStyle k = new CellStyle();
		if(settings != null)
		{
			k.beforeChange();
			k.color2 = settings.foreground;
			k.beforeChange();
			k.color1 = settings.background;
			k.beforeChange();
			k.mnemonic = settings.style;
		}
		return k;
	}
    
	public static void writeEndpoints(Shape m, AttributeWriter aj)
	{
		double top = m.getTop();
		double left = m.getLeft();
		double width = m.getWidth();
		double height = m.getHeight();
		PathPoint[] points = (PathPoint[])m.getEffectiveProperty(325);
		
		double[] coords;
		// Each endpoint snaps to the left or right edge and to the top or bottom edge by the sign
		// of its point value; points after the second are ignored.
		if(points != null && points.length >= 2)
		{
			coords = new double[4];
			coords[0] = points[0].xValue.y > 0 ? left + width : left;
			coords[1] = points[0].yValue.y > 0 ? top + height : top;
			coords[2] = points[1].xValue.y > 0 ? left + width : left;
			coords[3] = points[1].yValue.y > 0 ? top + height : top;
		}
		else coords = new double[0];
		
		// With fewer than two path points the line runs from the top-left to the bottom-right
		// corner.
		double fromX = coords.length > 0 ? coords[0] : m.getLeft();
		double fromY = coords.length > 0 ? coords[1] : m.getTop();
		double toX = coords.length > 0
			? coords[2]
			: m.getLeft() + m.getWidth();
		double toY = coords.length > 0
			? coords[3]
			: m.getTop() + m.getHeight();
		
		aj.writeProperty("from", ValueFormatter.formatPoint(fromX, fromY, m.isRootLevel()));
		aj.writeProperty("to", ValueFormatter.formatPoint(toX, toY, m.isRootLevel()));
	}
	
	public static void writeProtEnd(Disposable context, NumberedSpan j)
	{
		DocumentNode root = j.getRootNode();
		int count = j.count;
		ProtectionEndFinder finder = new ProtectionEndFinder(count, true);
		// Nothing is written when no edit context matches the span's count.
		root.acceptVisitor(finder);
		EditContext c = finder.result;

		TagWriter writer = context.writer;
		if(c != null)
		{
			writer.openGroup();
			writer.writeControl("\\*\\protend");
			writer.writeText(buildColorTag(context, c), 0);
			writer.closeGroup();
		}
	}
	
	public static long[] computeIds(ValueSource[] sources)
	{
		int length = sources.length;
		long[] ls = new long[length];
		for(int i1 = 0; i1 < length; i1++)
		{
			ValueSource source = sources[i1];
			byte mode = source.getMode();
			// Every source is cast to a container shape, so any other source throws here.
			Shape m = (ContainerShape)source;
			long id;
			if(mode == 0)
			{
				FrameBase frame = m.parentFrame;
				TextFrame textFrame = TextFrame.class.isInstance(frame) ? (TextFrame)frame : null;
				// Mode 0 keys by the parent text frame, and a parent that is not a text frame
				// gives 0.
				id = textFrame == null ? 0L : new PieLabelLayout(textFrame, false).getBoundsKey();
			}
			else
			{
				BoundsInfo bounds = computeBounds(m);
				id = new SeriesRenderer(new LayoutInfo2(m), bounds, null).layout.bounds.toKey();
			}
			ls[i1] = id;
		}
		
		return ls;
	}

	/** Resolves backslash escapes; hex escapes of up to six digits are decoded with {@link #toXmlChar(String)}. */
	public static String unescapeRtf(String s, boolean skipLineBreaks)
	{
		if(!StringUtil.hasText(s)) return s;
		if(s.indexOf('\\') < 0) return s;
		final int search0 = 0;
		final int search1 = 1;
		final int xmlchar = 3;
		final int crlf = 2;
		int search = search0;
		StringBuilder builder = new StringBuilder();
		StringBuilder hexDigits = new StringBuilder();
		for(int i2 = 0; i2 < s.length(); i2++)
		{
			char charAt = s.charAt(i2);
			if(search == search0)
			{
				if(charAt == '\\') search = search1;
				else builder.append(charAt);
			}
			else if(search == search1)
			{
				if(StringUtil.isHexDigit(charAt))
				{
					hexDigits.append(charAt);
					search = xmlchar;
				}
				else if(charAt == '\r' && skipLineBreaks) search = crlf;
				else
				if((charAt == '\n' || charAt == '\f') && skipLineBreaks)
				{
					search = search0;
				}
				else
				{
					// A backslash before any other character keeps that character literally, so a
					// doubled backslash gives one backslash.
					builder.append(charAt);
					search = search0;
				}
			}
			else if(search == crlf)
			{
				if(charAt == '\\') search = search1;
				else
				if(charAt == '\n')
				{
				}
				else
				{
					builder.append(charAt);
					search = search0;
				}
			}
			else if(search == xmlchar)
			{
				// At most six hex digits form one escape, so "\1234567" decodes "123456" and keeps
				// "7" as a literal character.
				if(hexDigits.length() < 6 && StringUtil.isHexDigit(charAt)) hexDigits.append(charAt);
				else
				{
					builder.append(toXmlChar(hexDigits.toString()));
					hexDigits.setLength(0);
					// One whitespace character after a hex escape only ends the escape and is
					// dropped, so "\41 B" yields the decoded char followed by "B" with no space.
					if(charAt == '\t' || charAt == '\n' || charAt == '\f'
						|| charAt == '\r' || charAt == ' ') search = search0;
					else if(charAt == '\\') search = search1;
					else
					{
						builder.append(charAt);
						search = search0;
					}
				}
			}
		}
		
		// A hex escape at the very end of the text is still flushed; a lone trailing backslash is
		// dropped.
		if(hexDigits.length() > 0) builder.append(toXmlChar(hexDigits.toString()));
		return builder.toString();
	}

	public static Shape createColumns(LayoutSettings layout, app.codec.Rectangle bounds, Document3 c)
	{
		PropertyContainer props = layout.getSection().getPageSetup();
		int intValue = (Integer)props.getProperty(3);
		// A column count of 1 or less gives a single page shape instead of a group.
		if(intValue > 1)
		{
			GroupShape group = new GroupShape(c);
			group.setWidth(bounds.width / 12700.0);
			group.setHeight(bounds.height / 12700.0);
			double d = bounds.width / intValue;
			double d2 = 0;
			ContainerShape[] ls = new ContainerShape[intValue];
			for(int i1 = 0; i1 < intValue; i1++)
			{
				// Each column width is scaled into the group's local coordinate width; for example
				// 3 columns over width 381000 give 127000, which is a third of the local width. A
				// zero group width gives every column the whole local width.
				double d3 = app.codec.MathUtil.isZero(group.getWidth())
					? (int)group.getCachedLocalSize()
					: (d / 12700.0) / group.getWidth() * (int)group.getCachedLocalSize();
				// the upper 32 bits of the cached size hold the height
				double d4 = (int)(group.getCachedLocalSize() >>> 32);
				ls[i1] = buildPage(layout, c, d3, d4, d2, i1 == 0);
				// The spacing from property 10 is split evenly between the two sides of each
				// column; the outer sides of the first and last column are overwritten after the
				// loop.
				ls[i1].getMargins().setRight(((Integer)props.getProperty(10)).intValue() / 12700.0 / 2);
				ls[i1].getMargins().setLeft( ((Integer)props.getProperty(10)).intValue() / 12700.0 / 2);
				ls[i1].setTextAnchor(i1+1);
				if(intValue > ls[i1].getTextRotation()) ls[i1].setRotation(ls[i1].getTextRotation()+1);
				group.appendChild(ls[i1]);
				// d2 carries the running offset, so each column starts where the previous one
				// ended.
				d2 += d3;
			}
			
			ls[0].getMargins().setRight(props.getCellProperties().y / 12700.0);
			ls[intValue - 1].getMargins().setLeft(props.getCellProperties().endSpacing / 12700.0);
			// Only the last column gets the line-break adjustment.
			adjustLineBreak(ls[intValue - 1], props);
			return group;
		}
		
		ContainerShape l = buildPage(layout, c, bounds.width / 12700.0,
			bounds.height / 12700.0, 0, true);
		adjustLineBreak(l, props);
		return l;
	}

	public static CellStyle createSection(StyleSlot[] slots, Color2 color1, Color2 color2, boolean useSlots)
	{
		// Without slots this falls back to a shading style; with slots, color1 goes to color2 and
		// color2 to color1.
		if(!useSlots || slots == null) return createShadingStyle(color1);
		CellStyle k = new CellStyle();
		k.beforeChange();
		k.mnemonic = 8;
		k.beforeChange();
		k.color2 = color1;
		k.beforeChange();
		k.color1 = color2;
		return k;
	}
	
	public static void writeFrameWrap(Shape m, XmlElementWriter jd)
	{
		AttributeMap props = m.propertyMap;
		
		String animType = "";
		// The wrap type is looked up only when property 4097 is set; otherwise it stays empty.
		if(props.contains(4097)) animType = AttrValues.WRAP_TYPES.nameOf(m.getLayoutMode(), "");
		
		if(m.propertyMap.contains(4097))
		{
			AttributeWriter aj = new AttributeWriter(jd);
			String animDir = PositionMapper.toHorizontalAnchor(m.getAnimationType());
			// An anchor of "text" counts as no anchor and is not written.
			if("text".equals(animDir)) animDir = "";
			String animDir2 = PositionMapper.toVerticalAnchor(m.getAnimationDirection());
			if("text".equals(animDir2)) animDir2 = "";
			
			String mirrored = "";
			if(props.contains(4098)) mirrored = AttrValues.WRAP_SIDES.nameOf(m.getTabStop(), "");
			
			if(m.isInline())
			{
				// Inline shapes get a wrap element only when anchored to char and line.
				if("char".equals(animDir) && "line".equals(animDir2))
				{
					jd.startElement("w10:wrap");
					aj.writeProperty("type", animType);
					jd.endElement(false);
				}
			}
			else if(StringUtil.hasText(animType))
			{
				jd.startElement("w10:wrap");
				aj.writeProperty("type", animType);
				aj.writeProperty("side", mirrored);

				jd.endElement(false);
			}
			else if(StringUtil.hasText(animDir) || StringUtil.hasText(animDir2))
			{
				boolean v3 = StringUtil.hasText(mirrored);
				boolean anchorX = isKnownAnchor(animDir);
				boolean anchorY = isKnownAnchor(animDir2);
				if(v3 || anchorX || anchorY)
				{
					jd.startElement("w10:wrap");
					aj.writeProperty("side", mirrored);
					
					if(anchorX) aj.writeProperty("anchorx", animDir);
					if(anchorY) aj.writeProperty("anchory", animDir2);
					
					jd.endElement(false);
				}
			}
		}
		
		// The anchor lock is written for visible shapes whether or not property 4097 is set.
		if(m.isVisible())
		{
			TextMathUtils.applyStringsToSinkJd(jd, "w10:anchorlock", null, false);
		}
	}
	
	public static void writeProtStart(Disposable context, EditContext k)
	{
		TagWriter writer = context.writer;
		writer.openGroup();
		writer.writeControl("\\*\\protstart");
		writer.writeText(buildColorTag(context, k), 0);
		if(k.isColumnRange())
		{
			// The first column is the low 7 bits of the foreground value, for example 0x85 gives
			// 5; the last column is written one-based.
			writer.writeControlValue("\\bkmkcolf", k.foreground & 0x7f);
			writer.writeControlValue("\\bkmkcoll", k.getLastColumn() + 1);
		}
		
		writer.closeGroup();
	}
	
	public static DocumentNode[] convertRuns(DrawingRun run, Document3 c)
	{
		TextRun textRun = (TextRun.class.isInstance(run) ? (TextRun)run : null);
		if(textRun != null)
		{
			TextFormat uu = buildShapeProperties(textRun.getRunProperties(), c.getDefaults());
			// Vertical tabs become line breaks before the text is split.
			String s = textRun.getText().replace(CharUtil.VERTICAL_TAB, CharUtil.LINE_BREAK);
			
			boolean hasBidi = false;
			for(int i1 = 0; i1 < s.length(); i1++)
			{
				if(BidiChars.isBidiChar(s.charAt(i1)))
				{
					hasBidi = true;
					break;
				}
			}
			// Without any bidi character the whole text becomes one node that uses the built
			// format directly.
			if(!hasBidi) return new DocumentNode[] { new FormatState(c, s, uu) };
			
			ArrayList<TokenMatch> list = new BidiResolver(s, -1, null).computeRuns((Boolean)textRun.owner.getProperties().getAttribute(10));
			DocumentNode[] ls = new DocumentNode[list.size()];
			
			for(int i1 = 0; i1 < list.size(); i1++)
			{
				TokenMatch match = list.get(i1);
				// Each segment gets its own copy of the format so the right-to-left changes below
				// stay in that segment.
				TextRunNode drun = new FormatState(c, match.text, (TextFormat)uu.copy());
				if(match.isRightToLeft())
				{
					drun.format.setAttribute(265, ColorValue2.ENABLED);
					drun.format.setPaddingLeft(drun.format.getIndent());
					drun.format.setAttribute(250, drun.format.getHighlightColor());
					drun.format.setAttribute(260, drun.format.getForegroundColor());
				}
				
				ls[i1] = drun;
			}
			
			return ls;
		}
		
		DrawingRun breakRun = (LongUtils.class.isInstance(run) ? (LongUtils)run : null);
		if(breakRun != null)
		{
			TextRunNode drun = new FormatState(c, CharUtil.LINE_BREAK);
			buildShapeProperties(breakRun.getRunProperties(), c.getDefaults()).applyTo(drun.format, null);
			return new DocumentNode[] { drun };
		}
		
		ShapeGroup group = (ShapeGroup.class.isInstance(run) ? (ShapeGroup)run : null);
		if(group != null)
		{
			TextNode2 d = new TextNode2(c, group.owner);
			buildShapeProperties(group.getRunProperties(), c.getDefaults()).applyTo(d.format, null);
			for(DrawingRun child : group.children)
			{
				DocumentNode[] ts = convertRuns(child, c);
				for(DocumentNode node : ts) d.appendChild(node);
			}
			
			return new DocumentNode[] { d };
		}
		
		PlainTextRun plainRun = (!PlainTextRun.class.isInstance(run) ? null : (PlainTextRun)run);
		if(plainRun != null)
		{
			TextFormat uu = buildShapeProperties(plainRun.getRunProperties(), c.getDefaults());
			return new DocumentNode[] { new FormatState(c, plainRun.getText(), uu) };
		}
		
		// Run kinds not handled above produce no nodes.
		return new DocumentNode[0];
	}

	public static Diagnostic describeNode(String s, Object o)
	{
		Object[] os = new Object[2];
		os[0] = s;
		String format = "";
		if(o instanceof DocumentNode)
		{
			DocumentNode start = (DocumentNode)o;
			if(start != null)
			{
				StringBuilder builder = new StringBuilder();
				// Builds the path from the node outward through its ancestors; body nodes are
				// skipped and the walk stops before the document or glossary document.
				for(DocumentNode node = start; node != null; node = node.getParentNode())
				{
					if(node.getNodeType() == 3) continue;
					if(node.getNodeType() == 1) break;
					if(node.getNodeType() == 29) break;
					if(node != start) builder.append(", ");
					Object[] parts = new Object[2];
					String typeName;
					switch(node.getNodeType())
					{
						case 0: typeName =  "Any"; break;
						case 1: typeName =   "Document"; break;
						case 2: typeName =   "Section"; break;
						case 3: typeName =      "Body"; break;
						case 4: 
						{
							switch(((ListItemNode)node).getKind())
							{
								case 0: typeName =  "Even Page Header"; break;
								case 1: typeName =  "Primary Header"; break;
								case 2: typeName =  "Even Page Footer"; break;
								case 3: typeName =  "Primary Footer"; break;
								case 4: typeName =  "First Page Header"; break;
								case 5: typeName =  "First Page Footer"; break;
								default: typeName = "Undefined"; break;
							}
							break;
						}
						case 5: typeName =     "Table"; break;
						case 6: typeName =       "Row"; break;
						case 7: typeName =      "Cell"; break;
						case 8: typeName = "Paragraph"; break;
						case 9: typeName = "Bookmark Start"; break;
						case 10: typeName =  "Bookmark End"; break;
						case 17: typeName =  "Group Shape"; break;
						case 18: typeName =  ((ContainerShape)node).shapeKind == 1 ? "Shape" : "DrawingML Object"; break;
						case 19: case 31: case 32: typeName =  "Comment"; break;
						case 20: typeName =  ((NoteNode)node).noteType == 0 ? "Footnote" : "Endnote"; break;
						case 21: typeName =  "Run"; break;
						case 22: case 23: case 24: typeName =  "Field"; break;
						case 25: typeName = "Form Field"; break;
						case 26: typeName =  "Special Character"; break;
						case 27: typeName =  "Smart Tag"; break;
						case 28: typeName =  "Structured Document Tag"; break;
						case 29: typeName =  "Glossary Document"; break;
						case 30: typeName =  "Building Block"; break;
						case 33: typeName =  "OfficeMath Object"; break;
						case 35: typeName =  "System"; break;
						case 36: typeName =  "Null"; break;
						default: typeName =  "Undefined";
					}
					parts[0] = typeName;
					
					switch(node.getNodeType())
					{
						case 9: parts[1] = MessageFormatter.format(" '{0}'", ((BookmarkStartNode)node).name);
							break;
						case 10: parts[1] = MessageFormatter.format(" '{0}'", ((BookmarkEndNode)node).name);
							break;
						case 17:
						case 18:
						{
							Shape m = (Shape)node;
							parts[1] = m.shapeKind == 1
								? MessageFormatter.format(" Id:{0} '{1}'", m.getTextRotation(), m.getName())
								: MessageFormatter.format(" {0}x{1}", m.getWidth(), m.getHeight());
							break;
						}
						case 19:
						{
							Annotation annotation = (Annotation)node;
							parts[1] = MessageFormatter.format(" Id:{0} '{1}'", annotation.revision, StringUtil.truncate(annotation.getText()));
							break;
						}
						case 21:
						{
							parts[1] = MessageFormatter.format(" '{0}'", StringUtil.truncate(node.getText()));
							break;
						}
						case 26:
						{
							String p0 = ((Child)node).text;
							Object[] v = new Object[1];
							byte[] buffer = new byte[2];
							// The first character is written as four hex digits, high byte first.
							buffer[1] = (byte)(p0.charAt(0) & 0xFF);
							buffer[0] = (byte)((p0.charAt(0) >> 8) & 0xFF);
							v[0] = StringUtil.toHex(buffer, 0, 2, false);
							parts[1] = MessageFormatter.format(" '\\x{0}'", v);
							break;
						}
						case 31: parts[1] = MessageFormatter.format(" Id:{0}", ((RangeStartNode)node).id);
							break;
						case 32: parts[1] = MessageFormatter.format(" Id:{0}", ((Layout)node).id);
							break;
						case 2: case 5: case 6: case 7: case 8:
						{
							// 1-based position among the siblings of the same node type
							Object[] v = new Object[1];
							NodeUtil.requireNode(node);
							
							int count = 1;
							DocumentNode sibling = node.getParentNode().getFirstChild();
							while(sibling != null && sibling != node)
							{
								if(sibling.getNodeType() == node.getNodeType()) count++;
								sibling = sibling.nextInOrder();
							}
							v[0] = Integer.toString(count);
							parts[1] = MessageFormatter.format(" {0}", (Object[])v);
							break;
						}
						default: parts[1] = "";
					}
					
					String concat = MessageFormatter.format("{0}{1}", parts);
					if(concat != null) builder.append(concat);
				}
				
				format = builder.toString();
			}
		}
		
		// When no path was built, the message is only the given text.
		os[1] = StringUtil.hasText(format) ? TextMathUtils.concatTwoStrings("\r\n\tAt ", format) : format;
		String s2 = MessageFormatter.format("{0}{1}", os);
		return new Diagnostic(65536, 1, s2);
	}
}
