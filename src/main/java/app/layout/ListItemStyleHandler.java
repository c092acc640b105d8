/*
 * Turns a list item's type attribute into CSS declarations. Display list-item and text-align are
 * always added, then a list-style-type chosen by the attribute's position in TYPE_NAMES, or none
 * for an unknown or absent value.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.ContentTypeTable;

public final class ListItemStyleHandler extends RtfDisplayHandlerBase {
    /**
     * addStyleRules uses these positions as branch numbers. Entries 0–4 are ordered types and 5–7
     * are bullets, so reordering changes the mapping.
     */
    public static final ContentTypeTable TYPE_NAMES = new ContentTypeTable("1", "a", "A", "i", "I", "disc", "circle", "square");

    @Override
    public final void addStyleRules(StyleTarget element, AttributeSnapshotList declarations) {
        declarations.put(new CssDeclaration("display", CssValue.LIST_ITEM, (byte) 0));
        declarations.put(new CssDeclaration("text-align", CssValue.AW_MATCH_PARENT, (byte) 0));
        // An absent attribute reads as "", which matches no table entry, so no list-style-type is
        // added.
        String a = element.getAttribute("type", "");
        ContentTypeTable stringArray = TYPE_NAMES;
        // The raw value tells "a" from "A" and "i" from "I"; entries 5–7 found here are ignored.
        int indexOf = stringArray.indexOf(a);
        // ordered list types are matched case-sensitively
        if (indexOf == 0) {
            declarations.put(new CssDeclaration("list-style-type", CssValue.DECIMAL, (byte) 0));
        } else if (indexOf == 1) {
            declarations.put(new CssDeclaration("list-style-type", CssValue.LOWER_ALPHA, (byte) 0));
        } else if (indexOf == 2) {
            declarations.put(new CssDeclaration("list-style-type", CssValue.UPPER_ALPHA, (byte) 0));
        } else if (indexOf == 3) {
            declarations.put(new CssDeclaration("list-style-type", CssValue.LOWER_ROMAN, (byte) 0));
        } else if (indexOf == 4) {
            declarations.put(new CssDeclaration("list-style-type", CssValue.UPPER_ROMAN, (byte) 0));
        }
        // bullet types are matched on the normalized value
        int indexOf2 = stringArray.indexOf(MessageFormatter.normalize(a));
        // Only positions 5–7 act on this second lookup, so an ordered type found again here adds
        // nothing more.
        if (indexOf2 == 5) {
            declarations.put(new CssDeclaration("list-style-type", CssValue.DISC, (byte) 0));
        } else if (indexOf2 == 6) {
            declarations.put(new CssDeclaration("list-style-type", CssValue.CIRCLE, (byte) 0));
        } else if (indexOf2 == 7) {
            declarations.put(new CssDeclaration("list-style-type", CssValue.SQUARE, (byte) 0));
        }
    }
}
