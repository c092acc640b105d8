package app.codec;

/** What a token scan breaks the text on; CharDelimiter is the single-character kind. */
public abstract class Delimiter {
}
