/*
 * Dispatches one element inside a table row by its local name. Row exceptions, row properties,
 * cells, annotations and permission start and end markers each go to their own reader. An
 * unrecognised element is descended into, and each of its children is parsed the same way. If the
 * context is blocked, a warning is issued and nothing is read.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.XmlPullReader;

public final class TableElementParser {
    public static final ContentTypeTable tableTags = new ContentTypeTable(
        "tblPrEx",
        "trPr",
        "tc",
        "annotation",
        "permStart",
        "permEnd"
    );

    public static void parseElement(ReadContext context, RowProperties rowProperties) {
        XmlPullReader reader = context.getReader();
        // Checked before the name lookup, so a blocked context reads no element at all, recognised
        // or not.
        if (context.isBlocked()) {
            context.warn(1, 13, "Violation of i4i's patent #5,787,449. Custom xml will no longer be supported.");
            return;
        }
        switch (tableTags.indexOf(reader.getLocalName())) {
            case 0:
                XmlPullReader exceptionsReader = context.getReader();
                // Each child of tblPrEx writes one table property into rowProperties until the
                // element ends.
                while (exceptionsReader.nextChild("tblPrEx", 0)) {
                    TableStyleWriter.writeTableProperty(rowProperties, context);
                }
                return;
            case 1:
                CellHandlers.parse(rowProperties, context);
                return;
            case 2:
                ElementHandlers.rowHandler.read(context);
                return;
            case 3:
                MarkupHandler.parse(context);
                return;
            case 4:
                LayoutUtil.readPermStart(context);
                return;
            case 5:
                LayoutUtil.readPermEnd(context);
                return;
            default:
                // An unknown wrapper is not skipped. Its children are parsed recursively, so known
                // tags nested inside it still reach the row.
                String name = reader.getLocalName();
                while (reader.nextChildOf(name)) {
                    parseElement(context, rowProperties);
                }
        }
    }
}
