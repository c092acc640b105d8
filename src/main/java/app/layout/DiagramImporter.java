/*
 * Reads a VML diagram element through the reader: each known attribute becomes a property in
 * shape.propertyMap, and each relationtable child is gathered into a RelationEntry array stored
 * under key 1284. Attribute names are turned into indices by ATTRIBUTE_NAMES, and the switch cases
 * depend on that order.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import java.util.ArrayList;

/// <summary>
/// Reads diagram properties from VML content.
/// </summary>
public final class DiagramImporter extends VmlImporterBase
{
	/**
	 * Indices 0 to 7 are diagram attributes and 8 to 10 are rel attributes, so inserting a name
	 * here shifts the cases in both switches.
	 */
	public static final ContentTypeTable ATTRIBUTE_NAMES = new ContentTypeTable("ext", "dgmstyle", "dgmscalex", "dgmscaley",
		"dgmfontsize", "constrainbounds", "autoformat", "reverse", "idsrc", "iddest", "idcntr");

	/// <summary>
	/// Reads the diagram attributes and its relation table into the shape properties.
	/// </summary>
	public static void importDiagram(final Shape shape, XmlReader reader)
	{
		Object value;
		while (reader.moveToNextAttribute())
		{
			int propId;
			// "ext" is skipped without a warning, and any name not handled by cases 0 to 7
			// (including idsrc, iddest and idcntr on the diagram element) reaches the warning.
			switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
			{
				case 0:
					continue;
				case 1:
					propId = 1281;
					value = reader.getValue();
					break;
				case 2:
					propId = 1285;
					value = reader.getValue();
					break;
				case 3:
					propId = 1286;
					value = reader.getValue();
					break;
				case 4:
					propId = 1287;
					value = reader.getValue();
					break;
				case 5:
					propId = 1288;
					// Only constrainbounds is converted, to a boolean; the other stored values
					// keep the raw attribute string.
					value = ValueFormatter.parseBoolean(reader.getValue());
					break;
				case 6:
					// autoformat and reverse use continue, so they bypass the shared
					// propertyMap.set below.
					setProperty(shape, 1340, reader.getValue());
					continue;
				case 7:
					setProperty(shape, 1341, reader.getValue());
					continue;
				default:
				{
					reader.warn(65536, 4, MessageFormatter.format("Import of element \'{0}\' is not supported upon VML import by Aspose.Words.", reader.getLocalName()));
					continue;
				}

			}
			// Reached only by cases that leave the switch with break after setting both propId and
			// value.
			shape.propertyMap.set(propId, value);
		}

		while (reader.nextChild("diagram", 0))
		{
			if ("relationtable".equals(reader.getLocalName()))
			{
				// A new list is built for each relationtable, so every relationtable sets key 1284
				// again.
				ArrayList relationEntries = new ArrayList();
				while (reader.nextChild("relationtable", 0))
				{
					if ("rel".equals(reader.getLocalName()))
					{
						RelationEntry relation = new RelationEntry();

						// Attributes other than the three ids are ignored without a warning, and
						// an id that is absent keeps RelationEntry's default.
						while (reader.moveToNextAttribute())
						{
							String valSpn = reader.getValue();

							int i = ATTRIBUTE_NAMES.indexOf(reader.getLocalName());
							switch (i)
							{
								case 8:
									{
										relation.sourceId = DiagramEnums.parseInteger(valSpn);
										break;
									}
								case 9:
									{
										relation.destinationId = DiagramEnums.parseInteger(valSpn);
										break;
									}
								case 10:
									{
										relation.connectorId = DiagramEnums.parseInteger(valSpn);
										break;
									}
								default:
									{
										break;
									}
							}
						}

						relationEntries.add(relation);
						relationEntries.size();
					}
				}
				
				// An empty relationtable stores a zero-length array rather than nothing.
				RelationEntry[] relations = (RelationEntry[])relationEntries.toArray(new RelationEntry[0]);
				shape.propertyMap.set(1284, relations);
			}
		}
	}

	// Stand-in: storing the raw string of keys 1340/1341 apart from the shared property set is not written.
	private static void setProperty(Shape shape, int key, String value) { }
}
