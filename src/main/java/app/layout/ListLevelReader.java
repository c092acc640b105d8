/*
 * Reads the attributes of an ODF list-level-properties element into a LevelProperties, reporting
 * unsupported or unknown ones. Length attributes are gathered first and turned into left margin
 * and first-line indent after the loop. The child label-alignment element is read only when the
 * position-and-space-mode attribute was present. Its attributes then overwrite tab position,
 * indent, margin and follow mode.
 */
package app.layout;

/**
 * An attribute's position in this table is its case number in both switches below.
 */
public final class ListLevelReader{public static final app.codec.ContentTypeTable attributeNames=new app.codec.ContentTypeTable("space-before","min-label-width","min-label-distance","text-align","width","height","list-level-position-and-space-mode","font-name","vertical-pos","vertical-rel","y","list-tab-stop-position","text-indent","margin-left","label-followed-by"
	);public static void readListLevel(OdfDocumentReader reader,LevelProperties level){level.setStartIndex(1);int minLabelWidth=0;int minLabelDistance=0;int spaceBefore=0;int labelFollowedBy=0;XmlReader2 xmlReader=reader.xmlReader;while(xmlReader.nextAttribute()){String value=xmlReader.getValue();switch(attributeNames.indexOf(xmlReader.getLocalName())){case 0:spaceBefore=LengthUnits.toIntUnits(value);break;case 1:minLabelWidth=LengthUnits.toIntUnits(value);break;case 2:minLabelDistance=LengthUnits.toIntUnits(value);break;case 3:if ("start".equals(value)){reader.reportUnsupportedValue("style:list-level-properties","fo:text-align",value);}
		// center -> 1, end/right -> 2, anything else -> 0
		int alignment=2;if ("center".equals(value)){alignment=1;}else if (!"end".equals(value)&&!"right".equals(value)){alignment=0;}
		// Width and height are set only when the level already has char props.
		level.setAlignment(alignment);break;case 4:if (level.hasCharProps()){level.getCharProps().set(4131,LengthUnits.toPoints(value));}break;case 5:if (level.hasCharProps()){level.getCharProps().set(4132,LengthUnits.toPoints(value));}break;case 6:labelFollowedBy=1;break;case 7:
		case 8:
		case 9:
		case 10:reader.reportUnsupportedElement(256,false,"style:list-level-properties");break;default:reader.reportUnexpectedTag("style:list-level-properties",xmlReader.getLocalName());break;}}
		// For kind 2, width 500, distance 100 and margin 1000 give a first line of -600.
		// Otherwise, width 300 and space-before 200 give margin 500 and first line -300; a zero
		// sum keeps the existing margin.
		if (level.getKind()==2){if (minLabelWidth!=0){level.getParaProps().set(1160,minLabelWidth);}
	level.getParaProps().setFirstLine(minLabelWidth-minLabelDistance-level.getParaProps().getLeftMargin());}else{int leftMargin=minLabelWidth+spaceBefore;if (leftMargin!=0){level.getParaProps().setLeftMargin(leftMargin);}
	level.getParaProps().setFirstLine(spaceBefore-level.getParaProps().getLeftMargin());}
		if (labelFollowedBy==0){return;}
		xmlReader=reader.xmlReader;while(xmlReader.nextChild("list-level-properties",0)){if (!"list-level-label-alignment".equals(xmlReader.getLocalName())){xmlReader.skip();}else{xmlReader=reader.xmlReader;while(xmlReader.nextAttribute()){String value=xmlReader.getValue();switch(attributeNames.indexOf(xmlReader.getLocalName())){case 11:level.setTabPosition(LengthUnits.toPoints(value));break;case 12:if (value.endsWith("%")){reader.reportUnsupportedValue("style:list-level-label-alignment","fo:text-indent","percent");}
		// A percent text-indent is reported but still passed to toIntUnits.
		level.getParaProps().setFirstLine(LengthUnits.toIntUnits(value));break;case 13:level.getParaProps().setLeftMargin(LengthUnits.toIntUnits(value));break;case 14:level.setFollow(OdfEnums.labelAlignments.parse(value,Integer.MIN_VALUE));break;default:reader.reportUnexpectedTag("style:list-level-label-alignment",xmlReader.getLocalName());break;}}}}}}
