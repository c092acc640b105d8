// Stand-in: membership of a character in a named character set (TextLineWrapper's hyphenation checks, given a line format's char set or a style alias); no sets here (neutral result: false).
package app.layout;

public final class CharSets {
    private CharSets() {
    }

    public static boolean contains(Object charSet, char ch) {
        return false;
    }
}
