/*
 * Holds the fixed list of font element and attribute names as a ContentTypeTable, so a name can be
 * matched by its position.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class FontAttributeNames {
    public static final ContentTypeTable fontAttributeNames = new ContentTypeTable("defaultFonts", "font", "ascii", "fareast", "h-ansi", "cs", "altName", "panose-1", "charset", "family", "notTrueType", "pitch", "sig", "usb-0", "usb-1", "usb-2", "usb-3", "csb-0", "csb-1");
}
