package app.codec;

import java.nio.charset.StandardCharsets;

/** Link targets made safe to write: characters a URL may not hold are percent-encoded as UTF-8. */
public final class UrlNormalizer {
    private UrlNormalizer() {}

    private static final String KEEP = ";/?:@&=+$,-_.!~*'()#";

    /**
     * Letters, digits, the reserved and mark characters and existing %XX escapes stay; anything
     * else (spaces, quotes, angle brackets, non-ASCII) becomes %XX per UTF-8 byte: "a b" gives "a%20b",
     * "é" gives "%C3%A9", "50%25" stays.
     */
    public static String normalize(String url) {
        if (url == null) return null;
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c < 128 && (Character.isLetterOrDigit(c) || KEEP.indexOf(c) >= 0)) {
                sb.append(c);
            } else if (c == '%' && i + 2 < url.length() && isHex(url.charAt(i + 1)) && isHex(url.charAt(i + 2))) {
                sb.append(url, i, i + 3);
                i += 2;
            } else {
                int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
                for (byte b : url.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                    sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                            .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
                }
                i = end - 1;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }
}
