package app.layout.common;

/** Comparing names by their UTF-16 code units (ordinal), as the storage digest orders them. */
public final class StringComparison {
    public static int compare(String a, String b) {
        return a.compareTo(b);
    }
}
