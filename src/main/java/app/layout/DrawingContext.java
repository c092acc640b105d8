package app.layout;

import app.codec.ShapeIdMap;
import java.util.HashMap;

/**
 * What EscherConverter and its property handler share while one drawing's shapes go to or come from their
 * OfficeArt records (DrawingStreamWriter makes one per drawing): the document the shapes belong to, the blip
 * store, the drawing's rule container and the shape id map, the log, the element whose anchor records a
 * shape's anchor goes to (null: none), and the values of property 769 kept by shape id.
 */
public final class DrawingContext {
    public final EditRange document;
    public final IndexedItemList blipStore;
    public final RuleContainer rules;
    public final ShapeIdMap idMap;
    public final DocumentLogger logger;
    public ElementRef elementRef;
    /** Property 769's value by shape id, the first one seen for each. */
    public final HashMap<Integer, Integer> pendingValues = new HashMap<>();

    public DrawingContext(EditRange document, IndexedItemList blipStore, RuleContainer rules, ShapeIdMap idMap, DocumentLogger logger) {
        this.document = document;
        this.blipStore = blipStore;
        this.rules = rules;
        this.idMap = idMap;
        this.logger = logger;
    }

    /** Logs a warning of the OfficeArt reader, as OfficeArtPropertiesRecord logs its unknown properties. */
    public void warn(String message) {
        app.doc.layout.LabelUtil.logFormatted(this.logger, 16777216, 10, message);
    }
}
