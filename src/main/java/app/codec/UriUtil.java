package app.codec;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * URI text helpers: whether a reference is absolute (carries a scheme) and joining a base with a
 * relative part by "/".
 */
public final class UriUtil {
    private UriUtil() {
    }

    public static boolean isAbsolute(String uri) {
        if (uri == null || uri.isEmpty()) {
            return false;
        }
        try {
            return new URI(uri).isAbsolute();
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public static String combine(String base, String relative) {
        if (base == null || base.isEmpty()) {
            return relative;
        }
        if (relative == null || relative.isEmpty()) {
            return base;
        }
        return base.endsWith("/") ? base + relative : base + "/" + relative;
    }
}
