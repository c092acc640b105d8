/*
 * Matches text that starts with one fixed character followed by whitespace, or by a word or
 * whitespace character when nonWord is false. Every label, next number and match it returns is
 * that same character.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.MessageFormatter;

public abstract class CharacterMatcher extends MarkerHandler {
    public DefaultRange pattern;
    public char character;

    public CharacterMatcher(char charCode, boolean nonWord) {
        super(true, false, 23);
        character = charCode;
        String cls = nonWord ? "\\s" : "(\\w|\\s)";
        pattern = new DefaultRange(MessageFormatter.format("^\\u{0:X4}{1}", (int) charCode, cls), 0);
    }

    @Override
    public final MarkerMatch match(String text) {
        // Only whether the pattern is found matters; the matched span is discarded.
        boolean matched = pattern.find(text).found;
        if (matched) {
            String[] parts = new String[] { Character.toString(character) };
            return new MarkerMatch(parts, parts[0]);
        }
        return null;
    }

    @Override
    public final String levelLabel(int intensity) {
        return Character.toString(character);
    }

    @Override
    public final String nextNumber(String input) {
        return Character.toString(character);
    }

    @Override
    public final boolean isFirstNumber(String text) {
        // True only for a one-character string equal to the character, so empty text gives false.
        return text.length() == 1 && text.charAt(0) == character;
    }
}
