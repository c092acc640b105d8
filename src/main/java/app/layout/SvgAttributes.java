/*
 * Holds a table of the 26 attribute names, from "id" to "gradientUnscaled", that the importer
 * recognizes.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class SvgAttributes extends VmlImporterBase {
    public static final ContentTypeTable ATTRIBUTE_NAMES = new ContentTypeTable("id", "src", "title", "opacity", "color", "color2", "opacity2", "aspect", "origin", "position", "size", "recolor", "rotate", "angle", "colors", "focusposition", "focussize", "method", "focus", "type", "detectmouseclick", "href", "althref", "on", "gradientCenter", "gradientUnscaled");
}
