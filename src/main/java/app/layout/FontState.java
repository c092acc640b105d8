package app.layout;

import java.util.ArrayList;

/**
 * The font attributes of a run as the RTF writer sends them (FontAttributeWriter): the Latin and the
 * complex-script attributes (code and value each), the run's direction (0 unset, 1 left to right,
 * 2 right to left), its script mode (0 unset, 1 Latin, 2 complex) and whether \lang and \langfe are
 * written as 1024 (keepLang).
 */
public final class FontState {
    public final ArrayList<TaggedValue> latinAttributes = new ArrayList<>();
    public final ArrayList<TaggedValue> complexAttributes = new ArrayList<>();
    public int direction;
    public int scriptMode;
    public boolean keepLang;
}
