package app.layout;

import app.codec.DefaultRange;
import app.codec.MessageFormatter;

public abstract class CharacterMatcher extends MatcherBase {
    public DefaultRange pattern;
    public char character;

    public CharacterMatcher(char charCode, boolean nonWord) {
        super(true, false, 23);
        character = charCode;
        String cls = nonWord ? "\\s" : "(\\w|\\s)";
        pattern = new DefaultRange(MessageFormatter.format("^\\u{0:X4}{1}", (int) charCode, cls), 0);
    }

    @Override
    public final MatchResult match(String text) {
        boolean matched = pattern.find(text).found;
        if (matched) {
            // The result holds only the character itself, not the character after it.
            String[] parts = new String[] { Character.toString(character) };
            return new MatchResult(parts, parts[0]);
        }
        return null;
    }

    @Override
    public final String describe(int intensity) {
        return Character.toString(character);
    }

    @Override
    public final String normalize(String input) {
        return Character.toString(character);
    }

    @Override
    public final boolean accepts(String text) {
        // Only a one-character string equal to character is accepted.
        return text.length() == 1 && text.charAt(0) == character;
    }
}
