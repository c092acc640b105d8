package app.codec;

/** Parts of a hyperlink address ("http://host/page.html#section"). */
public final class FieldCodeUtil {
    private FieldCodeUtil() {}

    /** The address without its sub-address: the text before the first '#' (all of it when there is none). */
    public static String getType(String address) {
        if (address == null) return null;
        int hash = address.indexOf('#');
        return hash < 0 ? address : address.substring(0, hash);
    }

    /** The sub-address (bookmark) after the first '#', or null when there is none. */
    public static String getSwitches(String address) {
        if (address == null) return null;
        int hash = address.indexOf('#');
        return hash < 0 ? null : address.substring(hash + 1);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
