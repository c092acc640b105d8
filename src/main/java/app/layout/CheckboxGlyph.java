/*
 * Pairs a font name with a character code for drawing a checkbox state. Two shared static
 * instances hold the checked and unchecked glyphs, and copy returns a separate shallow clone whose
 * public fields can be changed on their own.
 */
package app.layout;

public final class CheckboxGlyph implements Cloneable {
    public static CheckboxGlyph CHECKED;

    public static CheckboxGlyph UNCHECKED;

    public String fontName;
    public int charCode;

    static {
        CHECKED = new CheckboxGlyph("MS Gothic", 0x2612);
        UNCHECKED = new CheckboxGlyph("MS Gothic", 0x2610);
    }

    public CheckboxGlyph(String fontName, int charCode) {
        this.fontName = fontName;
        this.charCode = charCode;
    }

    public final CheckboxGlyph copy() {
        try {
            return (CheckboxGlyph) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
