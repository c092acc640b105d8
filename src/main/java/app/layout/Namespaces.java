// Stand-in: a namespace URI by code, transitional or strict (RunPropertyReader tests a shadow element against code 20, whose shadow it leaves unread); no file gives code 20's URI, so none is given (null: no element's namespace matches it).
package app.layout;

public final class Namespaces {
    private Namespaces() {
    }

    public static String uri(int code, boolean isStrict) {
        return null;
    }
}
