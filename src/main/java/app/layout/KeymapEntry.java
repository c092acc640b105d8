package app.layout;

/**
 * One keymap of the document's customizations (EditRange.keymaps): MainDocumentLoader reads it from the keymap XML,
 * RecordWriter writes it to the record table. kind tells what the key runs: 2 a command definition (acdIndex, its
 * place in the definition list, -1 when not there), 3 a character target, 4 and 6 a macro name, 5 a value.
 */
public class KeymapEntry {
    public int kind;
    public int keyCode;
    public int keyModifiers;
    public int secondKeyCode;
    public int secondKeyModifiers;
    public int targetValue;
    public int targetFlags;
    public String macroName;
    public int value;
    public int acdIndex;
}
