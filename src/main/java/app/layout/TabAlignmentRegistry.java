package app.layout;

import app.codec.StringIntMap;

// Stand-in: holder of the static name table LayoutFlags reads (TabAlignmentRegistry.names.indexOf(fontName)); no file gives the table, so it is empty.
public final class TabAlignmentRegistry {
    public static final StringIntMap names = new StringIntMap();
}
