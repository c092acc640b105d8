/*
 * Carries run and page layout settings with fixed starting values and makes field-for-field
 * copies. The alignment and line rule setters reject -1, and the font name setter can ignore its
 * input.
 */
package app.layout;

import app.codec.StringUtil;

public final class TextRunFormat implements Cloneable {
    public int alignment;
    public boolean italic;
    public int ascent;
    public String fontName;
    public int descent;
    public int kerning;
    public int scale;
    public int leading;
    public int spacing;
    public int lineRule;
    public int columns;
    public boolean wrap;
    public int pageWidth;
    public int indentRight;
    public int indentLeft;
    public boolean bold;

    public TextRunFormat() {
        fontName = "";
        lineRule = 1;
        pageWidth = 1440;
        indentLeft = 0;
        indentRight = 0;
        columns = 1;
        wrap = true;
        alignment = 0;
    }

    public final TextRunFormat copy() {
        try {
            // The copy is shallow; fontName, the only reference field, is an immutable String, so
            // the copy stays independent.
            return (TextRunFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void setAlignment(int value)
    {
        if (value == -1)
            throw new IllegalArgumentException("This enum value is not allowed.");
        
        alignment = value;
    }

    public final void setLineRule(int value)
    {
        if (value == -1) throw new IllegalArgumentException("This enum value is not allowed.");    
        lineRule = value;
    }
    
    public final void setFontName(String value)
    {
        // Values failing StringUtil.isNonEmpty leave the current name in place.
        if (StringUtil.isNonEmpty(value)) 
            fontName = value;
    }
}
