/*
 * Reads the attributes of the current VML element into a shape's propertyMap. Each attribute's
 * index in vmlAttributeNames selects a property id in 512–529 or 574–575. Unsupported names raise
 * a warning and are otherwise ignored. applyCoordinatePair stores one or two parsed measures.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ColorConverter;
import app.codec.ContentTypeTable;
import app.codec.MathUtil;
import app.codec.MessageFormatter;

public final class VmlShapeReader extends VmlImporterBase {

	public static void readShapeProperties(Shape shape, XmlReader reader) {
		attributes:
		while(reader.moveToNextAttribute()) {
			String text = reader.getValue();
			switch(vmlAttributeNames.indexOf(reader.getLocalName())) {
				case 0:
					try {
						VmlImporterBase.setBoolean(shape, 574, text);
					}catch(IllegalStateException e) {
						shape.propertyMap.put(574, true);
					}
					break;
				case 1:
					shape.propertyMap.put(512, Section.types.lookup(text, 0));
					break;
				case 2:
					shape.propertyMap.put(513, ColorConverter.parse(text));
					break;
				case 3:
					shape.propertyMap.put(514, ColorConverter.parse(text));	
					break;
				case 4:
					VmlImporterBase.setFixed(shape, 516, text);
					break;
				case 5:
					VmlImporterBase.setPointPair(shape, 528, 529, text);
					break;
				case 6:
					applyCoordinatePair(shape, 517, 518, text);
					break;
				case 7:
					applyCoordinatePair(shape, 519, 520, text);
					break;
				case 8:
					// When the entries run out, `continue attributes` moves on to the next
					// attribute. For example, "1,0,0,1,0.5" sets 521–524, stores round(0.5 ×
					// 16777216) = 8388608 in 525, and leaves 526 untouched.
					String[] x = MessageFormatter.split(text, ',');
					int end = x.length - 1;
					int i = 0;
					// the first four entries are set as fixed values, the remaining two are scaled by 2^24
					for(int pos = 521; pos <= 524; pos++) {
						VmlImporterBase.setFixed(shape, pos, x[i]);
						if(++i > end) {
							continue attributes;
						}
					}
					for(int pos = 525; pos <= 526; pos++) {
						String v = x[i];
						// Empty entries are skipped but still use up a position.
						if(!"".equals(v))
							shape.propertyMap.put(pos, MathUtil.round(AlignmentUtil.toDouble(v) * 1.6777216E07));
						
						if(++i > end) {
							break;
						}
					}
					break;
				case 9:
					// The fallback is true for any text except exactly "0".
					boolean value = !"0".equals(text);
					try {
						VmlImporterBase.setBoolean(shape, 575, text);
					} catch(IllegalStateException e) {
						shape.propertyMap.put(575, value);
					}
					break;
				default:
					reader.warn(65536, 4, MessageFormatter.format("Import of element '{0}' is not supported upon VML import by Aspose.Words.", reader.getLocalName()));
					break;
			}
		}
	}

	public static void applyCoordinatePair(Shape shape, int shapeProperty, int secondProperty, String text) {
		MeasureValue[] w = VmlImporterBase.parseMeasures(text);
		// w[0] is read unconditionally, so the text must parse to at least one measure.
		VmlImporterBase.setMeasure(shape, shapeProperty, w[0]);
		if(w.length > 1)
			VmlImporterBase.setMeasure(shape, secondProperty, w[1]);	
	}

	/**
	 * The positions here are the case labels in readShapeProperties, so the order must not change.
	 */
	public static final ContentTypeTable vmlAttributeNames = new ContentTypeTable("on", "type", 
		"color", "color2", "opacity", "origin", 
		"offset", "offset2", "matrix", "obscured");
}
