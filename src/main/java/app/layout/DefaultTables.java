// Stand-in: default tables of the line wrapper (TextLineWrapper resolves its line format's wide or narrow font here); no font table here (neutral result: null). Its contentTypes table is not written: no file gives its entries.
package app.layout;

public final class DefaultTables {
    private DefaultTables() {
    }

    public static Object resolveFont(Object font) {
        return null;
    }

    // Stand-in: the content types table TextLineWrapper reads; its entries are not given here.
    public static final app.codec.ContentTypeTable contentTypes = null;
}
