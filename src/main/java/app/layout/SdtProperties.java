package app.layout;

/** The check box settings of a content control: whether it is checked, and the glyph of each state. */
public class SdtProperties {
    public boolean checked;
    public CheckboxGlyph checkedState = CheckboxGlyph.CHECKED;
    public CheckboxGlyph uncheckedState = CheckboxGlyph.UNCHECKED;
}
