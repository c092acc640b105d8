package app.layout;

import app.codec.DataWriter;
import app.codec.GeometryUtil;
import app.codec.LongList;
import app.codec.LruCache;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.TabAlignments;
import app.codec.XmlWriterBase;
import app.layout.pb.Holder;

public final class LabelUtil
{
	public static LruCache<ShapeTypeInfo> cache;

	/**
	 * Writes one tag per recognised key, in the map's order; unknown keys are skipped. Each value
	 * is cast to the type its key expects, so a mismatched value throws ClassCastException.
	 */
	public static void writeMathProperties(AttributeMap paramAttributes, TagWriter writer)
	{		
		for(int i = 0; i < paramAttributes.getCount(); i++)
		{
			int key;
			Object value;
			key = paramAttributes.getKey(i);
			value = paramAttributes.getValue(i);
			switch(key)
			{
			
			case 15010:
				writer.writeIntObj("\\mjc", (Integer)value);
				break;
			case 15140:
				// Only a true value writes \maln; false writes nothing.
				if (((Boolean)value).booleanValue())
					writer.writeEmptyTag("\\maln");
				break;
			case 15150:
				writer.writeInt("\\mbrk", ((BreakSetting)value).value);
				break;
			
			case 15090:
				writer.writeTag("\\mstrikeBLTR", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15120:
				writer.writeTag("\\mstrikeV", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15110:
				writer.writeTag("\\mstrikeTLBR", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15100:
				writer.writeTag("\\mstrikeH", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15130:
				writer.writeTag("\\mopEmu", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15040:
			// Three keys share the \mchr tag.
			case 15045:
			case 15280:
				writeTextWithChar(writer, "\\mchr", ((Character)value).charValue());
				break;
			case 15200:
				writeTextWithChar(writer, "\\msepChr", ((Character)value).charValue());
				break;
			case 15180:
				writeTextWithChar(writer, "\\mbegChr", ((Character)value).charValue());
				break;
			case 15190:
				writeTextWithChar(writer, "\\mendChr", ((Character)value).charValue());
				break;
			case 15160:
				writer.writeTag("\\mnoBreak", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15050:
				writer.writeTag("\\mhideBot", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15060:
				writer.writeTag("\\mhideTop", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15080:
				writer.writeTag("\\mhideRight", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15070:
				writer.writeTag("\\mhideLeft", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15310:
				writer.writeTag("\\mshow", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15260:
				writer.writeInt("\\mrSp", (Integer)value);
				break;
			case 15270:
				writer.writeInt("\\mrSpRule", (Integer)value);
				break;
			case 15480:
				writer.writeInt("\\mcSp", (Integer)value);
				break;
			case 15210:
				writer.writeTag("\\mgrow", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15170:
				writer.writeTag("\\mdiff", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15220:
				int intValue = (Integer)value;
				writer.writeTag("\\mshp", LocaleTables.shapes.getName(intValue, ""), 0);
				break;
			case 15470:
				writer.writeTag("\\mplcHide", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15540:
				writer.writeTag("\\mdegHide", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15550:
				writer.writeTag("\\malnScr", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15520:
				writer.writeTag("\\msubHide", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15530:
				writer.writeTag("\\msupHide", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15500:
				writer.writeInt("\\mcGp", (Integer)value);
				break;
			case 15490:
				writer.writeInt("\\mcGpRule", (Integer)value);
				break;
			case 15300:
				// A value of 1 writes no \mvertJc tag.
				if (((Integer)value).intValue() != 1)
					writer.writeTag("\\mvertJc", LocaleTables.verticalJustifications.getName(((Integer)value).intValue(),""), 0);
				break;
			case 15230:
				// Only 0 maps to top; every other value, negatives included, writes bot.
				if (((Integer)value).intValue() == 0) {
					writer.writeTag("\\mbaseJc", "top", 0);
				}
				else {
					writer.writeTag("\\mbaseJc", "bot", 0);
				}
				break;
			case 15250:
				writer.writeTag("\\mobjDist", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15240:
				writer.writeTag("\\mmaxDist", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15450:
				writer.writeTag("\\mzeroWid", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15340:
				writer.writeTag("\\mzeroDesc", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15330:
				writer.writeTag("\\mzeroAsc", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15320:
				writer.writeTag("\\mtransp", ((Boolean)value).booleanValue() ? "on" : "off", 0);
				break;
			case 15460:
				writer.writeTag("\\mtype", LocaleTables.types.getName(((Integer)value).intValue(), ""), 0);
				break;
			case 15510:
				int b = (Integer)value;
				writer.writeTag("\\mlimLoc", LocaleTables.limitLocationName(b), 0);
				break;
			case 15030:
			case 15290:
				writer.writeTag("\\mpos", LocaleTables.positions.getName(((Integer)value).intValue(), ""), 0);
				break;
			default:
				break;
			}
				
		}
		
	}
	/**
	 * Only a single-value argument is accepted; any other count gives null.
	 */
	public static LabelValue parseMeasure(MathArgument paramMathArgument)
	{
		if (paramMathArgument.getValueCount() != 1)
			return null;
		CssValue measurement = paramMathArgument.getFirstValue();
		// Kind 5 is read as a percentage capped at 600, so 750 becomes 600. Other kinds are
		// converted to points and capped at 1584. Negative input gives null before clamping, so
		// the lower bound of 0 never changes a value.
		if (measurement.kind == 5)
		{
			double d = measurement.getNumericValue();
			return d < 0.0D ? null : LabelValue.fromPercent(MathUtil.clamp(d, 0.0D, 600.0D));
		} else {
			double d = MeasureConverter.toPoints(measurement);
			return d < 0.0D ? null : LabelValue.fromDistance(MathUtil.clamp(d, 0.0D, 1584.0D));
		}
	}
	public static PictureElement readDrawing(DataRowSource dataRowSource)
	{
		PictureElement pictureElement = new PictureElement();
		pictureElement.content = new PictureContent();
		// Property 442 must hold a Boolean and property 4110 a byte array, or the casts throw.
		pictureElement.enabled = (Boolean)dataRowSource.getShape().getProperty(442);
		byte[] bytes = (byte[])dataRowSource.getShape().getProperty(4110);
		pictureElement.getData().rawData = bytes;
		addOpacityItem(dataRowSource.getShape(), pictureElement.getData().getNodes());
		return pictureElement;
	}
	public static void writeDiagramParts(Frame paramDrawingPart, WriteContext context)
	{
		XmlWriter xmlWriter = context.writer;
		xmlWriter.startElement("dgm:relIds");
		xmlWriter.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getMode() == 2));
		xmlWriter.writeAttribute("xmlns:r", NumberUtils.namespace(0, context.getMode() == 2));
		String dgmRelIdClr = null;
		Paragraph paragraph = ((NodeWrapper)paramDrawingPart).dataModel;
		Shape shape1 = paragraph.drawing;
		// The drawing part goes first so its relationship id is known when the data model's
		// extension list is written. Without a drawing, dgmRelIdClr stays null and the extension
		// entry is left as it was.
		if (shape1 != null)
		{
			Holder<String> relationId = new Holder<>(null);
			XmlWriter xmlWriter0 = appendFormattedElement(context, PackageOptions.partName(38, context.getMode() == 2), "application/vnd.ms-office.drawingml.diagramDrawing+xml", "/word/diagrams/drawing{0}.xml", relationId);
			dgmRelIdClr = relationId.value;
			// Each part pushes the current writer and points context.writer at the new part, so
			// helpers that write through the context land in that part. Every push is followed by
			// close and finishPart before the next part starts.
			context.writerStack.push(context.writer);
			context.writer = xmlWriter0;
			xmlWriter0.header.setStandalone("\"yes\"");
			xmlWriter0.startElement("dsp:drawing");
			xmlWriter0.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getMode() == 2));
			xmlWriter0.writeAttribute("xmlns:dsp", NumberUtils.namespace(24, context.getMode() == 2));
			xmlWriter0.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getMode() == 2));
			DrawingMLWriter.writeShapeTree("dsp:spTree", shape1, context);
			xmlWriter0.close();
			context.finishPart();
		}
		Holder<String> relationId = new Holder<>(null);
		XmlWriter xmlWriter1 = appendFormattedElement(context, PackageOptions.partName(23, context.getMode() == 2), "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml", "/word/diagrams/data{0}.xml", relationId);
		String dgmRelId = relationId.value;
		context.writerStack.push(context.writer);
		context.writer = xmlWriter1;
		xmlWriter1.header.setStandalone("\"yes\"");
		xmlWriter1.startElement("dgm:dataModel");
		xmlWriter1.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getMode() == 2));
		xmlWriter1.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getMode() == 2));
		DrawingMLWriter.writePointList(paragraph.points, context);
		DrawingMLWriter.writeConnectionList(paragraph.connections, context);
		DrawingMLWriter.writeBackground(paragraph.background, context);
		DrawingMLWriter.writeWhole(paragraph.whole, context);
		if (paragraph.hasExtensionList() && StringUtil.isNotEmpty(dgmRelIdClr))
		{
			ExtensionEntry extensionEntry = paragraph.extensions.find("http://schemas.microsoft.com/office/drawing/2008/diagram");
			// This changes the entry inside the model's own extension list, so the new id stays on
			// paragraph.extensions after the call.
			if (extensionEntry != null)
				extensionEntry.relationshipId = dgmRelIdClr;
		}
		ExtLstWriter.write("dgm", null, paragraph.extensions, context);
		xmlWriter1.close();
		context.finishPart();
		Cursor3 cursor3 = ((NodeWrapper)paramDrawingPart).layout;
		Holder<String> relationId1 = new Holder<>(null);
		XmlWriter xmlWriter3 = appendFormattedElement(context, PackageOptions.partName(24, context.getMode() == 2), "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml", "/word/diagrams/layout{0}.xml", relationId1);
		String diagramLayoutRelId = relationId1.value;
		context.writerStack.push(context.writer);
		context.writer = xmlWriter3;
		xmlWriter3.header.setStandalone("\"yes\"");
		xmlWriter3.startElement("dgm:layoutDef");
		xmlWriter3.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getMode() == 2));
		xmlWriter3.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getMode() == 2));
		xmlWriter3.writeAttribute("uniqueId", cursor3.uniqueId);
		xmlWriter3.writeAttribute("minVer", cursor3.minVer);
		xmlWriter3.writeAttribute("defStyle", cursor3.defStyle);
		writeLanguageValues("dgm:title", cursor3.titles, context);
		writeLanguageValues("dgm:desc", cursor3.descriptions, context);
		writeCategoryList(cursor3.categories, context);
		DrawingMLWriter.writeSampleData("dgm:sampData", cursor3.sampleData, context);
		DrawingMLWriter.writeSampleData("dgm:styleData", cursor3.styleData, context);
		DrawingMLWriter.writeSampleData("dgm:clrData", cursor3.colorData, context);
		writeLayoutNode(cursor3.layoutNode, context);
		ExtLstWriter.write("dgm", null, cursor3.extensions, context);
		xmlWriter3.close();
		context.finishPart();
		StyleSheet3 styleSheet3 = ((NodeWrapper)paramDrawingPart).style;
		Holder<String> relationId2 = new Holder<>(null);
		XmlWriter xmlWriter2 = appendFormattedElement(context, PackageOptions.partName(25, context.getMode() == 2), "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml", "/word/diagrams/quickStyle{0}.xml", relationId2);
		String dgmRelIdData = relationId2.value;
		context.writerStack.push(context.writer);
		context.writer = xmlWriter2;
		xmlWriter2.header.setStandalone("\"yes\"");
		xmlWriter2.startElement("dgm:styleDef");
		xmlWriter2.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getMode() == 2));
		xmlWriter2.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getMode() == 2));
		xmlWriter2.writeAttribute("uniqueId", styleSheet3.uniqueId);
		xmlWriter2.writeAttribute("minVer", styleSheet3.minVer);
		writeLanguageValues("dgm:title", styleSheet3.titles, context);
		writeLanguageValues("dgm:desc", styleSheet3.descriptions, context);
		writeCategoryList(styleSheet3.categories, context);
		DrawingMLWriter.writeScene3d("dgm", styleSheet3.scene3d, context, false);
		StyleDef[] styleDef0Arr = styleSheet3.styleLabels;
		// Captured after context.writer was switched to the quick-style writer, so the style
		// labels go into that part.
		XmlWriterBase writer1 = context.writer;
		for (StyleDef styleDef0 : styleDef0Arr) {
			writer1.startElement("dgm:styleLbl");
			writer1.writeAttributeValue("name", styleDef0.name);
			DrawingMLWriter.writeScene3d("dgm", styleDef0.scene3d, context, false);
			DrawingMLWriter.writeShape3d("dgm", styleDef0.shape3d, context, false);
			StyleSlot2 styleSlot2 = styleDef0.textProperties;
			if (styleSlot2 != null) {
				XmlWriter w0 = context.writer;
				w0.startElement("dgm:txPr");
				CloneableDouble v;
				// txPr's child is closed only when writeFlagElement returns true. A null flatText
				// writes no flatTx at all.
				if ((v = styleSlot2.flatText) != null && w0.writeFlagElement("dgm:flatTx", "z", v.value)) {
					w0.endElement(false);
				}
				DrawingMLWriter.writeShape3d("a", styleSlot2.shape3d, context, false);
				w0.endElement(false);
			}
			writeShapeStyle("dgm", styleDef0.style, context);
			ExtLstWriter.write("dgm", null, styleDef0.extensions, context);
			writer1.endElement(false);
		}
		ExtLstWriter.write("dgm", null, styleSheet3.extensions, context);
		xmlWriter2.close();
		context.finishPart();
		StyleRegistry2 styleRegistry2 = ((NodeWrapper)paramDrawingPart).colors;
		Holder<String> relationId3 = new Holder<>(null);
		XmlWriter xmlWriterClr = appendFormattedElement(context, PackageOptions.partName(22, context.getMode() == 2), "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml", "/word/diagrams/colors{0}.xml", relationId3);
		String dgmRelIdCs = relationId3.value;
		context.writerStack.push(context.writer);
		context.writer = xmlWriterClr;
		xmlWriterClr.header.setStandalone("\"yes\"");
		xmlWriterClr.startElement("dgm:colorsDef");
		xmlWriterClr.writeAttribute("xmlns:dgm", NumberUtils.namespace(8, context.getMode() == 2));
		xmlWriterClr.writeAttribute("xmlns:a", NumberUtils.namespace(6, context.getMode() == 2));
		xmlWriterClr.writeOptionalAttribute("uniqueId", styleRegistry2.uniqueId, "");
		xmlWriterClr.writeOptionalAttribute("minVer", styleRegistry2.minVer, "");
		writeLanguageValues("dgm:title", styleRegistry2.titles, context);
		writeLanguageValues("dgm:desc", styleRegistry2.descriptions, context);
		writeCategoryList(styleRegistry2.categories, context);
		SlotConfig[] slotConfigs = styleRegistry2.styleLabels;
		XmlWriter styleSlotWriter = context.writer;
		for (SlotConfig styleSlot3 : slotConfigs) {
			styleSlotWriter.startElement("dgm:styleLbl");
			styleSlotWriter.writeAttribute("name", styleSlot3.name);
			DrawingMLWriter.writeColorList("dgm:fillClrLst", styleSlot3.fillColors, context);
			DrawingMLWriter.writeColorList("dgm:linClrLst", styleSlot3.lineColors, context);
			DrawingMLWriter.writeColorList("dgm:effectClrLst", styleSlot3.effectColors, context);
			DrawingMLWriter.writeColorList("dgm:txLinClrLst", styleSlot3.textLineColors, context);
			DrawingMLWriter.writeColorList("dgm:txFillClrLst", styleSlot3.textFillColors, context);
			DrawingMLWriter.writeColorList("dgm:txEffectClrLst", styleSlot3.textEffectColors, context);
			ExtLstWriter.write("dgm", null, styleSlot3.extensions, context);
			styleSlotWriter.endElement(false);
		}
		ExtLstWriter.write("dgm", null, styleRegistry2.extensions, context);
		xmlWriterClr.close();
		context.finishPart();
		// Relationship ids exist only after each part is created, so r:dm, r:lo, r:qs and r:cs are
		// added to the still-open relIds start tag once all parts are done. Nothing is written to
		// xmlWriter in between.
		xmlWriter.writeAttribute("r:dm", dgmRelId);
		xmlWriter.writeAttribute("r:lo", diagramLayoutRelId);
		xmlWriter.writeAttribute("r:qs", dgmRelIdData);
		xmlWriter.writeAttribute("r:cs", dgmRelIdCs);
		xmlWriter.endElement(false);
	}
	public static void writeOffset(String elementName, int offsetX, int offsetY, PropertySink writer)
	{
		writer.startElement(elementName);
		writer.writeIntAttribute("x", offsetX);
		writer.writeIntAttribute("y", offsetY);
		writer.endElement(false);
	}
	/**
	 * A null settings object or an empty resolved text falls back to the numeric reference i.
	 */
	public static FontReference resolveText(CloneableSettings cloneableSettings, int i, WriteOptions writeOptions)
	{
		String value = "";
		if (cloneableSettings != null) {
			value = TextResolver.resolve(cloneableSettings.getValue(), writeOptions);
		}
		return StringUtil.isNotEmpty(value) ? new FontReference(value) : new FontReference(i);
	}
	/**
	 * ucsFlag picks headEnd over tailEnd. schemaFlag switches the element and attribute names to
	 * the w14 prefix; otherwise the element uses "a" and the attributes have no prefix.
	 */
	public static void writeArrowEnds(BorderSpec border, PropertySink writer, boolean ucsFlag, boolean schemaFlag)
	{
		writer.startElement(MessageFormatter.format(ucsFlag ? "{0}:headEnd" : "{0}:tailEnd", schemaFlag ? "w14" : "a"));
		String attr1 = schemaFlag ? "w14:type" : "type";
		String val1 = EnumValues.arrowTypes.getName(border.type, "");
		// none for type and med for width and length are passed as the default values.
		writer.writeOptionalAttribute(attr1, val1, "none");
		String attr2 = schemaFlag ? "w14:w" : "w";
		String val2 = EnumValues.arrowWidths.getName(border.width, "");
		writer.writeOptionalAttribute(attr2, val2, "med");
		String attr3 = schemaFlag ? "w14:len" : "len";
		String val3 = EnumValues.arrowLengths.getName(border.length, "");
		writer.writeOptionalAttribute(attr3, val3, "med");
		writer.endElement(false);
	}
	// Writes a length-prefixed UTF-16 string, zero-padded to fieldSize bytes.
	public static void writeFixedString(String s, DataWriter w, int fieldSize)
	{
		// Two bytes of the field hold the length prefix, so at most fieldSize / 2 - 1 UTF-16 units
		// fit. With fieldSize 64 that is 31, so a 40-char string is cut to 31.
		int maxChars = fieldSize / 2 - 1;
		int len = Math.min(s.length(), maxChars);
		w.writeShort((short)len);
		byte[] bytes = Encodings.unicode(true).getBytes(s);
		// Only the first len characters' bytes are copied from the full encoding, which drops the
		// truncated tail.
		w.stream.write(bytes, 0, len * 2);
		// Pads so exactly fieldSize bytes are written. "abc" in a 64-byte field gives 2 + 6 data
		// bytes and 56 zero bytes. An empty string writes a zero length, then fieldSize - 2 zeros.
		int padLen = fieldSize - len * 2 - 2;
		w.stream.write(new byte[padLen], 0, padLen);
	}
	
	public static boolean isNonEmptyField(DrawingWriterBase writerBase)
	{
		// The kind is checked first, so the cast to FieldElement only runs for kind 19.
		return writerBase.getKind() == 19 && ((FieldElement)writerBase).instructions.length() != 0;
	}
	
	public static PointPath shiftSequence(PointPath data, final int offset, boolean movingRight)
	{
		// A zero offset returns the same instance, not a new path.
		if (offset == 0)
			return data;
		// direction codes: 'r', 'l', 'b', 't'
		int direction;
		if (movingRight)
			direction = offset >= 0 ? 114 : 108;
		else
			direction = offset >= 0 ? 98 : 116;
		
		// The path is treated as closed, because the modulo pairs the last point with the first.
		// An empty path yields an empty result without reaching the modulo.
		long[] dataCopy = data.toArray();
		LongList arrayBuilder = new LongList();
		for (int i = 0; i < dataCopy.length; i++)
		{
			long pt = dataCopy[i];
			long next = dataCopy[(i + 1) % dataCopy.length];
			boolean flag;
			// flag marks segments copied unchanged. For 'r' and 'l' it compares the high halves of
			// the two packed points, and for 'b' and 't' the low halves.
			switch (direction)
			{
			case 114:
				flag = (int)(next >> 32) <= (int)(pt >> 32);
				break;
			case 108:
				flag = (int)(next >> 32) >= (int)(pt >> 32);
				break;
			case 98:
				flag = (int)next >= (int)pt;
				break;
			case 116:
				flag = (int)next <= (int)pt;
				break;
			default:
				throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: direction");
			}
			// Every segment emits both endpoints, so the result holds two points per input point;
			// 4 points give 8. Each emitted point is rebuilt through pack from its low and high
			// halves.
			if (flag)
			{
				arrayBuilder.add(GeometryUtil.pack((int)pt, (int)(pt >> 32)));
				pt = GeometryUtil.pack((int)next, (int)(next >> 32));
			}
			else if (movingRight)
			{
				if ((int)(pt >> 32) == (int)(next >> 32))
					continue;
				// Moving right shifts the low half by offset and keeps the high half. An offset of
				// 5 turns a low half of 10 into 15.
				arrayBuilder.add(GeometryUtil.pack((int)pt + offset, (int)(pt >> 32)));
				pt = GeometryUtil.pack((int)next + offset, (int)(next >> 32));
			}
			else
			{
				if ((int)pt == (int)next)
					continue;
				// Otherwise the high half is shifted and the low half kept.
				arrayBuilder.add(GeometryUtil.pack((int)pt, (int)(pt >> 32) + offset));
				pt =  GeometryUtil.pack((int)next, (int)(next >> 32) + offset);
			}
			arrayBuilder.add(pt);
		}
		
		return new PointPath(arrayBuilder, true);
	}
	public static void writeAxisAttrs(GlyphRenderer glyphRenderer, XmlWriter xmlWriter)
	{
		Object raw;
		{
			// Each array is joined with spaces and then trimmed, so two entries give "x y" with no
			// trailing space. An empty array gives an empty string.
			int[] values = glyphRenderer.axes;
			TabAlignments enumConverter = IterationValues.table;
			StringBuilder sb = new StringBuilder();
			for (int value : values) {
				sb.append(IterationValues.axisTypes.getName(value, ""));
				sb.append(' ');
			}
			raw = MessageFormatter.trim(sb.toString());
		}
		xmlWriter.writeOptionalAttribute("axis", (String)raw, "none");
		
		{
			int[] values = glyphRenderer.pointTypes;
			StringBuilder sb = new StringBuilder();
			for (int value : values) {
				sb.append(IterationValues.pointTypeName(value));
				sb.append(' ');
			}
			raw = MessageFormatter.trim(sb.toString());
		}
		xmlWriter.writeOptionalAttribute("ptType", (String)raw, "all");
		
		{
			boolean[] values = glyphRenderer.hideLastTransitions;
			StringBuilder sb = new StringBuilder();
			for (boolean value : values) {
				sb.append(value ? "true" : "false");
				sb.append(' ');
			}
			raw = MessageFormatter.trim(sb.toString());
		}
		xmlWriter.writeOptionalAttribute("hideLastTrans", (String)raw, "true");
		
		raw = IterationValues.formatNumber(glyphRenderer.start);
		xmlWriter.writeOptionalAttribute("st", (String)raw, "1");
		
		raw = IterationValues.formatNumber(glyphRenderer.count);
		xmlWriter.writeOptionalAttribute("cnt", (String)raw, "0");
		
		raw = IterationValues.formatNumber(glyphRenderer.step);
		xmlWriter.writeOptionalAttribute("step", (String)raw, "1");
	}
	}
