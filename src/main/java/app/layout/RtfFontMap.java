// Result type of ParseContext.fontMap, written from its callers: RtfDocumentControls:81 sets current to the default font id (\deffN, DocumentSettings.getFontId()).
package app.layout;

/** The fonts of an RTF read: the id of the font runs take when they name none. */
public class RtfFontMap {
    public int current;
}
