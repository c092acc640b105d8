/*
 * Reads table-property XML into a RowProperties. writeTableProperties runs the full mode, which
 * resets the target and seeds defaults. writeTablePropertyList handles style, floating position,
 * overlap, direction and band sizes, and passes every other child to writeTableProperty. That
 * method covers width, alignment, spacing, indent, borders, shading, layout, cell margins, look
 * and annotations. Names without a case are skipped.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;

/**
 * Reads table-property elements into RowProperties. Every switch matches on a position in
 * tableAttributeNames, so the table order and the case labels must change together.
 */
public final class TableStyleWriter {

	/**
	 * Indices 0–6 are handled by writeTablePropertyList, 7–16 are tblpPr attribute names, 17–26
	 * are handled by writeTableProperty, and 27–32 are border and margin child names; for example,
	 * "jc" is 18.
	 */
	public static final ContentTypeTable tableAttributeNames = new ContentTypeTable(
		"tblStyle", "tblpPr", "tblOverlap", "tblRtl", "bidiVisual", "tblStyleRowBandSize", "tblStyleColBandSize", "leftFromText",
		"rightFromText", "topFromText", "bottomFromText", "vertAnchor", "horzAnchor", "tblpXSpec", "tblpX",
		"tblpYSpec", "tblpY", "tblW", "jc", "tblCellSpacing", "tblInd", "tblBorders", "shd",
		"tblLayout", "tblCellMar", "tblLook", "annotation", "top", "left", "bottom", "right",
		"insideH", "insideV");

	public static void writeTableProperty(RowProperties props, ReadContext loader) {
		XmlReader reader = loader.getReader();
		switch (tableAttributeNames.indexOf(reader.getLocalName())) {
			case 17:
				props.setProperty(4230, reader.readWidth(null));
				break;
			case 18:
				props.setAlignment(KeywordMapper.parseAndApply(reader.getAttribute("val", null), null));
				break;
			case 19:
				LengthOrPercent percent = reader.readSpacing(null);
				// Only the numeric value of the spacing is kept, and nothing is stored if reading
				// yields null.
				if (percent != null)
					props.setProperty(4290, percent.value);
				break;
			case 20:
				props.setProperty(4340, reader.readIndent(null));
				break;
			case 21:
				// Border sides map to ids 4050 to 4100 in steps of 10: top 4050, left 4060, bottom
				// 4070, right 4080, insideH 4090, insideV 4100.
				while (reader.nextChild("tblBorders", 0)) {
					switch (tableAttributeNames.indexOf(reader.getLocalName())) {
						case 27:
							props.setProperty(4050, reader.readBorder());
							break;
						case 28:
							props.setProperty(4060, reader.readBorder());
							break;
						case 29:
							props.setProperty(4070, reader.readBorder());
							break;
						case 30:
							props.setProperty(4080, reader.readBorder());
							break;
						case 31:
							props.setProperty(4090, reader.readBorder());
							break;
						case 32:
							props.setProperty(4100, reader.readBorder());
							break;
						default:
							reader.skipElement();
							break;
					}
				}
				break;
			case 22:
				props.setProperty(4330, reader.readShading());
				break;
			case 23:
				// Property 4240 is true unless the type attribute is exactly "Fixed"; without the
				// attribute it is left unchanged.
				while (reader.moveToNextAttribute()) {
					if ("type".equals(reader.getLocalName()))
						props.setProperty(4240, !"Fixed".equals(reader.getValue()));
				}
				break;
			case 24:
				while (reader.nextChild("tblCellMar", 0)) {
					// Only the four sides set margins; insideH and insideV are skipped here.
					switch (tableAttributeNames.indexOf(reader.getLocalName())) {
						case 27:
							props.setTopMargin(reader.readIndent(null));
							break;
						case 28:
							props.setLeftMargin(reader.readIndent(null));
							break;
						case 29:
							props.setBottomMargin(reader.readIndent(null));
							break;
						case 30:
							props.setRightMargin(reader.readIndent(null));
							break;
						default:
							reader.skipElement();
							break;
					}
				}
				break;
			case 25:
				String look = reader.getAttribute("val", null);
				char[] chars = CharConstants.CHARS;
				int i = AlignmentUtil.toCodePoint(look);
				RowProperties defaults = RowProperties.DEFAULT;
				// XOR with 0x600 means a code point of 0 stores 1536, the same value that full
				// mode seeds before reading.
				props.setProperty(4140, i ^ 0x600);
				break;
			case 26:
				AnnotationReader.read(loader, props, true);
				break;
			default:
				reader.skipElement();
				break;
		}
	}

	public static void writeTablePropertyList(RowProperties props, ReadContext loader, boolean setOnly) {
		XmlReader reader = loader.getReader();
		reader.resetAttributes();
		// In skipping mode the whole element is passed over before anything is changed.
		if (loader.options.isSkipping()) {
			reader.skip();
			return;
		}
		if (!setOnly) {
			// Full mode clears earlier values; setOnly keeps them and ignores tblpPr entirely.
			props.reset();
			props.setProperty(4140, 1536);
		}
		String elementName = reader.getLocalName();
		while (reader.nextChild(elementName)) {
			switch (tableAttributeNames.indexOf(reader.getLocalName())) {
				case 0:
					props.setStyle(loader.resolveStyle(reader.getAttribute("val", null), 11));
					break;
				case 1:
					if (!setOnly) {
						// Any attribute name outside indices 7–16 throws IllegalArgumentException
						// and aborts the read.
						while (reader.moveToNextAttribute()) {
							switch (tableAttributeNames.indexOf(reader.getLocalName())) {
								case 7:
									props.setProperty(4210, reader.getIntValue());
									break;
								case 8:
									props.setProperty(4270, reader.getIntValue());
									break;
								case 9:
									props.setProperty(4220, reader.getIntValue());
									break;
								case 10:
									props.setProperty(4280, reader.getIntValue());
									break;
								case 11:
									props.setProperty(4160, PositionMapper.VERTICAL_ANCHORS.parse(reader.getValue(), 0));
									break;
								case 12:
									props.setProperty(4150, PositionMapper.parseHorizontalAnchor(reader.getValue()));
									break;
								case 13:
									props.setProperty(4180, PositionMapper.parseHorizontalAlign(reader.getValue()));
									break;
								case 14:
									// The X and Y offsets go through LayoutUtil.setOffset instead
									// of being stored directly.
									LayoutUtil.setOffset(props, 4170, reader.getIntValue());
									break;
								case 15:
									props.setProperty(4200, PositionMapper.parseVerticalAlign(reader.getValue()));
									break;
								case 16:
									LayoutUtil.setOffset(props, 4190, reader.getIntValue());
									break;
								default:
									throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: "
										+ reader.getLocalName());
							}
						}
					}
					break;
				case 2:
					// Only "Never" turns property 4350 off; other values leave it unchanged.
					if ("Never".equals(reader.getAttribute("val", null)))
						props.setProperty(4350, false);
					break;
				case 3:
					reader.skipElement();
					break;
				case 4:
					props.setProperty(4380, reader.readOnOff());
					break;
				case 5:
					props.setProperty(4500, reader.readInt());
					break;
				case 6:
					props.setProperty(4510, reader.readInt());
					break;
				default:
					// The reader is still on this child, so the delegate reads it in place.
					TableStyleWriter.writeTableProperty(props, loader);
					break;
			}
		}
	}

	public static void writeTableProperties(RowProperties props, ReadContext loader) {
		writeTablePropertyList(props, loader, false);
	}
}
