// Stand-in: the element names of a document's customization part (MainDocumentLoader reads the keymaps, toolbars, command manifest and command definitions by their positions here); its callers name only the elements whose children they read (position 2 read as "toolbars", 3 as "acds", 4 as "keymap", 18 as "acdManifest"), none of the entries or values they test for, so the table is empty and every child is skipped (neutral result: nothing read; those names alone would read nothing more).
package app.layout;

import app.codec.ContentTypeTable;

public final class CustomizationNames {
    public static final ContentTypeTable NAMES = new ContentTypeTable();
}
