// Stand-in: the element names of a document's VBA supplementary data part (MainDocumentLoader reads the part's children by their positions here: 0 the document events, 1 the macro control list, 2 to 14 the event flags, 15 and 17 the control and its name); its callers name only the two elements whose children they read (position 0 read as "docEvents", 1 as "mcds"), none of the flags, controls or names they test for, so the table is empty and every child is skipped (neutral result: nothing read; those two names alone would read nothing more).
package app.layout;

import app.codec.ContentTypeTable;

public final class VbaDataNames {
    public static final ContentTypeTable NAMES = new ContentTypeTable();
}
