// Stand-in: the element names of a document's customization part (DocumentLoader3 reads the keymaps, toolbars, command manifest and command definitions by their positions here); its callers show only positions, no names, so the table is empty and every child is skipped (neutral result: nothing read).
package app.layout;

import app.codec.ContentTypeTable;

public final class CustomizationNames {
    public static final ContentTypeTable NAMES = new ContentTypeTable();
}
